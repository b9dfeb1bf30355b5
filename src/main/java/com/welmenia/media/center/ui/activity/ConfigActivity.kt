/*
 * Builds a debug screen that reads device, screen, signing, channel and third-party SDK settings
 * once in onCreate and writes each into a text view of the bound layout. All values are read on
 * the main thread except the unique device id, which a lifecycle coroutine resolves on
 * Dispatchers.Default and writes back when ready. Nothing is refreshed later, so each view shows
 * the value read when the screen was created. A button opens a mini-program by the id typed into
 * the edit field.
 */
package com.welmenia.media.center.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.helper.JCoreHelper
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.welmenia.media.center.R
import com.welmenia.media.center.databinding.CenterActivityConfigBinding
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.uniapp.UniAppManager
import com.welmenia.media.utils.ManifestUtils
import com.welmenia.media.utils.SpeakUtils
import io.dcloud.feature.sdk.DCUniMPSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConfigActivity: BaseActivity(R.layout.center_activity_config) {
    private val binding by viewBinding<CenterActivityConfigBinding>()
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.showTitleBarLightCompat()
        binding.titleBar.setTitleCompat("调试")
        // The coroutine runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // first. After withContext returns, execution is back on the main thread, where setting
        // the view is allowed.
        lifecycleScope.launch {
            // Resolve the device id off the main thread
            val guid = withContext(Dispatchers.Default) {
                DeviceUtils.getUniqueDeviceId()
            }
            binding.deviceCode.text = guid
        }
        binding.tenantCode.text = GlobalConfig.getTenantDecode()
        // Only the first signing certificate is used. Its colon separators are stripped and it is
        // lowercased, so AB:CD:01 becomes abcd01. With no signatures, getOrNull gives null and the
        // text view ends up empty.
        binding.keystoreMd5.text = AppUtils.getAppSignaturesMD5().getOrNull(0)?.replace(":", "")?.lowercase()
        binding.keystoreSha1.text = AppUtils.getAppSignaturesSHA1().getOrNull(0)?.replace(":", "")?.lowercase()
        binding.keystoreSha256.text = AppUtils.getAppSignaturesSHA256().getOrNull(0)?.replace(":", "")?.lowercase()
        // appendLine goes between appends, so the last entry has no trailing newline.
        binding.screen.text = buildString {
            append("分辨率: ${ScreenUtils.getScreenWidth()}x${ScreenUtils.getScreenHeight()}")
            appendLine()
            append("密度Density: ${ScreenUtils.getScreenDensity()}")
            appendLine()
            append("每英寸点数DensityDpi: ${ScreenUtils.getScreenDensityDpi()}")
        }
        binding.appInfo.text = buildString {
            append("包名: ${AppUtils.getAppPackageName()}")
            appendLine()
            append("版本码: ${AppUtils.getAppVersionCode()}")
            appendLine()
            append("版本号: ${AppUtils.getAppVersionName()}")
        }
        binding.device.text = buildString {
            append("制造商: ${DeviceUtils.getManufacturer()}")
            appendLine()
            append("型号: ${DeviceUtils.getModel()}")
            appendLine()
            append("是否是模拟器: ${DeviceUtils.isEmulator()}")
            appendLine()
            append("是否Root: ${DeviceUtils.isDeviceRooted()}")
            appendLine()
            // joinToString uses its default comma-and-space separator, so two ABIs read as
            // arm64-v8a, armeabi-v7a.
            append("ABIs: ${DeviceUtils.getABIs().joinToString()}")
            appendLine()
            append("SDK版本名称: ${DeviceUtils.getSDKVersionName()}")
            appendLine()
            append("SDK版本号: ${DeviceUtils.getSDKVersionCode()}")
        }
        binding.textChannel.text = ManifestUtils.getChannelName()
        binding.textTrack.text = buildString {
            append("索贝AppId: ${ManifestUtils.getTrackerAppId()}")
            appendLine()
            append("区域码: ${ManifestUtils.getTrackerCode()}")
            appendLine()
            append("空间视创是否开启: ${GlobalConfig.isV3TrackEnable}")
            appendLine()
            append("空间视创AppId: ${ManifestUtils.getKJTrackerAppId()}")
        }
        // The registration id is read once, when the screen is built.
        val registrationID = JPushInterface.getRegistrationID(this)
        binding.textJiguang.text = buildString {
            append("AppKey: ${JCoreHelper.getAppKey(this@ConfigActivity)}")
            appendLine()
            append("RegistrationId: $registrationID")
        }
        binding.textKeda.text = buildString {
            // Here appendLine is chained on the StringBuilder that append returns, which has the
            // same effect as the separate calls above.
            append("VoiceId: ${ManifestUtils.getVoiceId()}").appendLine()
            append("是否开启: ${SpeakUtils.isIFlytekEnable()}")
        }
        binding.textYouzan.text = buildString {
            append("AppKey: ${ManifestUtils.getYouZanAppKey()}").appendLine()
            append("ClientId: ${ManifestUtils.getYouZanClientId()}")
        }
        binding.textAmap.text = "AppKey: ${ManifestUtils.getMapAppKey()}"
        binding.textUniapp.text = buildString {
            append("AppKey: ${ManifestUtils.getUniAppKey()}").appendLine()
            // This reports whether the mini-program SDK singleton is initialized at the moment the
            // screen is built.
            val initialize = DCUniMPSDK.getInstance().isInitialize
            append("是否初始化成功: $initialize")
        }
        binding.btnUniapp.throttleClick {
            val text = binding.etUniappId.text?.toString()
            // Only null or empty input is skipped. Any other text is passed on untrimmed as the
            // mini-program id.
            if (!text.isNullOrEmpty()) {
                UniAppManager.openUniApp(this@ConfigActivity, text)
            }
        }
    }

}
