/*
 * Opens a bottom text-input popup and routes what the user submits. Every public entry point goes
 * through build, which shows a BottomInputPopup through XPopup and hands it a callback that runs
 * inside context.withLogin. The comment and reply callbacks need non-blank text and a non-blank
 * contentId, wrap them in a CommentParamModel with UserSaved.userId, and pass it to
 * DefaultRepository.addCommentOrReply. On that call's first callback they run action, and on its
 * second they toast its message. show only checks that the text is not blank, and setClickEnable
 * styles the send button for the popup and its text watcher.
 */
package com.welmenia.media.style.ui.dialog

import android.content.Context
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.lxj.xpopup.XPopup
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.toast
import com.welmenia.media.style.R
import com.welmenia.media.style.api.DefaultRepository
import com.welmenia.media.style.common.ThemeStyle
import com.welmenia.media.style.extensions.CornersRadius
import com.welmenia.media.style.extensions.drawableBackground
import com.welmenia.media.style.model.CommentParamModel
import com.welmenia.media.style.ui.popup.withLogin
import com.welmenia.media.theme.SkinTheme
import com.welmenia.media.utils.UserSaved

/**
 * 自定义弹出框
 */
object BottomInputDialog {

    @JvmStatic
    fun commentStyleLight(context: Context, contentId: String?, sourceName: String, type: Int, action: () -> Unit) {
        comment(context, contentId, sourceName, type, ThemeStyle.LIGHT, action)
    }

    @JvmStatic
    fun commentStyleDark(context: Context, contentId: String?, sourceName: String, type: Int, action: () -> Unit) {
        comment(context, contentId, sourceName, type, ThemeStyle.DARK, action)
    }

    @JvmStatic
    private fun comment(context: Context, contentId: String?, sourceName: String, contentType: Int, style: ThemeStyle = ThemeStyle.LIGHT, action: () -> Unit) {
        build(context, style) {
            context.withLogin {
                // Both checks use a non-short-circuit and, and either one failing gives the
                // empty-comment toast. For example, text "  " with contentId "42" is rejected, and
                // so is "nice" with a null contentId.
                if (it.isNotBlank().and(!contentId.isNullOrBlank())) {
                    val model = CommentParamModel(it, contentId, sourceName, contentType, UserSaved.userId)
                    DefaultRepository.addCommentOrReply(context, model, contentType, {
                        action()
                    }, {
                        Toast.makeText(context, it, Toast.LENGTH_LONG).show()
                    })
                } else {
                    // This uses the toast extension with a string resource, unlike the repository
                    // error, which uses Toast.makeText with the returned message.
                    toast(R.string.txt_canot_empty_comment.toText())
                }
            }
        }
    }

    @JvmStatic
    fun reply(context: Context, contentId: String?, sourceName: String, contentType: Int, topId: String?, parentId: String?, feedbackUserId: String?, action: () -> Unit) {
        // Replies always use the light style; no dark variant exists here.
        build(context, ThemeStyle.LIGHT) {
            context.withLogin {
                if (it.isNotBlank().and(!contentId.isNullOrBlank())) {
                    // topId, parentId and feedbackUserId are passed as given and may be null;
                    // otherwise the model matches the comment case.
                    val model = CommentParamModel(it, contentId, sourceName, contentType, UserSaved.userId, topId, parentId, feedbackUserId)
                    DefaultRepository.addCommentOrReply(context, model, contentType, {
                        action()
                    }, {
                        Toast.makeText(context, it, Toast.LENGTH_LONG).show()
                    })
                } else {
                    toast(R.string.txt_canot_empty_reply.toText())
                }
            }
        }
    }

    @JvmStatic
    fun show(context: Context, maxLength: Int = 200, action: (String) -> Unit) {
        // show uses the default light style and forwards non-blank text to action without any
        // contentId check or repository call.
        build(context, maxLength = maxLength) {
            context.withLogin { if (it.isNotBlank()) action(it) else toast(R.string.txt_cannot_empty_content.toText()) }
        }
    }

    /**
     * maxLength defaults to 200 and drives both the input length filter and the counter text in
     * the popup.
     */
    private fun build(context: Context, style: ThemeStyle = ThemeStyle.LIGHT, maxLength: Int = 200, action: (String) -> Unit) {
        // isDestroyOnDismiss(true) means each call builds a fresh popup, and autoOpenSoftInput
        // raises the keyboard when it opens.
        XPopup.Builder(context)
            .autoOpenSoftInput(true)
            .isViewMode(false)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(BottomInputPopup(context, style, maxLength, action))
            .show()
    }

    /**
     * 设置发送按钮状态，是否可用
     */
    internal fun setClickEnable(view: AppCompatTextView, enable: Boolean) {
        // When enabled, the button gets a 4f-rounded background with alpha 0.08 and the skin
        // primary text color; when disabled, it gets a gray background and translucent text.
        if (enable) {
            view.drawableBackground(
                alpha = 0.08f,
                cornersRadius = CornersRadius(4f)
            )
            view.setTextColor(SkinTheme.colorPrimary())
        } else {
            view.drawableBackground(
                backgroundColor = R.color.color_D3D3D3.toColorInt(),
                cornersRadius = CornersRadius(4f)
            )
            view.setTextColor(R.color.text_trans_40.toColorInt())
        }
        // Both flags follow enable, so a disabled button is also marked not clickable, not just
        // restyled.
        view.isEnabled = enable
        view.isClickable = enable
    }
}
