/*
 * Maps the app's permission-group keys to Android manifest permissions.
 * CustomTogetherShownReasonCallback uses the same five keys to pick its banner text.
 */
package com.welmenia.media.permission

import android.Manifest

/**
 * Keys match exactly and case-sensitively; anything else returns null instead of an empty array.
 */
object PermissionCompat {
    /** The permissions of a group by its key; null for an unknown key. */
    fun getPermissionByKey(key: String): Array<String>? = when (key) {
        "camera" -> arrayOf(Manifest.permission.CAMERA)
        "record_video" -> arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        "audio" -> arrayOf(Manifest.permission.RECORD_AUDIO)
        "storage" -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        "location" -> arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        else -> null
    }
}
