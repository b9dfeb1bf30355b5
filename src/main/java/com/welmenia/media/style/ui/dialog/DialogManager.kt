/*
 * Keeps at most one non-cancelable progress dialog. wait dismisses any earlier dialog before
 * showing a new one, and waitDismiss closes it and drops the reference.
 */
package com.welmenia.media.style.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** The app's one waiting dialog. */
object DialogManager {
    private var waitDialog: Dialog? = null

    fun wait(context: Context) {
        waitDismiss()
        waitDialog = Dialog(context).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
            show()
        }
    }

    fun waitDismiss() {
        waitDialog?.takeIf { it.isShowing }?.dismiss()
        // Cleared even if the dialog was not showing, so its context is no longer held.
        waitDialog = null
    }
}
