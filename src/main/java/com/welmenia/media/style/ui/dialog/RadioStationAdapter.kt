/*
 * Binds RSBean items into list rows. Each bind gives the row a new rounded light-gray background,
 * loads the cover image from logoUrl and sets the title.
 */
package com.welmenia.media.style.ui.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.background.drawable.DrawableCreator
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.factory.imageloader.loadImage
import com.welmenia.media.style.R
import com.welmenia.media.style.databinding.DialogItemRadioStationBinding

/**
 * The layoutId passed in must be the item layout DialogItemRadioStationBinding binds to, since
 * convert binds itemView with it.
 */
class RadioStationAdapter(layoutId: Int) : BaseQuickAdapter<RSBean, BaseViewHolder>(layoutId) {
    override fun convert(holder: BaseViewHolder, item: RSBean) {
        val binding = DialogItemRadioStationBinding.bind(holder.itemView)
        //重置背景
        binding.root.background = DrawableCreator.Builder().apply {
            // 4f is converted from dp to pixels, so the corner radius stays the same across screen
            // densities.
            setCornersRadius(4f.dp2px())
            setSolidColor(R.color.color_F8F8F8.toColorInt())
        }.build()
        //加载封面
        binding.ivCover.loadImage(item.logoUrl, R.mipmap.pic_placeholder_1_1, R.mipmap.pic_placeholder_1_1)
        //电台名称
        binding.tvName.text = item.title
    }
}
