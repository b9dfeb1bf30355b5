/*
 * Stores the chosen font type, and whether the user picked it, in the "font_typeface" preferences,
 * reading both fresh on every access.
 */
package com.welmenia.media.utils

import android.content.Context
import androidx.core.content.edit
import com.blankj.utilcode.util.Utils

/** The font the app draws its text with: 0 the system font, others a template's font. */
object FontTypefaceUtils {
    private val prefs get() = Utils.getApp().getSharedPreferences("font_typeface", Context.MODE_PRIVATE)

    var isUserSetFont: Boolean
        get() = prefs.getBoolean("user_set_font", false)
        set(value) = prefs.edit { putBoolean("user_set_font", value) }

    val fontType: Int
        get() = prefs.getInt("font_type", 0)

    /**
     * A null type stores 0; edit applies the write in the background.
     */
    fun setFont(type: Int?) = prefs.edit { putInt("font_type", type ?: 0) }
}
