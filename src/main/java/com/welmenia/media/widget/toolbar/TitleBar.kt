/*
 * Toolbar that builds its back arrow and centered title in code and reads the title from the
 * layout attributes. The back arrow finishes the activity behind the context.
 * showTitleBarLightCompat switches both the bar and the status bar to a light scheme.
 */
package com.welmenia.media.widget.toolbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.getActivity

/** A title with a back button that closes the activity; the title is the layout's android:text. */
class TitleBar(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val back = TextView(context).apply {
        text = "‹"
        textSize = 24f
        gravity = Gravity.CENTER
        setPadding(16f.dp2px().toInt(), 0, 16f.dp2px().toInt(), 0)
        setOnClickListener { context.getActivity()?.finish() }
    }
    private val title = TextView(context).apply {
        textSize = 17f
        gravity = Gravity.CENTER
    }

    init {
        addView(back, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        // The title is centered on the whole bar, not on the space beside the back arrow.
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        // Index 0 is the only requested attribute, android:text; recycle hands the typed array
        // back once the title is read.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            title.text = getText(0)
            recycle()
        }
    }

    fun setTitleCompat(text: CharSequence?) {
        title.text = text
    }

    /** Dark text on white, with the status bar to match. */
    fun showTitleBarLightCompat() {
        setBackgroundColor(Color.WHITE)
        back.setTextColor(Color.BLACK)
        title.setTextColor(Color.BLACK)
        context.getActivity()?.window?.let {
            it.statusBarColor = Color.WHITE
            // OR-ing keeps the window's other flags while asking for dark status-bar icons.
            it.decorView.systemUiVisibility = it.decorView.systemUiVisibility or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
