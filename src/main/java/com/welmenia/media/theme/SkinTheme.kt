/*
 * Holds the app's primary color, which starts from DEFAULT_PRIMARY and can be changed within the
 * module.
 */
package com.welmenia.media.theme

import android.graphics.Color

object SkinTheme {
    internal const val DEFAULT_PRIMARY = "#E03131"

    internal var primary = Color.parseColor(DEFAULT_PRIMARY)

    fun colorPrimary(): Int = primary
}
