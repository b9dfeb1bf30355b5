/*
 * Shows a screen of three background-running rows: network while sleeping, power-saving mode and
 * battery optimization. Each onResume re-reads state through BackendOptimizations and rewrites
 * every row's label, color and outline. The battery-optimization button opens the system request
 * dialog for this package, and its result callback refreshes that row again.
 */
package com.welmenia.media.style.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.style.R
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.databinding.ActivityBackendOptimizeBinding
import com.welmenia.media.style.extensions.drawableBackground
import com.welmenia.media.utils.BackendOptimizations
import kotlin.LazyThreadSafetyMode

/**
 * Suppresses the lint check that flags apps asking for a battery-optimization exemption, which the
 * request intent below does.
 */
@SuppressLint("BatteryLife")
class BackendOptimizeActivity : BaseActivity(R.layout.activity_backend_optimize) {

    // 绑定 setContentView 后内容区域的根视图
    private val binding: ActivityBackendOptimizeBinding by lazy(LazyThreadSafetyMode.NONE) {
        // The first child of the content frame is the inflated layout root, which exists only
        // after the content view is set, so the first access to binding must come after
        // super.onCreate or error throws.
        val root = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            ?: error("Call setContentView or Use Activity's secondary constructor passing layout res id.")
        ActivityBackendOptimizeBinding.bind(root)
    }

    /**
     * 忽略电池优化请求回调
     */
    private val mIgnoringBatteryOptimizActivityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only an OK result re-runs the row setup; a cancelled dialog leaves the row unchanged
        // until the next onResume.
        if (it.resultCode == RESULT_OK) {
            requestIgnoringBatteryOptimiz()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
    }

    /**
     * Runs on every return to the foreground, so rows reflect changes made in system settings.
     */
    override fun onResume() {
        super.onResume()
        requestHibernateKeepNetwork()
        requestPowerSaveMode()
        requestIgnoringBatteryOptimiz()
    }

    /**
     * 请求“休眠”时的网络连接
     */
    private fun requestHibernateKeepNetwork() {
        // This row queries nothing and always shows the allowed label in green.
        updateHibernateKeepNetwork()
    }

    /**
     * 请求“节电模式”
     */
    private fun requestPowerSaveMode() {
        binding.rootPowerSaveMode.visibility = View.VISIBLE
        updatePowerSaveMode()
        // A click handler is attached only while power saving is on, and its body does nothing.
        if (BackendOptimizations.isPowerSaveMode(this)) {
            binding.btnPowerSaveMode.throttleClick {
                // 不处理设置节电模式
            }
        }
    }

    /**
     * 请求“忽略电池优化”
     */
    private fun requestIgnoringBatteryOptimiz() {
        binding.rootIgnoringBatteryOptimiz.visibility = View.VISIBLE
        updateIgnoringBatteryOptimiz()
        if (!BackendOptimizations.isIgnoringBatteryOptimizations(this)) {
            binding.btnIgnoringBatteryOptimiz.throttleClick {
                Intent(ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                    // The package: URI names this app, so the dialog asks about exempting only
                    // this package.
                    data = Uri.parse("package:".plus(packageName))
                }.also { mIgnoringBatteryOptimizActivityResult.launch(it) }
            }
        }
    }

    private fun updateHibernateKeepNetwork() {
        binding.btnHibernateKeepNetwork.text = "已允许"
        binding.btnHibernateKeepNetwork.setTextColor(toColorInt(R.color.color_2AB051))
    }

    private fun updatePowerSaveMode() {
        val isPowerSaveMode = BackendOptimizations.isPowerSaveMode(this)
        // Power saving on needs action, so it gets a red label with a white background outlined in
        // the same red; off gets the closed label in green with no background.
        binding.btnPowerSaveMode.text = if (isPowerSaveMode) "快速设置" else "已关闭"
        val cardTextColor = toColorInt(if (isPowerSaveMode) R.color.color_FF4D4B else R.color.color_2AB051)
        binding.btnPowerSaveMode.setTextColor(cardTextColor)
        if (isPowerSaveMode) {
            binding.btnPowerSaveMode.drawableBackground(Color.WHITE, strokeWidth = 1f, strokeColor = cardTextColor)
        } else {
            binding.btnPowerSaveMode.background = null
        }
    }

    private fun updateIgnoringBatteryOptimiz() {
        val isIgnoring = BackendOptimizations.isIgnoringBatteryOptimizations(this)
        binding.btnIgnoringBatteryOptimiz.text = if (isIgnoring) "已忽略" else "快速设置"
        // Colors run the reverse of the power-save row: being exempted is the good state and shows
        // green without a background.
        val cardTextColor = toColorInt(if (isIgnoring) R.color.color_2AB051 else R.color.color_FF4D4B)
        binding.btnIgnoringBatteryOptimiz.setTextColor(cardTextColor)
        if (isIgnoring) {
            binding.btnIgnoringBatteryOptimiz.background = null
        } else {
            binding.btnIgnoringBatteryOptimiz.drawableBackground(Color.WHITE, strokeWidth = 1f, strokeColor = cardTextColor)
        }
    }
}
