/*
 * Base activity whose layout comes from the id given to the AppCompatActivity constructor.
 * viewBinding binds a subclass's ViewBinding to that layout on first use.
 */
package com.welmenia.media.style.base

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.welmenia.media.extensions.bind
import com.welmenia.media.widget.toolbar.TitleBar

open class BaseActivity(@LayoutRes layoutId: Int) : AppCompatActivity(layoutId) {

    fun showTitleBarLightCompat(titleBar: TitleBar) = titleBar.showTitleBarLightCompat()

    /** The binding of the content view that the layout constructor set, made on first use. */
    inline fun <reified T : ViewBinding> viewBinding() = lazy(LazyThreadSafetyMode.NONE) {
        // The content frame's first child exists only after the layout is set in onCreate. NONE
        // skips locking, so read the binding from the main thread.
        val root: View = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
            ?: error("Call setContentView or Use Activity's secondary constructor passing layout res id.")
        T::class.java.bind(root)
    }
}
