/*
 * Defines where downloads land; the mini-program folder is "uniapp" under the app's files
 * directory.
 */
package com.welmenia.media.utils.download.dir

import com.blankj.utilcode.util.Utils
import java.io.File

/** A folder that downloads go to. */
abstract class DownloadDir {
    abstract val dir: File
}

/** The app's private folder of mini-program packages. */
object PrivateUniAppFileDir : DownloadDir() {
    /**
     * Computed on every read and not created here; download makes any missing parent folders.
     */
    override val dir: File get() = File(Utils.getApp().filesDir, "uniapp")
}
