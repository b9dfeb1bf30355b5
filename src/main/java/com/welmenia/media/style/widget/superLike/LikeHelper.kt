/*
 * Keeps a content's like state and count, paints the icon and label from them, and flips both when
 * the row is tapped. initView must run before taps matter, since show and the tap handler use the
 * views it stores. setUpdateHelper decides whether a flip is also sent to the server.
 */
package com.welmenia.media.style.widget.superLike

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welmenia.media.style.R
import com.welmenia.media.style.ui.popup.withLogin
import com.welmenia.media.theme.SkinTheme
import com.welmenia.media.extensions.toColorInt

/** The like row of a content: its state, count and taps. */
class LikeHelper(private val context: Context, private val likeView: View) {
    private var isLike = false
    private var likeCount: Int? = null
    private var ivLike: ImageView? = null
    private var tvLike: TextView? = null
    private var updateHelper: LikeUpdateHelper? = null

    /** [type] is the look of the row; a null count shows the word alone. */
    fun initView(type: Int, isLike: Boolean, likeCount: Int?, ivLike: ImageView, tvLike: TextView, anim: Boolean = true) {
        this.isLike = isLike
        this.likeCount = likeCount
        this.ivLike = ivLike
        this.tvLike = tvLike
        show()
    }

    private fun show() {
        // Liked rows take the theme's primary color; others take the app_main_text_color_60
        // resource.
        val color = if (isLike) SkinTheme.colorPrimary() else R.color.app_main_text_color_60.toColorInt()
        ivLike?.setBackgroundColor(color)
        tvLike?.setTextColor(color)
        // Example: a null or 0 count shows 赞, and 5 shows "5".
        tvLike?.text = likeCount?.takeIf { it > 0 }?.toString() ?: "赞"
    }

    /** With [canLike], a tap of a signed-in user turns the like over and posts it. */
    fun initEvent(canLike: Boolean) {
        likeView.setOnClickListener {
            if (!canLike) return@setOnClickListener
            context.withLogin {
                isLike = !isLike
                // Example: a null count that becomes liked gives 1; a count of 0 that becomes
                // unliked gives -1, which is held at 0.
                likeCount = ((likeCount ?: 0) + if (isLike) 1 else -1).coerceAtLeast(0)
                show()
                // The row stays flipped whatever the post returns; nothing is sent when no helper
                // was set.
                updateHelper?.update(isLike)
            }
        }
    }

    fun setUpdateHelper(helper: LikeUpdateHelper) {
        updateHelper = helper
    }
}
