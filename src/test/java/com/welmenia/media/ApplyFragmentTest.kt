/*
 * Exercises the apply list fragment against the local backend: loading inside MainActivity, route
 * extras, the mine tabs, paging, empty and error states, item taps with like_done updates, and the
 * ListViewModel request models. Most tests host the fragment in BackendOptimizeActivity, used only
 * as a FragmentActivity. They build the fragment through the platform route, so its extras arrive
 * the way the router delivers them.
 */
package com.welmenia.media

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.therouter.router.defaultNavigationCallback
import com.therouter.router.interceptor.NavigationCallback
import com.therouter.router.Navigator
import com.welmenia.media.main.ui.activitys.MainActivity
import com.welmenia.media.platform.databinding.PlatformMainListBinding
import com.welmenia.media.platform.model.ListParamModel
import com.welmenia.media.platform.model.ListParamStatusModel
import com.welmenia.media.platform.model.ListParamStatusSubModel
import com.welmenia.media.platform.ui.adapter.ApplyAdapter
import com.welmenia.media.platform.ui.fragment.ApplyFragment
import com.welmenia.media.platform.viewmodels.ListViewModel
import com.welmenia.media.provider.platform.startPlatformApply
import com.welmenia.media.style.model.EventLikeModel
import com.welmenia.media.style.ui.activity.BackendOptimizeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ApplyFragmentTest : AppTest() {
    private lateinit var activity: FragmentActivity

    @Before
    fun host() {
        // Only a FragmentActivity with a content frame is needed here.
        activity = Robolectric.buildActivity(BackendOptimizeActivity::class.java).setup().get()
    }

    private fun show(vararg extras: Pair<String, Any>): ApplyFragment {
        val fragment = startPlatformApply {
            // Ints and Booleans keep their type; anything else is passed as its string.
            extras.forEach { (key, value) ->
                when (value) {
                    is Int -> withInt(key, value)
                    is Boolean -> withBoolean(key, value)
                    else -> withString(key, value.toString())
                }
            }
        } as ApplyFragment
        // commitNow creates the view synchronously, so the binding helpers work right after show
        // returns.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Binds afresh to the fragment's current view on each access.
     */
    private val ApplyFragment.binding get() = PlatformMainListBinding.bind(requireView())
    private val ApplyFragment.adapter get() = binding.recycleView.adapter as ApplyAdapter
    /**
     * Reads the refresh layout's private load-more flag by reflection, since the assertions need
     * its state.
     */
    private val ApplyFragment.loadMoreEnabled
        get() = SmartRefreshLayout::class.java.getDeclaredField("mEnableLoadMore").apply { isAccessible = true }.getBoolean(binding.refreshLayout)
    /**
     * True when a visible TextView among the state layout's children has exactly this text.
     */
    private fun ApplyFragment.shows(text: String) =
        binding.stateLayout.let { s -> (0 until s.childCount).map { s.getChildAt(it) }.any { it.visibility == View.VISIBLE && (it as? TextView)?.text == text } }

    @Test
    fun theMainActivityTabLoadsTheApplyListFromTheServer() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the fragment in the main container exists, has a view, and its adapter holds
        // the backend's four applies.
        waitFor { (main.supportFragmentManager.findFragmentById(R.id.container) as? ApplyFragment)?.view?.let { PlatformMainListBinding.bind(it).recycleView.adapter?.itemCount == 4 } == true }
        val fragment = main.supportFragmentManager.findFragmentById(R.id.container) as ApplyFragment
        assertEquals("小区路灯损坏，夜间出行不便", fragment.adapter.data[0].content)
        // The release button stays hidden on the main tab.
        assertFalse(fragment.binding.btnRelease.visibility == View.VISIBLE)
        val tabBar = main.findViewById<LinearLayout>(R.id.tab_bar)
        // Leaves the tab and returns to it twice with 200 ms pauses; the fragment must end up
        // shown and keep its four rows.
        listOf(1, 0, 0).forEach { tabBar.getChildAt(it).performClick(); idleFor(200) }
        assertFalse(fragment.isHidden)
        waitFor { fragment.adapter.data.size == 4 }
    }

    @Test
    fun theRouteExtrasLandInTheFieldsAndTheReleaseButtonAsksForSignIn() {
        val lost = mutableListOf<String?>()
        // Records routes the router cannot resolve; the login route is one of them here, so a tap
        // that needs sign-in leaves its url in lost.
        defaultNavigationCallback(object : NavigationCallback() {
            override fun onLost(navigator: Navigator, requestCode: Int) { lost += navigator.url }
        })
        // Each extra should land in its matching field: isClicked in isClickLabel, isMine in
        // isMyApply, page_origin in mPageOrigin, platform_type in mPlatformType, and keyword and
        // labelId in their own fields.
        val fragment = show("isClicked" to true, "isMine" to false, "page_origin" to 2, "platform_type" to 3, "keyword" to "路灯", "labelId" to "L1")
        assertTrue(fragment.isClickLabel)
        assertFalse(fragment.isMyApply)
        assertEquals(2, fragment.mPageOrigin)
        assertEquals(3, fragment.mPlatformType)
        assertEquals("路灯", fragment.mKeyword)
        assertEquals("L1", fragment.mLabelId)
        assertTrue(fragment.binding.btnRelease.visibility == View.VISIBLE)
        // Without a signed-in user, the tap goes to the login route.
        fragment.binding.btnRelease.performClick()
        assertEquals(listOf("/login/LoginActivity"), lost)
        signIn()
        idleFor(600)
        // Once signed in, the same tap starts ApplyCommitActivity.
        fragment.binding.btnRelease.performClick()
        assertEquals("com.welmenia.media.platform.ui.activity.ApplyCommitActivity", shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun myApplyShowsThreeTabsOfItsStates() {
        // isMine with platform_type 0 turns on the three state tabs.
        val fragment = show("isMine" to true, "platform_type" to 0)
        idleFor(200)
        assertEquals(View.VISIBLE, fragment.binding.myTab.visibility)
        val pager = fragment.binding.viewPager.adapter as FragmentPagerAdapter
        assertEquals(listOf("已办理", "办理中", "审核中"), (0 until 3).map { pager.getPageTitle(it) })
        // Each page is a mine fragment with its own type, 1 to 3 in title order.
        assertEquals(listOf(1, 2, 3), (0 until 3).map { (pager.getItem(it) as ApplyFragment).mPlatformType })
        assertTrue((0 until 3).all { (pager.getItem(it) as ApplyFragment).isMyApply })
        assertEquals(3, (fragment.binding.tabLayout as LinearLayout).childCount)
    }

    @Test
    fun refreshReplacesLoadMoreAppendsUntilTheLastPage() {
        // The backend's mutable applies list, which starts with four entries.
        @Suppress("UNCHECKED_CAST")
        val applies = backend.data["applies"] as MutableList<Map<String, Any?>>
        // Copies the four originals twice with ids b0 to b7, giving 12 entries; it % 4 keeps
        // picking indices 0 to 3, which still hold the originals.
        repeat(8) { applies += applies[it % 4] + ("id" to "b$it") }
        val fragment = show()
        // The first page holds 10 of the 12, so load more stays on.
        waitFor { fragment.adapter.data.size == 10 }
        assertTrue(fragment.loadMoreEnabled)
        fragment.binding.refreshLayout.autoLoadMore()
        // The second page brings the last 2, and a short page turns load more off.
        waitFor { fragment.adapter.data.size == 12 }
        assertFalse(fragment.loadMoreEnabled)
        ViewModelProvider(fragment)[ListViewModel::class.java].refresh()
        // Refresh replaces the list with the first page again rather than appending to it.
        waitFor { fragment.adapter.data.size == 10 }
    }

    @Test
    fun emptyAndErrorStates() {
        // A keyword that matches nothing gives an empty result.
        val empty = show("keyword" to "没有这样的诉求")
        waitFor { empty.shows("暂无数据") }
        // Removing the applies data makes the next list load end in the error state.
        backend.data.remove("applies")
        val error = show()
        waitFor { error.shows("加载失败，点击重试") }
    }

    @Test
    fun anItemOpensItsDetailAndLikeDoneUpdatesTheMatchingRow() {
        val fragment = show()
        waitFor { fragment.binding.recycleView.findViewHolderForAdapterPosition(1) != null }
        // Taps the second row, which is the backend's apply a2.
        fragment.binding.recycleView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.welmenia.media.platform.ui.activity.ApplyDetailActivity", intent.component?.className)
        assertEquals("a2", intent.getStringExtra("jumpId"))
        assertEquals("公交站台缺少遮雨棚", intent.getStringExtra("jumpTitle"))
        // 4 is the content type the test expects for applies.
        assertEquals(4, intent.getIntExtra("contentType", 0))
        assertFalse(intent.getBooleanExtra("isMine", true))

        // Posts a like result for a2, as LikeUpdateHelper does after the server answers; only the
        // row with that id should change.
        LiveEventBus.get("like_done", EventLikeModel::class.java).post(EventLikeModel("a2", false, 7))
        waitFor { fragment.adapter.data[1].likeCount == 7 }
        assertFalse(fragment.adapter.data[1].isLike)
        // Row 0 keeps the count of 3 it loaded with.
        assertEquals(3, fragment.adapter.data[0].likeCount)
    }

    @Test
    fun theStatusFilterPicksTheRequestModel() {
        // Sets null search content, type "1", mine on and label L1.
        val viewModel = ListViewModel().apply { setSearchContent(null); setType("1"); isMine(true); setLabelId("L1") }
        // With no status chosen, the plain model carries "" for the null search and 1 for mine.
        assertEquals(ListParamModel("", "1", 1, "L1"), viewModel.params())
        viewModel.handleStatus(1)
        // Status 1 and status 2 give the status model with 2,2 and 2,1 in its last two fields;
        // status 3 gives the sub model with 1.
        assertEquals(ListParamStatusModel("", "1", 1, "L1", 2, 2), viewModel.params())
        viewModel.handleStatus(2)
        assertEquals(ListParamStatusModel("", "1", 1, "L1", 2, 1), viewModel.params())
        viewModel.handleStatus(3)
        assertEquals(ListParamStatusSubModel("", "1", 1, "L1", 1), viewModel.params())
    }
}
