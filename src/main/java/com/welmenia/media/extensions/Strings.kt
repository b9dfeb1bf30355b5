/*
 * Small string helpers: logging at error level under a tag, and a lowercase hexadecimal MD5
 * digest.
 */
package com.welmenia.media.extensions

import android.util.Log
import com.blankj.utilcode.util.EncryptUtils

const val emptyJson = "{}"

fun String.error(tag: String) {
    Log.e(tag, this)
}

fun String.md5(): String = EncryptUtils.encryptMD5ToString(this).lowercase()
