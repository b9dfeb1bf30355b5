/*
 * Covers UniAppManager together with the DCUniMPSDK instance. Opening a mini-program fetches its
 * latest package, downloads and releases a newer one, and records its version. Unknown ids and
 * other tenants are refused with a toast. The manager answers runtime events from the
 * mini-program, routes its jump requests, and stops delivering events once the capsule close
 * button is pressed. mUniAppMap is static, so each test starts by clearing it.
 */
package com.welmenia.media

import com.welmenia.media.persistence.MMKVTenantOwner
import com.welmenia.media.style.uniapp.UniAppManager
import com.welmenia.media.utils.download.dir.PrivateUniAppFileDir
import io.dcloud.feature.sdk.DCUniMPSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import androidx.fragment.app.FragmentActivity
import com.welmenia.media.style.ui.activity.BackendOptimizeActivity

class UniAppManagerTest : AppTest() {
    private val sdk = DCUniMPSDK.getInstance()
    private lateinit var activity: FragmentActivity

    @Before
    fun open() {
        UniAppManager.mUniAppMap.clear()
        activity = Robolectric.buildActivity(BackendOptimizeActivity::class.java).setup().get()
    }

    @Test
    fun aNewerPackageIsDownloadedReleasedAndOpenedAnOlderOneOpensAsItIs() {
        UniAppManager.openUniApp(activity, "news-mini")
        waitFor { UniAppManager.mUniAppMap.containsKey("news-mini") }
        // The stored version becomes 2, the version of the package served, and the .wgt is
        // unpacked into the SDK's base path for __UNI__NEWS.
        assertEquals(2, MMKVTenantOwner.getUniAppVersion("news-mini"))
        assertTrue(File(sdk.getAppBasePath("__UNI__NEWS"), "index.html").exists())
        val wgt = File(PrivateUniAppFileDir.dir, "__UNI__NEWS.wgt")
        assertTrue(wgt.exists())

        // With the .wgt deleted and version 2 already stored, opening again must not download the
        // package anew, so the file stays absent.
        wgt.delete()
        UniAppManager.mUniAppMap.clear()
        UniAppManager.openUniApp(activity, "news-mini")
        waitFor { UniAppManager.mUniAppMap.containsKey("news-mini") }
        assertFalse(wgt.exists())
    }

    @Test
    fun gatesAndFailuresToastTheirMessage() {
        UniAppManager.openUniApp(activity, "unknown-mini")
        waitFor { ShadowToast.getTextOfLatestToast() == "小程序不存在" }
        MMKVTenantOwner.tenantCode = "other"
        UniAppManager.openUniApp(activity, "news-mini")
        // The tenant check runs synchronously. Its toast is therefore present without waiting, and
        // nothing is opened.
        assertEquals("当前租户不支持小程序", ShadowToast.getTextOfLatestToast())
        assertTrue(UniAppManager.mUniAppMap.isEmpty())
    }

    @Test
    fun runtimeEventsAreAnsweredOrRoutedAndTheCapsuleCloses() {
        var answer: Any? = null
        // With no user signed in, SCGetUserInfo is answered with an empty JSON object. After
        // signIn, the answer carries the user id.
        sdk.eventCallBack!!.onUniMPEventReceive("__UNI__NEWS", "SCGetUserInfo", null) { answer = it }
        assertEquals("{}", answer)
        signIn("u7")
        sdk.eventCallBack!!.onUniMPEventReceive("__UNI__NEWS", "SCGetUserInfo", null) { answer = it }
        assertTrue(answer.toString().contains("\"userId\":\"u7\""))
        sdk.eventCallBack!!.onUniMPEventReceive("__UNI__NEWS", "SCGetTenantCode", null) { answer = it }
        assertEquals("{\"tenantCode\":\"welmenia\"}", answer)

        // A jumpType of 2 with a jumpContentType of 2 opens the video detail screen and passes
        // jumpId on as a string extra.
        sdk.eventCallBack!!.onUniMPEventReceive("__UNI__NEWS", "SCOnAppRoute", "{\"jumpType\":\"2\",\"jumpContentType\":\"2\",\"jumpId\":\"9\"}") { }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.welmenia.media.video.ui.activity.VideoDetailActivity", intent.component?.className)
        assertEquals("9", intent.getStringExtra("jumpId"))

        UniAppManager.openUniApp(activity, "news-mini")
        waitFor { UniAppManager.mUniAppMap.containsKey("news-mini") }
        // mUniMPCaches is private, so it is read by reflection to get the running instance for
        // __UNI__NEWS.
        @Suppress("UNCHECKED_CAST")
        val running = (UniAppManager::class.java.getDeclaredField("mUniMPCaches").apply { isAccessible = true }
            .get(null) as Map<String, DCUniMPSDK.UniMP>).getValue("__UNI__NEWS")
        UniAppManager.sendUniMPEvent("__UNI__NEWS", "refresh", 1)
        // After the capsule is closed the instance stops running, and the second event is not
        // delivered. As a result, only refresh 1 is received, and closing starts no activity.
        sdk.capsuleCloseCallBack!!.closeButtonClicked("__UNI__NEWS")
        UniAppManager.sendUniMPEvent("__UNI__NEWS", "refresh", 2)
        assertFalse(running.isRuning)
        assertEquals(listOf("refresh" to 1), running.received)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
