/*
 * Binds one comment row: avatar, name, text, time with IP attr, pin and review markers, a like
 * control, a reply button and an optional quoted source comment. canLike and canComment switch
 * liking and replying, and contentType passes through to the reply dialog. A successful reply
 * shows a toast, adds points for the content and posts true under the comment_success key.
 */
package com.welmenia.media.style.ui.adapter

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.view.isVisible
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.extensions.getActivity
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.toText
import com.welmenia.media.factory.imageloader.loadImage
import com.welmenia.media.style.R
import com.welmenia.media.style.databinding.AppCommonItem19Binding
import com.welmenia.media.style.extensions.formatTime
import com.welmenia.media.style.extensions.isCommentTextColor
import com.welmenia.media.style.model.CommentList
import com.welmenia.media.style.ui.dialog.BottomInputDialog
import com.welmenia.media.style.utils.IntegralManager
import com.welmenia.media.style.widget.mask.BaseBindingMenuAdapter
import com.welmenia.media.style.widget.superLike.LikeHelper
import com.welmenia.media.style.widget.superLike.LikeUpdateHelper
import com.welmenia.media.utils.UserSaved

class CommentDetailAdapter(
    private val canComment: Boolean,
    private val canLike: Boolean,
    private val contentType: Int
) : BaseBindingMenuAdapter<CommentList, AppCommonItem19Binding>() {

    override fun onBindViewHolder(
        binding: AppCommonItem19Binding, position: Int, bean: CommentList?
    ) {
        binding.ivHead.loadImage(
            bean?.userHeaderImage,
            R.mipmap.pic_login_avatar_def,
            R.mipmap.pic_login_avatar_def
        )

        binding.commentName.text = bean?.userName
        // Authorized authors get color_E03131; a null bean or any other author gets
        // app_main_text_color_60.
        binding.commentName.setTextColor(toColorInt(if (bean?.isAuthorized == true) R.color.color_E03131 else R.color.app_main_text_color_60))

        //评论内容
        binding.atlasMessage.text = bean?.content
        //设置时间
        val time = bean?.createTime.formatTime()
        // With a formatted time the text is the time, then " · IP" and the attr; when the time is
        // null or blank, only "IP " and the attr remain.
        binding.tvCommentTime.text =
            if (time.isNullOrBlank()) "IP ".plus(bean?.attr)
            else bean?.createTime.formatTime().plus(" · IP").plus(bean?.attr)

        //设置置顶
        binding.commentTvTop.visibility = if (bean?.isTop == true) VISIBLE else GONE
        //评论状态 : 1=等待审核
        binding.commentStatus.visibility =
            if (bean?.statusId == 1 && bean.userId == UserSaved.userId) VISIBLE else GONE
        // The label text is set on every bind but shows only for the viewer's own comment with
        // statusId 1, and then the like row is hidden, so a pending own comment cannot be liked.
        binding.commentStatus.text = toText(R.string.str_apply_state_review)
        binding.llLike.visibility = if (binding.commentStatus.isVisible) GONE else VISIBLE

        //点赞逻辑
        val updateHelper = LikeUpdateHelper(context, bean?.commentId, bean?.content, 21)
        val likeHelper = LikeHelper(context, binding.llLike)
        // A null bean binds as not liked with a null count, without animation.
        likeHelper.initView(
            3,
            bean?.isLiked ?: false,
            bean?.totalLike?.toInt(),
            binding.ivLike,
            binding.tvLike,
            anim = false
        )
        likeHelper.initEvent(canLike)
        likeHelper.setUpdateHelper(updateHelper)

        // The reply label's color follows canComment, and the click handler also returns early
        // when it is false.
        binding.tvCommentReply.isCommentTextColor(canComment)
        //回复评论事件
        binding.tvCommentReply.throttleClick(action = { view ->
            if (!canComment) return@throttleClick
            //有顶级评论则沿用其ID，否则以当前评论作为顶级评论
            val topId = if (bean?.topId != "0") bean?.topId else bean?.commentId
            view.context.getActivity()?.let { activity ->
                bean?.let { bean ->
                    // 仅状态为 2 的评论可回复
                    if (bean.statusId == 2) {
                        // The reply targets this comment and its author under topId: a top-level
                        // comment with topId "0" and commentId 55 opens thread 55, and a reply in
                        // it with topId 55 stays in thread 55. Nothing opens unless statusId is 2.
                        BottomInputDialog.reply(
                            activity,
                            bean.contentId,
                            bean.content,
                            contentType,
                            topId,
                            bean.commentId,
                            bean.userId
                        ) {
                            ToastUtils.showShort(toText(R.string.txt_success_reply))
                            IntegralManager().addIntegralComment(bean.contentId)
                            // Observers of the comment_success key receive true; this adapter does
                            // not listen for it.
                            LiveEventBus.get("comment_success", Boolean::class.java).post(true)
                        }
                    }
                }
            }
        })

        // 显示回复内容
        if (!(bean?.isReplySourceIsFeedbackFlag == true)) {
            // 不是回复
            binding.liFeedback.visibility = GONE
        } else {
            // 判断是否删除
            if (bean.isFeedbackSourceIsExist) {
                // 存在
                binding.liFeedback.visibility = VISIBLE
                // Reaching this branch proves bean is non-null; an existing source with empty text
                // still hides the quote.
                if (bean.feedbackSourceCommentInfo.isNullOrEmpty()) {
                    binding.liFeedback.visibility = GONE
                } else {
                    // SpanUtils colors only the preceding append, so just the "@name：" prefix
                    // follows the quoted author's authorization and the quoted text keeps the
                    // default color.
                    binding.tvFeedback.text = SpanUtils()
                        .append("@".plus(bean.feedbackUserName).plus("："))
                        .setForegroundColor(toColorInt(if (bean.isFeedbackUserIsAuthorized) R.color.color_E03131 else R.color.app_main_text_color_60))
                        .append(bean.feedbackSourceCommentInfo ?: "")
                        .create()
                }
            } else {
                // 不存在
                binding.tvFeedback.setText(R.string.str_not_showing)
                // A deleted source still shows the quote area, holding the not-showing
                // placeholder.
                binding.liFeedback.visibility = VISIBLE
            }
        }
    }
}
