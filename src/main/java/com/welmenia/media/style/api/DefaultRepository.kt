/*
 * Sends comment and collect writes to the app server in scopeNet coroutines. Each function returns
 * at once and reports through its callbacks when the request ends.
 */
package com.welmenia.media.style.api

import android.content.Context
import com.drake.net.Post
import com.drake.net.utils.scopeNet
import com.welmenia.media.network.BaseResponse
import com.welmenia.media.style.model.CommentParamModel

/** The app server's writes shared by the content pages. */
object DefaultRepository {

    fun addCommentOrReply(
        context: Context,
        model: CommentParamModel,
        contentType: Int,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        // Any failure skips onSuccess and reaches catch, which hands onError the exception
        // message, or a fixed fallback text when the message is null.
        scopeNet {
            Post<BaseResponse<Any>>("api/comment/add") {
                param("contentType", contentType)
                json(model)
            }.await().dataOrThrow()
            onSuccess()
        }.catch { onError(it.message ?: "评论失败") }
    }

    /** Sets the collect state of a content; [block] gets the state the server keeps. */
    fun updateCollectStatus(
        context: Context,
        contentId: String,
        sourceName: String,
        contentType: Int,
        collectStatus: Boolean,
        block: (Boolean) -> Unit
    ) {
        scopeNet {
            val body = mapOf("contentId" to contentId, "sourceName" to sourceName, "contentType" to contentType, "isCollect" to collectStatus)
            // block gets true only when the data is exactly true, and false for null data; a
            // failing request never calls block.
            block(Post<BaseResponse<Boolean>>("api/collect") { json(body) }.await().dataOrThrow() == true)
        }
    }
}
