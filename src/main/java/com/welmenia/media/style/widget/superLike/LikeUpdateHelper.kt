/*
 * Sends one content's like or unlike to the server and broadcasts the server's result on the
 * "like_done" event channel, where list rows and other listeners pick it up.
 */
package com.welmenia.media.style.widget.superLike

import android.content.Context
import com.drake.net.Post
import com.drake.net.utils.scopeNet
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.network.BaseResponse
import com.welmenia.media.style.model.EventLikeModel
import com.welmenia.media.utils.UserSaved

/**
 * Posts a like of one content and tells the app ("like_done") what the server keeps; a failed post
 * changes nothing.
 */
class LikeUpdateHelper(
    context: Context,
    private val contentId: String?,
    private val sourceName: String?,
    private val contentType: Int
) {
    fun update(isLike: Boolean) {
        // A null or empty id sends no request.
        if (contentId.isNullOrEmpty()) return
        scopeNet {
            // userId is null when no user is stored.
            val body = mapOf("contentId" to contentId, "sourceName" to sourceName, "contentType" to contentType,
                "isLike" to isLike, "userId" to UserSaved.userId)
            // Only a non-null response payload is broadcast.
            Post<BaseResponse<EventLikeModel>>("api/like") { json(body) }.await().dataOrThrow()?.let {
                LiveEventBus.get("like_done", EventLikeModel::class.java).post(it)
            }
        }.catch { }
    }
}
