/*
 * Checks three UI pieces on a BackendOptimizeActivity host. ColumnAdPopup shows its title and
 * image; on confirm it dismisses first and only then navigates to the web container with its link,
 * while cancel dismisses without navigating. RadioStationAdapter binds a row's name, a cover
 * drawable and a rounded light background. The four GSYVideo builder helpers each set their own
 * player options, and isAutoBackgroundPlay follows a flag in the app_settings preferences.
 */
package com.welmenia.media

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.therouter.router.Navigator
import com.therouter.router.defaultNavigationCallback
import com.therouter.router.interceptor.NavigationCallback
import com.welmenia.media.style.R
import com.welmenia.media.style.databinding.DialogAdColumnBinding
import com.welmenia.media.style.databinding.DialogItemRadioStationBinding
import com.welmenia.media.style.model.ColumnPopupModel
import com.welmenia.media.style.ui.activity.BackendOptimizeActivity
import com.welmenia.media.style.ui.dialog.ColumnAdPopup
import com.welmenia.media.style.ui.dialog.RSBean
import com.welmenia.media.style.ui.dialog.RadioStationAdapter
import com.welmenia.media.style.widget.gsyvideo.GSYVideo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric

/** The column ad popup, the radio station row and the video player options. */
class WidgetTest : AppTest() {
    private lateinit var activity: FragmentActivity

    @Before
    fun host() {
        activity = Robolectric.buildActivity(BackendOptimizeActivity::class.java).setup().get()
    }

    @Test
    fun theAdPopupDismissesThenOpensItsLink() {
        val opened = mutableListOf<Navigator>()
        // Navigation in this test ends in onLost, which records each navigator so that its path
        // and extras can be checked afterwards.
        defaultNavigationCallback(object : NavigationCallback() {
            override fun onLost(navigator: Navigator, requestCode: Int) { opened += navigator }
        })
        // Builds and shows a fresh popup with the given link, so each case starts from a new
        // instance.
        fun popup(link: String) = XPopup.Builder(activity)
            .asCustom(ColumnAdPopup(activity, ColumnPopupModel("春节活动", null, link))).show()
        val popup = popup("http://127.0.0.1:18321/h5/spring")
        val binding = DialogAdColumnBinding.bind(popup.popupImplView)
        assertEquals("春节活动", binding.adTitle.text.toString())
        assertNotNull(binding.adImage.drawable)
        binding.adSure.performClick()
        // Right after the click nothing has been opened yet. The link is followed only after the
        // dismiss completes, which is why the test idles before checking.
        assertTrue(opened.isEmpty())
        idleFor(200)
        assertFalse(popup.isShow)
        assertEquals("/webview/container", opened.single().url)
        // The link is handed to the web container through the jumpUrl extra.
        assertEquals("http://127.0.0.1:18321/h5/spring", opened.single().extras.getString("jumpUrl"))

        val other = popup("http://127.0.0.1:18321/h5/other")
        DialogAdColumnBinding.bind(other.popupImplView).adCancel.performClick()
        // Cancel detaches the popup and opens nothing. The count therefore stays at the one
        // navigation made by the first popup.
        idleFor(400)
        assertNull(other.parent)
        assertEquals(1, opened.size)
    }

    @Test
    fun aRadioRowShowsItsTitleCoverAndRoundedBackground() {
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = RadioStationAdapter(R.layout.dialog_item_radio_station).apply { setList(listOf(RSBean("四川之声", null))) }
        }
        // The list must be attached for layout to create rows. It is added to the content frame,
        // and the test waits for its single row.
        activity.findViewById<FrameLayout>(android.R.id.content).addView(list)
        waitFor { list.childCount == 1 }
        val row = DialogItemRadioStationBinding.bind(list.getChildAt(0))
        assertEquals("四川之声", row.tvName.text.toString())
        assertNotNull(row.ivCover.drawable)
        val background = row.root.background as GradientDrawable
        // Only a positive corner radius is required; the exact radius is left open.
        assertEquals(Color.parseColor("#F8F8F8"), background.color!!.defaultColor)
        assertTrue(background.cornerRadius > 0f)
    }

    @Test
    fun theFourBuildersCarryTheirOptions() {
        // This is the header map expected from the builders that set mapHeadData: a Referer
        // pointing at the local server.
        val referer = mapOf("Referer" to "http://127.0.0.1:18321/")
        // Besides its fixed options, the empty-player builder applies the caller's lambda, which
        // here turns on touch, and supplies its own thumbnail ImageView.
        val empty = GSYVideo.initEmptyVideoPlayerWithBuilder(activity, null, 2) { it.setIsTouchWiget(true) }.options
        assertTrue(empty["thumbImageView"] is ImageView)
        assertEquals(listOf(true, true, true, referer), listOf("isTouchWiget", "looping", "cacheWithPlay", "mapHeadData").map { empty[it] })
        val common = GSYVideo.initCommonsVideoPlayerWithBuilder { }.options
        assertEquals(listOf(true, false, true, referer), listOf("isTouchWigetFull", "looping", "cacheWithPlay", "mapHeadData").map { common[it] })
        val m3u8 = GSYVideo.initM3U8VideoPlayerWithBuilder { }.options
        // The M3U8 builder turns off looping and caching and sends no headers. The TikTok builder
        // below loops without caching but keeps the Referer.
        assertEquals(listOf(false, false, false), listOf("isTouchWigetFull", "looping", "cacheWithPlay").map { m3u8[it] })
        assertFalse(m3u8.containsKey("mapHeadData"))
        val tiktok = GSYVideo.initTikTokVideoPlayerWithBuilder { }.options
        assertEquals(listOf(true, false, referer), listOf("looping", "cacheWithPlay", "mapHeadData").map { tiktok[it] })
        assertFalse(GSYVideo.isAutoBackgroundPlay())
        // The flag reads false while unset. commit() writes synchronously, so the next read
        // already sees true.
        app.getSharedPreferences("app_settings", 0).edit().putBoolean("auto_background_play", true).commit()
        assertTrue(GSYVideo.isAutoBackgroundPlay())
    }
}
