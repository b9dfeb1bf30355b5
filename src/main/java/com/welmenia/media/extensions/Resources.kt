/*
 * Resolves colors, drawables and strings against the application that MediaApplication hands to
 * Utils.init, so callers need no Context. It also converts dp to pixels, fades a color, and shows
 * short toasts.
 */
package com.welmenia.media.extensions

import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.blankj.utilcode.util.Utils
import kotlin.math.roundToInt

fun toColorInt(@ColorRes id: Int): Int = ContextCompat.getColor(Utils.getApp(), id)

/**
 * The JvmName keeps this extension apart from the top-level toColorInt(Int), since both would
 * otherwise compile to the same static Java signature.
 */
@JvmName("colorIntOf")
fun Int.toColorInt(): Int = toColorInt(this)

fun Int.toColorDrawable(): Drawable = ColorDrawable(toColorInt())

fun @receiver:DrawableRes Int.toDrawable(): Drawable? = ContextCompat.getDrawable(Utils.getApp(), this)

fun toText(@StringRes id: Int): String = Utils.getApp().getString(id)

@JvmName("textOf")
fun Int.toText(): String = toText(this)

/**
 * Scales by the system display density, e.g. 12f becomes 36f at density 3.0.
 */
fun Float.dp2px(): Float = this * Resources.getSystem().displayMetrics.density

/** The color with its alpha replaced, e.g. 0.08f of the theme color for a tinted background. */
fun Int.applyAlpha(alpha: Float): Int = ColorUtils.setAlphaComponent(this, (alpha.coerceIn(0f, 1f) * 255).roundToInt())

fun toast(@StringRes id: Int) = toast(toText(id))

/**
 * A null or empty message shows nothing; the toast always uses the application context.
 */
fun toast(message: CharSequence?) {
    if (!message.isNullOrEmpty()) Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show()
}
