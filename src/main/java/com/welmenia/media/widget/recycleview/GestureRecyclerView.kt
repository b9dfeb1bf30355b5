/*
 * Touch handling for a list nested inside a pager.
 */
package com.welmenia.media.widget.recycleview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/** A vertical list that keeps its drags from the pager it sits in. */
class GestureRecyclerView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // At the start of each gesture, asks every ancestor not to intercept it, so the pager
        // cannot take the drag; ViewGroup clears this request when the next gesture begins.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) parent?.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }
}
