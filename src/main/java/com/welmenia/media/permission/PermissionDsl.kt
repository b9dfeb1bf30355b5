/*
 * Collects granted and denied callbacks from a DSL block; calling a setter again replaces the
 * earlier callback.
 */
package com.welmenia.media.permission

class PermissionDsl {
    internal var onGranted: (() -> Unit)? = null
    internal var onDenied: (() -> Unit)? = null

    fun onGranted(block: () -> Unit) { onGranted = block }

    fun onDenied(block: () -> Unit) { onDenied = block }
}
