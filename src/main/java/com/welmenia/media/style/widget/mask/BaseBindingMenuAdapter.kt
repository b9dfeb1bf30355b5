/*
 * Row adapter whose rows are view bindings made by reflection from the subclass's second type
 * argument. The binding class is read once per adapter. It is inflated through its static inflate
 * method for each new holder and bound again in every convert call, so the subclass gets a typed
 * binding, the adapter position and the item.
 */
package com.welmenia.media.style.widget.mask

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmenia.media.extensions.bind
import java.lang.reflect.ParameterizedType

/** An adapter whose rows are the binding [VB] of the subclass's type argument. */
abstract class BaseBindingMenuAdapter<T, VB : ViewBinding> : BaseQuickAdapter<T, BaseViewHolder>(0) {

    @Suppress("UNCHECKED_CAST")
    private val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VB>

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // attachToParent is false because the RecyclerView adds the row itself.
        val binding = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ViewBinding
        return createBaseViewHolder(binding.root)
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        onBindViewHolder(bindingClass.bind(holder.itemView), holder.bindingAdapterPosition, item)
    }

    abstract fun onBindViewHolder(binding: VB, position: Int, bean: T?)
}
