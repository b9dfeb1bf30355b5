/*
 * Tells whether voice reading is on, judged by the manifest's voice id.
 */
package com.welmenia.media.utils

object SpeakUtils {
    /** The iFlytek voice engine is on when the package names a voice id. */
    fun isIFlytekEnable(): Boolean = ManifestUtils.getVoiceId() != null
}
