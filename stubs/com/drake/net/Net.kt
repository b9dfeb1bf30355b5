// Stand-in for the com.drake.net HTTP library: Get and Post as deferred requests in a coroutine scope.
package com.drake.net

import com.drake.net.request.BodyRequest
import com.drake.net.request.UrlRequest
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

inline fun <reified M> CoroutineScope.Get(path: String, noinline block: (UrlRequest.() -> Unit)? = null): Deferred<M> =
    async(Dispatchers.IO) { UrlRequest().apply { block?.invoke(this) }.execute(path, object : TypeToken<M>() {}.type) }

inline fun <reified M> CoroutineScope.Post(path: String, noinline block: (BodyRequest.() -> Unit)? = null): Deferred<M> =
    async(Dispatchers.IO) { BodyRequest().apply { block?.invoke(this) }.execute(path, object : TypeToken<M>() {}.type) }
