/*
 * Drives the app's permission helpers on a BackendOptimizeActivity host under Robolectric. When
 * the camera permission is already held, a request calls onGranted at once. Otherwise it shows a
 * rationale dialog with the permission name in bold; after the positive button, a banner text view
 * sits in the content frame while the system request is pending and is gone once the answer
 * arrives. A denial at that point leads to a settings dialog, and its negative button ends in
 * onDenied. The standalone check helpers and the explain dialog are covered separately.
 */
package com.welmenia.media

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.welmenia.media.basiclib.R
import com.welmenia.media.permission.ForwardToSettingsDialog
import com.welmenia.media.permission.PermissionRationaleDialog
import com.welmenia.media.permission.getDeniedPermissions
import com.welmenia.media.permission.isGrantedPermission
import com.welmenia.media.permission.permissionExplainDialog
import com.welmenia.media.permission.requestPermission
import com.welmenia.media.style.ui.activity.BackendOptimizeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class PermissionTest : AppTest() {
    private lateinit var activity: FragmentActivity
    /**
     * This is set by the onGranted or onDenied callback of request(). Null means that neither
     * callback has run yet.
     */
    private var result: String? = null

    @Before
    fun host() {
        activity = Robolectric.buildActivity(BackendOptimizeActivity::class.java).setup().get()
    }

    private fun request() = activity.requestPermission("camera") {
        onGranted { result = "granted" }
        onDenied { result = "denied" }
    }

    /**
     * Plays the system's side of the request. It reads the last request that Robolectric recorded.
     * On a grant it also grants CAMERA in the shadow app, so that later permission checks agree
     * with the answer. It then feeds the result back through onRequestPermissionsResult with the
     * recorded request code and permissions.
     */
    private fun answer(grant: Int) {
        val asked = shadowOf(activity).lastRequestedPermission
        if (grant == PERMISSION_GRANTED) shadowOf(app).grantPermissions(CAMERA)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(grant))
        idleFor(100)
    }

    /**
     * Returns the text of the first TextView found directly under the content frame, or null when
     * none is attached. The pending-request banner is expected here.
     */
    private fun banner() = activity.findViewById<ViewGroup>(android.R.id.content).let { content ->
        (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<TextView>().firstOrNull()?.text?.toString()
    }

    @Test
    fun aRequestExplainsFirstThenEndsInTheSystemsAnswer() {
        shadowOf(app).grantPermissions(CAMERA)
        request()
        assertEquals("granted", result)
        // A permission that is already granted must not bring up any dialog.
        assertNull(ShadowDialog.getLatestDialog())

        result = null
        shadowOf(app).denyPermissions(CAMERA)
        request()
        val dialog = ShadowDialog.getLatestDialog() as PermissionRationaleDialog
        val message = dialog.findViewById<TextView>(R.id.tv_permission_message).text as Spanned
        // single() also fails the test unless the message holds exactly one bold span.
        val bold = message.getSpans(0, message.length, StyleSpan::class.java).single { it.style == Typeface.BOLD }
        assertEquals("拍照", message.subSequence(message.getSpanStart(bold), message.getSpanEnd(bold)).toString())
        dialog.positiveButton.performClick()
        idleFor(100)
        // The banner appears only after the rationale is accepted, while the system request is
        // still unanswered.
        assertEquals("权限申请：拍照", banner())
        answer(PERMISSION_GRANTED)
        assertEquals("granted", result)
        // Once the answer arrives, the banner is removed from the content frame.
        assertNull(banner())
    }

    @Test
    fun aPermanentDenialLeadsToSettingsThenOnDenied() {
        shadowOf(app).denyPermissions(CAMERA)
        request()
        (ShadowDialog.getLatestDialog() as PermissionRationaleDialog).positiveButton.performClick()
        idleFor(100)
        answer(PERMISSION_DENIED)
        // A denial after the rationale leads to the settings dialog rather than straight to
        // onDenied.
        val settings = ShadowDialog.getLatestDialog() as ForwardToSettingsDialog
        assertEquals("去设置", (settings.positiveButton as TextView).text.toString())
        // Declining to go to settings is the step that finally calls onDenied.
        settings.negativeButton.performClick()
        idleFor(100)
        assertEquals("denied", result)
    }

    @Test
    fun checksAndTheExplainDialog() {
        // A group name the helpers do not know is reported as not granted.
        assertFalse("unknown".isGrantedPermission())
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION)
        // With coarse location granted, fine location is the only entry left in the denied list
        // for the location group.
        assertEquals(listOf(ACCESS_FINE_LOCATION), "location".getDeniedPermissions())
        var runs = 0
        activity.permissionExplainDialog("unknown") { runs++ }
        // For an unknown group no dialog is shown, and the action runs at once.
        assertEquals(1, runs)
        activity.permissionExplainDialog("location") { runs++ }
        val dialog = ShadowDialog.getLatestDialog() as PermissionRationaleDialog
        dialog.negativeButton.performClick()
        // The negative button closes the dialog without running the action. The positive button,
        // used below, runs it exactly once.
        assertEquals(1, runs)
        assertFalse(dialog.isShowing)
        activity.permissionExplainDialog("location") { runs++ }
        (ShadowDialog.getLatestDialog() as PermissionRationaleDialog).positiveButton.performClick()
        assertEquals(2, runs)
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
    }
}
