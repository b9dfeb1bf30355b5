/*
 * Adds the stored user's token to urls as a query parameter.
 */
package com.welmenia.media.utils

import android.net.Uri

object PathUtils {
    /** The url with the signed-in user's token as its "token" parameter. */
    fun withTokenUrl(url: String?): String? {
        // Without a token the url comes back unchanged, even when it is null.
        val token = UserSaved.getUserInfo()?.token ?: return url
        return url?.let { Uri.parse(it).buildUpon().appendQueryParameter("token", token).build().toString() }
    }
}
