/*
 * Base class for Robolectric tests of the app. Each test gets a fresh local backend on port 18321,
 * stopped afterwards, plus helpers that drive the main looper. Tests stage a user with signIn,
 * which commits the same preferences file and key that UserSaved reads, then poll with waitFor for
 * async results or step the clock with idleFor. installSigning is also used by AppRun.
 */
package com.welmenia.media

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import backend.BackendServer
import com.google.gson.Gson
import com.welmenia.media.model.UserInfo
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSigningInfo
import java.io.File
import java.time.Duration

/** The app as it starts, with the backend stand-in on the manifest's port. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var backend: BackendServer
    /**
     * The cast holds only when the manifest's application class is MediaApplication.
     */
    val app: MediaApplication get() = RuntimeEnvironment.getApplication() as MediaApplication

    @Before
    fun startBackend() {
        backend = BackendServer(18321, File("stubs/backend/data"))
    }

    @After
    fun stopBackend() = backend.stop()

    /** Runs the main looper until [done], failing after [timeoutMs]. */
    fun waitFor(timeoutMs: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // The check comes after idling, so a result posted during the latest run is seen; done
            // is also tested once more before the timeout throws.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            // Sleeping gives network threads time to progress between looper runs.
            Thread.sleep(20)
        }
    }

    /** Runs the main looper and its clock for [ms]; for results that must not come, and delays. */
    fun idleFor(ms: Long = 500) {
        // Example: 500 ms gives 25 steps of 20 ms; values under 20 give no steps.
        repeat((ms / 20).toInt()) {
            // Advancing the looper clock releases delayed messages, and the sleep gives real
            // threads the same amount of time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Stores a user as sign-in does. */
    fun signIn(userId: String = "u1") = app.getSharedPreferences("user_saved", Context.MODE_PRIVATE).edit()
        .putString("user_info", Gson().toJson(UserInfo(userId, "读者", null, "token-$userId"))).commit()

    /**
     * The first child of android.R.id.content is the root of the layout the activity set.
     */
    fun Activity.contentRoot(): View = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    companion object {
        /** Gives the package a signing certificate, as an installed package has. */
        fun installSigning(context: Context) {
            val info = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            // Both the signing info and the deprecated signatures array are set, so either API
            // returns the same certificate.
            info.signingInfo = SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature("3082016a30820113a0030201"))) }
            @Suppress("DEPRECATION")
            info.signatures = arrayOf(Signature("3082016a30820113a0030201"))
        }
    }
}
