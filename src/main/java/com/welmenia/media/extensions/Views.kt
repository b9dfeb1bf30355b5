/*
 * View helpers for throttling clicks, finding the activity behind a context, updating and
 * scrolling lists, and reflective view binding that a fragment delegate caches per view instance.
 */
package com.welmenia.media.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/** Ignores clicks that follow the last handled one within [interval] ms. */
fun <T : View> T.throttleClick(interval: Long = 500L, action: (T) -> Unit) {
    // Kept in the listener's closure, so each throttleClick call gets its own window and the first
    // click always runs. For example, with interval 500, clicks at 0, 300 and 600 ms run, are
    // dropped and run in turn.
    var last: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == null || now - last!! >= interval) {
            last = now
            action(this)
        }
    }
}

/**
 * Unwraps ContextWrapper layers one base context at a time until it meets an Activity. A context
 * that ends in a non-wrapper, such as the application's, yields null.
 */
fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

/** Runs [block] once the list is not in a layout pass, so it sees the adapter's latest state. */
fun RecyclerView.notifyChanged(block: () -> Unit) {
    if (isComputingLayout) post(block) else block()
}

/**
 * On a LinearLayoutManager the item lands flush at the start with offset 0; other layout managers
 * fall back to plain scrollToPosition.
 */
fun RecyclerView.scrollToPositionCompat(position: Int) {
    (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0) ?: scrollToPosition(position)
}

/**
 * Calls the binding class's static bind(View) through reflection; a class without that method
 * throws NoSuchMethodException.
 */
@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> Class<T>.bind(view: View): T = getMethod("bind", View::class.java).invoke(null, view) as T

/** The binding of the fragment's current view, made again when the view is. */
fun <T : ViewBinding> Fragment.viewBinding(clazz: Class<T>) = object : ReadOnlyProperty<Fragment, T> {
    private var view: View? = null
    private var binding: T? = null
    override fun getValue(thisRef: Fragment, property: kotlin.reflect.KProperty<*>): T {
        // requireView throws when the property is read while the fragment has no view.
        val current = thisRef.requireView()
        // Identity check: a recreated view gets a fresh binding, while the same view reuses the
        // cached one.
        if (current !== view) {
            view = current
            binding = clazz.bind(current)
        }
        return binding!!
    }
}
