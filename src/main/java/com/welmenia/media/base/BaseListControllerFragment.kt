/*
 * Base for fragments that inject their route extras in onCreate and defer the first data load to
 * their first onResume, running it again whenever the view is rebuilt.
 */
package com.welmenia.media.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.therouter.TheRouter

/** A list page: the route's extras are injected on creation, and the page loads the first time it is shown. */
abstract class BaseListControllerFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    /**
     * Cleared in onDestroyView, so a fragment whose view is destroyed and recreated, as on the
     * back stack, calls lazyInit again on its next resume.
     */
    private var isLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TheRouter.inject(this)
    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            isLoaded = true
            lazyInit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
    }

    abstract fun lazyInit()

    /** The page's answer to its tab being tapped again. */
    open fun onReturnTop() {}
}
