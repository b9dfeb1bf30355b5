/*
 * Custom PermissionX rationale dialogs built on one layout with a message, a positive button that
 * goes on with the request, and a negative one. PermissionX reads the buttons and the permissions
 * to request through the overrides. The settings variant only swaps the message and the button
 * text.
 */
package com.welmenia.media.permission

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.permissionx.guolindev.dialog.RationaleDialog
import com.welmenia.media.basiclib.R
import com.welmenia.media.extensions.toText

/** Why the app asks for [deniedList]; the positive button goes on with the request. */
open class PermissionRationaleDialog(
    context: Context,
    private val deniedList: List<String>,
    private val message: CharSequence,
    private val positiveText: CharSequence = toText(R.string.txt_permission_ok)
) : RationaleDialog(context) {

    /**
     * The layout is set after super.onCreate, and the window background is made transparent so
     * that only the layout's own background shows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permission)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<TextView>(R.id.tv_permission_message).text = message
        findViewById<TextView>(R.id.btn_permission_positive).text = positiveText
    }

    /**
     * These look up views in the content set in onCreate, so they find them only after it has run.
     */
    override fun getPositiveButton(): View = findViewById(R.id.btn_permission_positive)

    override fun getNegativeButton(): View = findViewById(R.id.btn_permission_negative)

    override fun getPermissionsToRequest(): List<String> = deniedList
}

/** For permissions denied for good: the positive button opens the app's settings. */
class ForwardToSettingsDialog(context: Context, deniedList: List<String>) : PermissionRationaleDialog(
    context, deniedList, toText(R.string.txt_permission_settings), toText(R.string.txt_permission_go_settings)
)
