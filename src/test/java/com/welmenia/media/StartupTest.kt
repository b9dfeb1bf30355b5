/*
 * Exercises MainActivity and the startup calls of MainViewModel against the data the backend
 * serves. getIntroConfig picks the bottom-navigation template and stores its id, UI style, skin
 * and tab config in MMKVTenantOwner. getPrepConfig stores the configs and the logo. The tests
 * change backend.data to make templates unavailable or missing, and preset MMKV values. They check
 * when a stored template is kept, when the default replaces it, and when the template dialog
 * should show.
 */
package com.welmenia.media

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import com.welmenia.media.main.ui.activitys.MainActivity
import com.welmenia.media.main.ui.activitys.MainViewModel
import com.welmenia.media.model.LogoModel
import com.welmenia.media.model.SkinModel
import com.welmenia.media.persistence.MMKVAppSettings
import com.welmenia.media.persistence.MMKVTenantOwner
import com.welmenia.media.platform.ui.fragment.ApplyFragment
import com.welmenia.media.theme.SkinTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** MainActivity and the startup config of StartupViewModel. */
class StartupTest : AppTest() {
    private val viewModel by lazy { MainViewModel() }

    /**
     * Returns the template map at the given index in the served list. The map is mutable, so a
     * test can change a field such as isAvailable, and later requests see the change.
     */
    @Suppress("UNCHECKED_CAST")
    private fun template(index: Int) = (backend.data["templates"] as List<MutableMap<String, Any?>>)[index]

    /**
     * Calls getIntroConfig and waits until either callback has fired. It returns the error, so
     * null means the call succeeded.
     */
    private fun intro(): Throwable? {
        var done = false
        var error: Throwable? = null
        viewModel.getIntroConfig({ done = true }, { error = it; done = true })
        waitFor { done }
        return error
    }

    @Test
    fun mainActivityStoresTheTenantConfigAndShowsTheTemplateTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.findViewById<LinearLayout>(R.id.tab_bar)
        // The tab bar is filled asynchronously. The default template yields two tabs.
        waitFor { tabs.childCount == 2 }
        assertEquals("诉求", (tabs.getChildAt(0) as TextView).text)
        assertEquals("短视频", (tabs.getChildAt(1) as TextView).text)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is ApplyFragment)
        assertEquals("t-news", MMKVTenantOwner.bottom_navigate_id)
        assertEquals(1, MMKVTenantOwner.uiStyle)
        assertTrue(MMKVTenantOwner.templateModel!!.contains("t-civic"))
        assertTrue(MMKVTenantOwner.preferences_bottom!!.contains("\"path\":\"/platform/apply\""))
        assertEquals(SkinModel("#1E6FD9"), MMKVTenantOwner.skin)
        assertEquals(Color.parseColor("#1E6FD9"), SkinTheme.colorPrimary())
        // The configs and the logo arrive through separate requests from the template. The test
        // therefore waits for both instead of assuming they are already stored.
        waitFor { MMKVTenantOwner.getConfigs()?.readDuration == 30 && MMKVTenantOwner.logo?.topNavigateDarkLogo != null }
        assertEquals(listOf("新闻", "视频"), MMKVTenantOwner.getConfigs()!!.searchContentTypeList!!.map { it.name })
        // A completed first start clears the initial-install flag.
        assertFalse(MMKVAppSettings.isInitialInstall)
    }

    @Test
    fun theStoredTemplateIsKeptUnlessFirstInstallOrUnavailable() {
        MMKVTenantOwner.bottom_navigate_id = "t-civic"
        // On a first install the stored id is replaced by the default t-news, even though t-civic
        // exists.
        assertNull(intro())
        assertEquals("t-news", MMKVTenantOwner.bottom_navigate_id)

        MMKVAppSettings.isInitialInstall = false
        MMKVTenantOwner.bottom_navigate_id = "t-civic"
        assertNull(intro())
        // Once the app is no longer on a first install, the stored template is kept. Its own UI
        // style, skin and tab labels are applied.
        assertEquals("t-civic", MMKVTenantOwner.bottom_navigate_id)
        assertEquals(2, MMKVTenantOwner.uiStyle)
        assertEquals(SkinModel("#2AB051"), MMKVTenantOwner.skin)
        assertTrue(MMKVTenantOwner.preferences_bottom!!.contains("政务诉求"))

        // After template 1 is marked unavailable, the stored id falls back to t-news.
        template(1)["isAvailable"] = false
        assertNull(intro())
        assertEquals("t-news", MMKVTenantOwner.bottom_navigate_id)

        // An id missing from the list also falls back to the default, along with the default's UI
        // style of 1.
        MMKVTenantOwner.bottom_navigate_id = "t-gone"
        assertNull(intro())
        assertEquals("t-news", MMKVTenantOwner.bottom_navigate_id)
        assertEquals(1, MMKVTenantOwner.uiStyle)
    }

    @Test
    fun failuresOfTheSkinAndOfTheTemplateList() {
        // Without skins the intro still succeeds and an empty SkinModel is stored. Without
        // templates the intro fails and reports an error.
        backend.data.remove("skins")
        assertNull(intro())
        assertEquals(SkinModel(), MMKVTenantOwner.skin)
        backend.data.remove("templates")
        assertTrue(intro() != null)
    }

    @Test
    fun onlyTheOriginTenantGetsAnEmptyLogo() {
        // A null logo is stored as an empty LogoModel for the starting tenant. For any other
        // tenant code, the stored logo is cleared to null.
        backend.data["logo"] = null
        MMKVTenantOwner.logo = LogoModel("x")
        viewModel.getPrepConfig()
        waitFor { MMKVTenantOwner.logo == LogoModel() }
        MMKVTenantOwner.tenantCode = "other"
        viewModel.getPrepConfig()
        waitFor { MMKVTenantOwner.logo == null }
    }

    @Test
    fun theTemplateDialogFollowsWhatWasStored() {
        // Stored template JSON that cannot be parsed means no dialog. After a successful intro on
        // a first install, the dialog is wanted. Once the app is past the first install, it is not
        // wanted, unless the default template has become unavailable.
        MMKVTenantOwner.templateModel = "{not json"
        assertFalse(viewModel.shouldTemplateDialog())
        assertNull(intro())
        assertTrue(viewModel.shouldTemplateDialog())
        MMKVAppSettings.isInitialInstall = false
        assertFalse(viewModel.shouldTemplateDialog())
        template(0)["isAvailable"] = false
        assertNull(intro())
        assertTrue(viewModel.shouldTemplateDialog())
    }
}
