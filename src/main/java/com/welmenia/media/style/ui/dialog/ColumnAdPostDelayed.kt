/*
 * A Runnable that, when run, routes to the in-app web page with the ad's link as jumpUrl, using
 * the context it was given.
 */
package com.welmenia.media.style.ui.dialog

import android.content.Context
import com.therouter.TheRouter
import com.welmenia.media.style.model.ColumnPopupModel

/** Opens the ad's link in the app's web page. */
class ColumnAdPostDelayed(private val model: ColumnPopupModel, private val context: Context) : Runnable {
    override fun run() {
        // A null or empty link makes run do nothing.
        if (!model.linkUrl.isNullOrEmpty()) {
            TheRouter.build("/webview/container").withString("jumpUrl", model.linkUrl).navigation(context)
        }
    }
}
