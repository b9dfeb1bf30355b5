/*
 * Asks the server to award the signed-in user points for a comment, without waiting for or reading
 * the answer.
 */
package com.welmenia.media.style.utils

import com.drake.net.Post
import com.drake.net.utils.scopeNet
import com.welmenia.media.network.BaseResponse
import com.welmenia.media.utils.UserSaved

/** The signed-in user's points. */
class IntegralManager {
    /** Points for a comment on [contentId]. */
    fun addIntegralComment(contentId: String?) {
        // Nothing is sent when the id is null or empty or nobody is signed in.
        if (contentId.isNullOrEmpty() || !UserSaved.isLogin()) return
        // Failures are caught and dropped, and the caller gets no result either way.
        scopeNet {
            Post<BaseResponse<Int>>("api/integral/comment") {
                json(mapOf("contentId" to contentId, "userId" to UserSaved.userId))
            }.await()
        }.catch { }
    }
}
