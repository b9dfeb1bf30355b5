// Stand-in for the XPopup library: a popup is a dimmed layer over the activity's content holding
// the implementation's layout; a touch outside or dismiss() takes it away after its exit time.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

abstract class BasePopupView(context: Context, private val gravity: Int) : FrameLayout(context) {
    internal var autoOpenSoftInput = false
    internal var isDestroyOnDismiss = false
    lateinit var popupImplView: View
        private set
    var isShow = false
        private set

    protected abstract fun getImplLayoutId(): Int

    protected open fun onCreate() {}

    private fun activity(): Activity {
        var c = context
        while (c !is Activity) c = (c as ContextWrapper).baseContext
        return c
    }

    fun show(): BasePopupView {
        if (isShow) return this
        if (!::popupImplView.isInitialized) {
            setBackgroundColor(0x80000000.toInt())
            setOnClickListener { dismiss() }
            popupImplView = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
            popupImplView.isClickable = true
            addView(popupImplView, LayoutParams(popupImplView.layoutParams).apply { gravity = this@BasePopupView.gravity })
            onCreate()
        }
        activity().findViewById<ViewGroup>(android.R.id.content)
            .addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        isShow = true
        // Only an EditText that already has focus gets the keyboard, while XPopup itself focuses
        // the popup's first EditText before opening it.
        if (autoOpenSoftInput) {
            (findFocus() as? EditText)?.let {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(it, 0)
            }
        }
        return this
    }

    fun dismiss() {
        if (!isShow) return
        isShow = false
        // The view is removed after a fixed delay with no exit animation, whereas XPopup animates
        // the popup out first.
        postDelayed({
            (parent as? ViewGroup)?.removeView(this)
            if (isDestroyOnDismiss) removeAllViews()
        }, EXIT_DURATION)
    }

    companion object {
        const val EXIT_DURATION = 300L
    }
}

abstract class BottomPopupView(context: Context) : BasePopupView(context, Gravity.BOTTOM)

abstract class CenterPopupView(context: Context) : BasePopupView(context, Gravity.CENTER)
