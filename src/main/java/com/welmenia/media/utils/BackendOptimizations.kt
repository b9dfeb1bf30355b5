/*
 * Reads the device's power-save mode and whether this package is exempt from battery
 * optimizations, asking PowerManager afresh on every call.
 */
package com.welmenia.media.utils

import android.content.Context
import android.os.PowerManager

object BackendOptimizations {
    fun isPowerSaveMode(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isPowerSaveMode

    fun isIgnoringBatteryOptimizations(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(context.packageName)
}
