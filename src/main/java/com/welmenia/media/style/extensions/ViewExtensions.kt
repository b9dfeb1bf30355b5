/*
 * Extension functions that style views in code, most of them defaulting to the skin's primary
 * color. They also provide friendly time text and autoPlay, which clicks a tagged view in the
 * first fully visible list row whenever scrolling stops.
 */
package com.welmenia.media.style.extensions

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.welmenia.media.extensions.applyAlpha
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.style.R
import com.welmenia.media.theme.SkinTheme

/** Corner radius in dp. */
data class CornersRadius(val radius: Float)

fun View.drawableBackground(
    backgroundColor: Int = SkinTheme.colorPrimary(),
    alpha: Float = 1f,
    cornersRadius: CornersRadius? = null,
    strokeWidth: Float = 0f,
    strokeColor: Int = Color.TRANSPARENT
) {
    background = GradientDrawable().apply {
        // Alpha below 1 goes through applyAlpha; 1 or more keeps the color as passed.
        setColor(if (alpha < 1f) backgroundColor.applyAlpha(alpha) else backgroundColor)
        cornersRadius?.let { cornerRadius = it.radius.dp2px() }
        // Stroke width is in dp. A width of 0 or less draws no stroke, and the pixel width is
        // truncated by toInt.
        if (strokeWidth > 0f) setStroke(strokeWidth.dp2px().toInt(), strokeColor)
    }
}

/** Darkens the current background while the view is pressed. */
fun View.drawablePressed() {
    // With no background set, the primary color stands in for the normal state.
    val normal = background ?: ColorDrawable(SkinTheme.colorPrimary())
    background = StateListDrawable().apply {
        // The pressed entry must come before the empty state set, which matches every state,
        // because StateListDrawable uses the first match.
        addState(intArrayOf(android.R.attr.state_pressed), LayerDrawable(arrayOf(normal, ColorDrawable(0x33000000))))
        addState(intArrayOf(), normal)
    }
}

fun ImageView.imageTintListCompat(color: Int = SkinTheme.colorPrimary()) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}

/** When the list comes to rest, starts the first fully shown row's player (the view tagged "auto_play"). */
fun RecyclerView.autoPlay() {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Acts only once scrolling has stopped. A row counts as fully shown when top >= 0 and
            // bottom <= height: with height 800, a row from 600 to 900 is skipped. If the first
            // such row has no auto_play view, nothing is clicked.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            (0 until childCount).map { getChildAt(it) }
                .firstOrNull { it.top >= 0 && it.bottom <= height }
                ?.findViewWithTag<View>("auto_play")?.performClick()
        }
    })
}

fun TextView.setUserCommentProtocol() {
    setText(R.string.txt_comment_protocol)
}

fun TextView.isCommentTextColor(enable: Boolean) {
    setTextColor(if (enable) SkinTheme.colorPrimary() else R.color.text_trans_40.toColorInt())
}

/** "yyyy-MM-dd HH:mm:ss" as a span from now ("刚刚", "5分钟前", ...); other text as it is. */
fun String?.formatTime(): String? {
    if (isNullOrBlank()) return null
    // string2Millis gives -1 for text it cannot parse, and that text is then returned unchanged.
    val millis = TimeUtils.string2Millis(this)
    return if (millis < 0) this else TimeUtils.getFriendlyTimeSpanByNow(millis)
}
