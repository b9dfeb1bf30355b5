/*
 * Wraps comment posting, collecting and like-helper creation for one piece of content, identified
 * by the contentId, sourceName and contentType fixed at construction. showCommentInput opens a
 * light or dark input dialog according to the theme. On success it shows a toast, runs the
 * caller's action and then awards comment points. collect hands the request to DefaultRepository
 * and passes the status it reports back to the caller.
 */
package com.welmenia.media.style.widget.bottomToolView

import androidx.fragment.app.FragmentActivity
import com.welmenia.media.extensions.toText
import com.welmenia.media.extensions.toast
import com.welmenia.media.style.R
import com.welmenia.media.style.api.DefaultRepository
import com.welmenia.media.style.common.ThemeStyle
import com.welmenia.media.style.ui.dialog.BottomInputDialog
import com.welmenia.media.style.utils.IntegralManager
import com.welmenia.media.style.widget.superLike.LikeUpdateHelper

class BottomToolViewHelper(val activity: FragmentActivity, val contentId: String?,
                            val sourceName: String?, val contentType: Int) {

    /**
     * Builds a new LikeUpdateHelper on every call, so callers that need shared like state should
     * keep the returned instance.
     */
    fun getLikeUpdateHelper() =
        LikeUpdateHelper(activity, contentId, sourceName, contentType)

    /**
     * 发表评论
     */
    fun showCommentInput(style: ThemeStyle, doneAction: () -> Unit) {
        when (style) {
            // A null sourceName is sent to the dialog as an empty string. The same happens in the
            // DARK branch and in collect.
            ThemeStyle.LIGHT -> BottomInputDialog.commentStyleLight(activity, contentId, sourceName ?: "", contentType) {
                // The success toast is shown first, then doneAction runs, then points are
                // requested, so a caller's action runs before the integral request is made.
                toast(R.string.txt_comment_success.toText())
                doneAction()
                //添加或修改评论增加积分
                IntegralManager().addIntegralComment(contentId)
            }
            ThemeStyle.DARK -> BottomInputDialog.commentStyleDark(activity, contentId, sourceName ?: "", contentType) {
                toast(R.string.txt_comment_success.toText())
                doneAction()
                //添加或修改评论增加积分
                IntegralManager().addIntegralComment(contentId)
            }
        }
    }

    /**
     * 收藏
     */
    fun collect(collectStatus: Boolean, collectAction: (Boolean) -> Unit) {
        // A null or empty contentId makes collect do nothing at all, so collectAction is never
        // called in that case.
        if (!contentId.isNullOrEmpty()) {
            DefaultRepository.run {
                updateCollectStatus(activity, contentId, sourceName ?: "", contentType, collectStatus) { collect ->
                    collectAction(collect)
                }
            }
        }
    }
}
