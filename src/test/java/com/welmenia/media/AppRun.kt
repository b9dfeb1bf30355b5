/*
 * Launches one activity of the app under Robolectric with a local backend and dumps what it shows.
 * It starts the server on port 18321 with the stubs data folder, signs the package and builds the
 * activity through setup. It then runs the main looper for about three seconds, walks the view
 * tree for visible texts and draws the window into a PNG with native graphics.
 */
package com.welmenia.media

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app under Robolectric with the backend stand-in: launches the activity named by
 * -Dapp.activity (MainActivity when empty), lets it settle, prints the texts on screen and writes
 * target/screen.png. Not a test: surefire leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
class AppRun {
    @Test
    fun run() {
        val backend = BackendServer(18321, File("stubs/backend/data"))
        // Example: an empty or unset property gives ".main.ui.activitys.MainActivity", which the
        // leading dot turns into com.welmenia.media.main.ui.activitys.MainActivity. A name without
        // a leading dot is used as written.
        val name = System.getProperty("app.activity").orEmpty().ifEmpty { ".main.ui.activitys.MainActivity" }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(if (name.startsWith(".")) "com.welmenia.media$name" else name) as Class<Activity>
        // Runs before the activity is built, so code that reads the package signature finds one.
        AppTest.installSigning(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(type).setup().get()
        // Thirty rounds of idling plus a 100 ms sleep let background work post its results to the
        // main thread.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        val root = activity.window.decorView
        fun texts(view: View): List<String> = when {
            // An invisible view hides its whole subtree from the list.
            view.visibility != View.VISIBLE -> emptyList()
            // Buttons and other TextView subclasses count too; blank texts are dropped.
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        println("== ${type.simpleName}")
        texts(root).forEach { println(it) }
        // For a full-screen window the size comes from the qualifiers: 360 by 760 dp at xxhdpi,
        // which is 1080 by 2280 pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== target/screen.png")
        backend.stop()
    }
}
