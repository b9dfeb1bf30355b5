/*
 * Centered popup that shows an image and title from a ColumnPopupModel, with a cancel button and a
 * confirm button. Cancel only dismisses the popup.
 */
package com.welmenia.media.style.ui.dialog

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.factory.imageloader.loadImage
import com.welmenia.media.style.R
import com.welmenia.media.style.databinding.DialogAdColumnBinding
import com.welmenia.media.style.extensions.drawablePressed
import com.welmenia.media.style.model.ColumnPopupModel

internal class ColumnAdPopup(
    context: Context,
    private val model: ColumnPopupModel
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ad_column
    }

    override fun onCreate() {
        val binding = DialogAdColumnBinding.bind(popupImplView)
        //加载广告
        binding.adImage.loadImage(model.imgUrl, R.mipmap.pic_placeholder_3_4, R.mipmap.pic_placeholder_3_4)
        //标题
        binding.adTitle.text = model.name
        //取消按钮
        binding.adCancel.throttleClick { dismiss() }
        //确定按钮
        binding.adSure.drawablePressed()
        // Confirm dismisses first, then posts ColumnAdPostDelayed to this view's queue to run 100
        // ms later.
        binding.adSure.throttleClick {
            dismiss()
            postDelayed(ColumnAdPostDelayed(model, context), 100)
        }
    }
}
