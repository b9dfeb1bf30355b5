/*
 * App-wide flags kept in the private SharedPreferences file app_settings and read again on every
 * access. The defaults are true for the first install and false for the tenant switch and for
 * background play.
 */
package com.welmenia.media.persistence

import android.content.Context
import androidx.core.content.edit
import com.blankj.utilcode.util.Utils

/** Settings of the app, whatever the tenant. */
object MMKVAppSettings {
    /**
     * A getter, so every read fetches the preferences from the application again.
     */
    private val prefs get() = Utils.getApp().getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    var isInitialInstall: Boolean
        get() = prefs.getBoolean("initial_install", true)
        set(value) = prefs.edit { putBoolean("initial_install", value) }

    var isSwitchTenant: Boolean
        get() = prefs.getBoolean("switch_tenant", false)
        set(value) = prefs.edit { putBoolean("switch_tenant", value) }

    fun isAutoBackgroundPlay(): Boolean = prefs.getBoolean("auto_background_play", false)
}
