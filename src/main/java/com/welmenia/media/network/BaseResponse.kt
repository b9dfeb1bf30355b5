/*
 * Wraps the server's response envelope and turns one GET into a single-value flow of its data
 * field.
 */
package com.welmenia.media.network

import com.drake.net.Get
import com.drake.net.request.UrlRequest
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The app server's answer: code 0 carries data, any other code its message. */
data class BaseResponse<T>(val code: Int, val message: String?, val data: T?) {
    /**
     * A non-zero code throws with the message, or with "code N" when the message is null; code 0
     * with null data returns null.
     */
    fun dataOrThrow(): T? = if (code == 0) data else throw IllegalStateException(message ?: "code $code")
}

/** One GET of the app server as a flow of its data. */
inline fun <reified T> netFlow(path: String, noinline block: (UrlRequest.() -> Unit)? = null): Flow<T?> = flow {
    // Get starts the request within the coroutineScope and await waits for it. A failed request or
    // a non-zero code is thrown to the flow's collector.
    emit(coroutineScope { Get<BaseResponse<T>>(path, block).await() }.dataOrThrow())
}
