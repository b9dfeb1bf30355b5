/*
 * Fills one row per apply with its text, where a tap reports the row's position to onDetail, and a
 * like label. A partial rebind that carries payload_interact redraws only the like label, so a
 * like change does not rebind the text.
 */
package com.welmenia.media.platform.ui.adapter

import android.view.View
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.platform.R
import com.welmenia.media.platform.model.PlatformDetailModel

/**
 * The apply rows of [fragment]'s list (reached by a label tap when [isClickLabel]). A tap on the
 * text opens the detail through [onDetail]; my own applies show no like row.
 */
class ApplyAdapter(
    fragment: Fragment,
    isClickLabel: Boolean,
    private val isMyApply: Boolean,
    private val onDetail: (Int) -> Unit
) : BaseQuickAdapter<PlatformDetailModel, BaseViewHolder>(R.layout.platform_item_apply) {

    override fun convert(holder: BaseViewHolder, item: PlatformDetailModel) {
        holder.setText(R.id.tv_content, item.content)
        // bindingAdapterPosition is read at tap time, so it follows rows that moved after binding.
        holder.getView<View>(R.id.tv_content).setOnClickListener { onDetail(holder.bindingAdapterPosition) }
        bindInteract(holder, item)
    }

    /**
     * Payloads without payload_interact leave the row unchanged.
     */
    override fun convert(holder: BaseViewHolder, item: PlatformDetailModel, payloads: List<Any>) {
        if (payloads.contains("payload_interact")) bindInteract(holder, item)
    }

    private fun bindInteract(holder: BaseViewHolder, item: PlatformDetailModel) {
        holder.setGone(R.id.tv_like, isMyApply)
        // The label is one of two prefixes chosen by isLike followed by the count, e.g. likeCount
        // 12 ends in 12. For the user's own applies it is gone.
        holder.setText(R.id.tv_like, (if (item.isLike) "已赞 " else "赞 ") + item.likeCount)
    }
}
