/*
 * The launch screen. MainViewModel loads the startup config; on success the saved bottom-tab JSON
 * becomes a row of equal-width text tabs, and on failure the message view shows the error.
 * Selecting a tab hides the shown fragment and shows the tab's own. That fragment is created once
 * through its route and cached by index. Selecting the tab already shown asks its fragment to
 * return to the top instead.
 */
package com.welmenia.media.main.ui.activitys

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.therouter.TheRouter
import com.welmenia.media.R
import com.welmenia.media.base.BaseListControllerFragment
import com.welmenia.media.main.viewmodels.StartupViewModel
import com.welmenia.media.persistence.MMKVAppSettings
import com.welmenia.media.persistence.MMKVTenantOwner
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.model.BottomTabModel
import com.welmenia.media.theme.SkinTheme

/**
 * Adds nothing to StartupViewModel and gives viewModels a concrete class for this activity.
 */
class MainViewModel : StartupViewModel()

/** The start: loads the tenant's startup config, then shows its bottom navigation. */
class MainActivity : BaseActivity(R.layout.activity_main) {
    private val viewModel by viewModels<MainViewModel>()
    /**
     * Fragments by tab index, created on first selection and afterwards only hidden and shown, so
     * each keeps its state.
     */
    private val fragments = HashMap<Int, Fragment>()
    /**
     * -1 means no tab is shown yet, so the first select always switches and hides nothing.
     */
    private var current = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getPrepConfig()
        viewModel.getIntroConfig(onSuccess = {
            MMKVAppSettings.isInitialInstall = false
            showTabs()
        }, onError = {
            findViewById<TextView>(R.id.message).text = "加载失败：${it.message}"
        })
    }

    private fun showTabs() {
        // Absent JSON gives an empty list; then no tab is selected, though the message is still
        // cleared.
        val tabs: List<BottomTabModel> = MMKVTenantOwner.preferences_bottom
            ?.let { Gson().fromJson(it, GsonUtils.getListType(BottomTabModel::class.java)) } ?: emptyList()
        val tabBar = findViewById<LinearLayout>(R.id.tab_bar)
        // Clearing first lets a repeated call rebuild the row rather than append to it.
        tabBar.removeAllViews()
        tabs.forEachIndexed { index, tab ->
            tabBar.addView(TextView(this).apply {
                text = tab.title
                gravity = Gravity.CENTER
                setOnClickListener { select(index, tab) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        findViewById<TextView>(R.id.message).text = ""
        // Selects the first tab when there is one; e.g. with three tabs, index 0 takes the primary
        // color and its fragment is shown.
        tabs.firstOrNull()?.let { select(0, it) }
    }

    private fun select(index: Int, tab: BottomTabModel) {
        // A tap on the shown tab calls onReturnTop only when that fragment is a
        // BaseListControllerFragment; no transaction is made.
        if (index == current) {
            (fragments[index] as? BaseListControllerFragment)?.onReturnTop()
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        // With current at -1 the lookup finds nothing, so nothing is hidden.
        fragments[current]?.let { transaction.hide(it) }
        current = index
        val tabBar = findViewById<LinearLayout>(R.id.tab_bar)
        // Recolors every tab: the chosen index takes the skin's primary color and the rest take
        // app_main_text_color_60.
        for (i in 0 until tabBar.childCount) {
            (tabBar.getChildAt(i) as TextView).setTextColor(if (i == index) SkinTheme.colorPrimary() else getColor(R.color.app_main_text_color_60))
        }
        // getOrPut adds the fragment to the transaction only when it is first created. A tab
        // without a path, or a route that makes no fragment, gets an empty Fragment.
        val fragment = fragments.getOrPut(index) {
            (TheRouter.build(tab.path ?: "").createFragment<Fragment>() ?: Fragment()).also { transaction.add(R.id.container, it) }
        }
        // Hiding the old fragment, adding the new one and showing it all go into this single
        // commit.
        transaction.show(fragment).commit()
    }
}
