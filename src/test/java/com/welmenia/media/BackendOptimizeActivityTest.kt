/*
 * Checks the background-run settings screen against the PowerManager shadow. Each row's text,
 * color and background follow the power-save mode and the optimization exemption. The exemption
 * button asks the system settings for an exemption, and the rows re-read the state when the
 * activity resumes.
 */
package com.welmenia.media

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.PowerManager
import android.provider.Settings
import com.welmenia.media.style.R
import com.welmenia.media.style.databinding.ActivityBackendOptimizeBinding
import com.welmenia.media.style.ui.activity.BackendOptimizeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class BackendOptimizeActivityTest : AppTest() {

    @Test
    fun rowsShowThePowerStateAndTheButtonAsksToIgnoreOptimizations() {
        val power = shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager)
        // Power save is switched on before setup, so the first render shows the rows in their red,
        // actionable form.
        power.setIsPowerSaveMode(true)
        val controller = Robolectric.buildActivity(BackendOptimizeActivity::class.java).setup()
        val binding = ActivityBackendOptimizeBinding.bind(controller.get().contentRoot())
        val red = app.getColor(R.color.color_FF4D4B)
        val green = app.getColor(R.color.color_2AB051)
        assertEquals("快速设置", binding.btnPowerSaveMode.text.toString())
        assertEquals(red, binding.btnPowerSaveMode.currentTextColor)
        // The actionable button carries a shape background.
        assertTrue(binding.btnPowerSaveMode.background is GradientDrawable)
        assertEquals("快速设置", binding.btnIgnoringBatteryOptimiz.text.toString())

        binding.btnIgnoringBatteryOptimiz.performClick()
        // The request goes through startActivityForResult, so the shadow's for-result record holds
        // it.
        val intent = shadowOf(controller.get()).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, intent.action)
        // The package URI names this app's package.
        assertEquals("package:com.welmenia.media", intent.dataString)

        power.setIsPowerSaveMode(false)
        power.setIgnoringBatteryOptimizations(app.packageName, true)
        // Pausing and then resuming makes the screen read the new state without creating a new
        // activity.
        controller.pause().resume()
        assertEquals("已关闭", binding.btnPowerSaveMode.text.toString())
        assertEquals(green, binding.btnPowerSaveMode.currentTextColor)
        // Rows that are done drop the button background.
        assertNull(binding.btnPowerSaveMode.background)
        assertEquals("已忽略", binding.btnIgnoringBatteryOptimiz.text.toString())
        assertEquals(green, binding.btnIgnoringBatteryOptimiz.currentTextColor)
        assertEquals("已允许", binding.btnHibernateKeepNetwork.text.toString())
    }
}
