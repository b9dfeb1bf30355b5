/*
 * Layout that switches visibility between its content children and three built-in state views. The
 * state views are added lazily on the first show call, after any inflated content, so they sit on
 * top. onRefresh stores the block that showLoading runs each time.
 */
package com.welmenia.media.widget.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Shows its content, or a loading, empty or error state over it. showLoading runs the refresh
 * block; a tap on the error state shows loading again.
 */
class StateLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var refresh: (StateLayout.() -> Unit)? = null
    private val loadingView = ProgressBar(context)
    private val emptyView = stateText("暂无数据")
    private val errorView = stateText("加载失败，点击重试").apply { setOnClickListener { showLoading() } }
    private val stateViews = listOf(loadingView, emptyView, errorView)

    private fun stateText(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
    }

    fun onRefresh(block: StateLayout.() -> Unit): StateLayout {
        refresh = block
        return this
    }

    private fun show(state: View?) {
        // The parent check makes each state view get added only once.
        stateViews.forEach { if (it.parent == null) addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)) }
        for (i in 0 until childCount) getChildAt(i).let {
            // Example: showEmpty hides the content and the other two states; showContent shows
            // every non-state child and hides all three states.
            it.visibility = if (it === state || (state == null && it !in stateViews)) VISIBLE else GONE
        }
    }

    fun showLoading() {
        show(loadingView)
        // The block runs after loading is shown, so it can call showContent, showEmpty or
        // showError when it is done.
        refresh?.invoke(this)
    }

    fun showEmpty() = show(emptyView)

    fun showError() = show(errorView)

    fun showContent() = show(null)
}
