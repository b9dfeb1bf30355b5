/*
 * Shows a text banner over the activity while PermissionX runs a system permission request.
 * onTogetherShownReason watches the activity's fragment manager. Attaching PermissionX's
 * InvisibleFragment triggers onShow, and detaching it triggers onDismiss and removes the watcher.
 * CustomTogetherShownReasonCallback adds the banner to the content view on show and removes it on
 * dismiss, choosing its text by the same keys as PermissionCompat.
 */
package com.welmenia.media.permission

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.permissionx.guolindev.request.InvisibleFragment
import com.permissionx.guolindev.request.PermissionBuilder
import com.welmenia.media.basiclib.R
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.getActivity
import com.welmenia.media.extensions.toText

/** Shown beside the system's permission dialog, for as long as it is up. */
interface TogetherShownReasonCallback {
    fun onShow()
    fun onDismiss()
}

/** A banner at the top of the activity saying what the permission of [key] is for. */
class CustomTogetherShownReasonCallback(private val context: Context, private val key: String) : TogetherShownReasonCallback {
    /**
     * The banner added by onShow, kept so that onDismiss can remove it; null while none is shown.
     */
    private var banner: TextView? = null

    override fun onShow() {
        // Without an activity behind the context there is no content view to add to, so nothing is
        // shown.
        val content = context.getActivity()?.findViewById<ViewGroup>(android.R.id.content) ?: return
        // An unknown key returns before any banner is made.
        val feature = when (key) {
            "camera" -> R.string.txt_permission_capture
            "record_video" -> R.string.txt_permission_video_capture
            "audio" -> R.string.picture_tape
            "storage" -> R.string.txt_local_album
            "location" -> R.string.txt_geographical_position
            else -> return
        }
        banner = TextView(context).apply {
            text = "${toText(R.string.txt_permission_title)}：${toText(feature)}"
            setTextColor(Color.WHITE)
            setBackgroundColor(0xCC000000.toInt())
            // The padding is 12dp in pixels, e.g. 36 at density 3.0.
            val padding = 12f.dp2px().toInt()
            setPadding(padding, padding, padding, padding)
        }
        // Added as the last child of the content frame, at full width and pinned to the top, so it
        // draws above the page's views.
        content.addView(banner, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
    }

    override fun onDismiss() {
        // Removes the banner from whatever parent holds it; a second onDismiss finds null and does
        // nothing.
        banner?.let { (it.parent as? ViewGroup)?.removeView(it) }
        banner = null
    }
}

/**
 * Calls [callback] while the system dialog is up: PermissionX asks through its invisible fragment,
 * added when the system request starts and removed when the request ends.
 */
fun PermissionBuilder.onTogetherShownReason(callback: TogetherShownReasonCallback): PermissionBuilder {
    val fragmentManager = activity.supportFragmentManager
    // Registered with recursive true, so fragments attached through child fragment managers are
    // reported too.
    fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            if (f is InvisibleFragment) callback.onShow()
        }

        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            if (f is InvisibleFragment) {
                callback.onDismiss()
                // Unregistered on the first detach of an InvisibleFragment, so one registration
                // covers one request.
                fragmentManager.unregisterFragmentLifecycleCallbacks(this)
            }
        }
    }, true)
    // Returns the builder so that the call can be chained.
    return this
}
