/*
 * Bottom popup holding the text field, character counter and send button for BottomInputDialog.
 * onCreate binds the layout, colours it by ThemeStyle, caps input at maxLength and starts with
 * send disabled and the counter at zero. A CommentTextWatcher then keeps the counter and button
 * state current as text changes. Send passes the raw text to action and then dismisses; blank
 * checks happen in the callback from build.
 */
package com.welmenia.media.style.ui.dialog

import android.content.Context
import android.text.InputFilter
import com.lxj.xpopup.core.BottomPopupView
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toColorDrawable
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.toDrawable
import com.welmenia.media.style.R
import com.welmenia.media.style.common.ThemeStyle
import com.welmenia.media.style.databinding.DialogBottomCommentLayoutBinding
import com.welmenia.media.style.extensions.setUserCommentProtocol

/**
 * 底部输入框
 */
internal class BottomInputPopup(
    context: Context,
    private val style: ThemeStyle,
    private val maxLength: Int, //最大字符限制
    private val action: (String) -> Unit //提交按钮动作
) : BottomPopupView(context) {

    /**
     * The returned layout must be the one DialogBottomCommentLayoutBinding is generated from,
     * since onCreate binds popupImplView with it.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bottom_comment_layout
    }

    override fun onCreate() {
        val binding = DialogBottomCommentLayoutBinding.bind(popupImplView)
        //设置主题颜色
        when (style) {
            ThemeStyle.LIGHT -> {
                binding.rootView.background = R.color.white.toColorDrawable()
                binding.inputRoot.background = R.drawable.rect_comment_input_light_bg.toDrawable()
                binding.input.setTextColor(R.color.black.toColorInt())
                binding.textLength.setTextColor(R.color.app_main_text_color_90.toColorInt())
            }
            ThemeStyle.DARK -> {
                binding.rootView.background = R.color.dark.toColorDrawable()
                binding.inputRoot.background = R.drawable.rect_comment_input_dark_bg.toDrawable()
                binding.input.setTextColor(R.color.white.toColorInt())
                // Only the dark style overrides the hint colour; the light style keeps the
                // layout's hint colour.
                binding.input.setHintTextColor(R.color.lightGray.toColorInt())
                binding.textLength.setTextColor(R.color.darkGray.toColorInt())
            }
        }
        // Focusing the field here works with autoOpenSoftInput in build so that typing can start
        // at once.
        binding.input.requestFocus()
        //设置输入最大字符
        binding.input.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        //设置发送按钮默认样式，状态，默认不可用
        binding.btnCommit.setTextColor(R.color.text_trans_40.toColorInt())
        // The watcher only reacts to text changes, so this disabled state holds until the user
        // types.
        BottomInputDialog.setClickEnable(binding.btnCommit, false)
        // This matches the watcher's "$contentLength/$maxLength" format, for example "0/200" with
        // the default limit.
        binding.textLength.text = "0/$maxLength"
        //监听输入文本框变化
        binding.input.addTextChangedListener(CommentTextWatcher(binding, maxLength))
        //监听发送按钮点击
        binding.btnCommit.throttleClick {
            // The text is sent untrimmed, and action runs before dismiss, so the callback still
            // sees the popup showing.
            action(binding.input.text.toString())
            dismiss()
        }
        //评论须知
        binding.tvRule.setUserCommentProtocol()
    }
}
