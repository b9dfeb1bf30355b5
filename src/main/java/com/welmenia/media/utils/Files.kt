/*
 * Deletes a file or folder tree and returns true if the path was already absent or was removed.
 */
package com.welmenia.media.utils

import java.io.File

fun deleteFile(path: String): Boolean = File(path).let { !it.exists() || it.deleteRecursively() }
