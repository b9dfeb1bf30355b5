/*
 * Starts ConfigActivity under Robolectric with signing installed and checks that each text view
 * shows the configured keys and switches. It then drives the mini-program button: with the id
 * field empty a click adds nothing to the manager's map, and once an id is typed the map gains
 * that id with its package.
 */
package com.welmenia.media

import com.welmenia.media.center.databinding.CenterActivityConfigBinding
import com.welmenia.media.center.ui.activity.ConfigActivity
import com.welmenia.media.style.uniapp.UniAppManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class ConfigActivityTest : AppTest() {

    @Test
    fun showsTheConfiguredKeysAndOpensTheTypedMiniProgram() {
        installSigning(app)
        val activity = Robolectric.buildActivity(ConfigActivity::class.java).setup().get()
        val binding = CenterActivityConfigBinding.bind(activity.contentRoot())
        assertEquals("welmenia", binding.tenantCode.text.toString())
        // Only the length of the keystore line is checked: 32 characters, which is the length of a
        // hex MD5 digest.
        assertEquals(32, binding.keystoreMd5.text.length)
        assertEquals("default", binding.textChannel.text.toString())
        assertEquals("索贝AppId: media-tracker\n区域码: 510100\n空间视创是否开启: true\n空间视创AppId: kj-media", binding.textTrack.text.toString())
        assertEquals("AppKey: jpush-app-key\nRegistrationId: ", binding.textJiguang.text.toString())
        assertEquals("VoiceId: appid=5f3e1a2b\n是否开启: true", binding.textKeda.text.toString())
        assertEquals("AppKey: yz-app-key\nClientId: yz-client-id", binding.textYouzan.text.toString())
        assertEquals("AppKey: amap-key", binding.textAmap.text.toString())
        assertEquals("AppKey: uniapp-key\n是否初始化成功: true", binding.textUniapp.text.toString())
        assertTrue(binding.appInfo.text.startsWith("包名: com.welmenia.media"))
        // The device code is not set synchronously, so the test polls for it with a longer wait
        // than the others.
        waitFor(15000) { binding.deviceCode.text.isNotEmpty() }

        // mUniAppMap is static and shared across tests, so it is cleared first. Otherwise an entry
        // left from another test would hide what this click does.
        UniAppManager.mUniAppMap.clear()
        binding.btnUniapp.performClick()
        // The idle gives any asynchronous open time to finish before the test asserts that nothing
        // was added.
        idleFor(600)
        assertTrue(UniAppManager.mUniAppMap.isEmpty())
        binding.etUniappId.setText("news-mini")
        binding.btnUniapp.performClick()
        // Opening is asynchronous. The entry appears only after news-mini has resolved to the
        // package __UNI__NEWS.
        waitFor { UniAppManager.mUniAppMap["news-mini"]?.packageId == "__UNI__NEWS" }
    }
}
