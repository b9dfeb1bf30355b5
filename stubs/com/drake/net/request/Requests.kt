// Stand-in for the com.drake.net HTTP library: request builders and their execution.
package com.drake.net.request

import com.drake.net.NetConfig
import com.google.gson.Gson
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.lang.reflect.Type

/** A response outside 2xx. */
class ResponseException(val code: Int, message: String) : IOException(message)

open class BaseRequest {
    private val headers = LinkedHashMap<String, String>()
    private val params = LinkedHashMap<String, String>()

    fun addHeader(name: String, value: String) {
        headers[name] = value
    }

    fun param(name: String, value: Any?) {
        if (value != null) params[name] = value.toString()
    }

    internal open fun body(): RequestBody? = null

    fun <M> execute(path: String, type: Type): M {
        val url = (if (path.startsWith("http")) path else NetConfig.host + path).toHttpUrl().newBuilder()
            .apply { params.forEach { (k, v) -> addQueryParameter(k, v) } }.build()
        val request = Request.Builder().url(url).apply {
            headers.forEach { (k, v) -> header(k, v) }
            body()?.let { post(it) }
        }.build()
        NetConfig.okHttpClient.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw ResponseException(response.code, "HTTP ${response.code} $url")
            @Suppress("UNCHECKED_CAST")
            return if (type == String::class.java) text as M else Gson().fromJson(text, type)
        }
    }
}

class UrlRequest : BaseRequest()

class BodyRequest : BaseRequest() {
    private var json = "{}"

    /**
     * Gson serializes whatever it is given, so a String body goes out as a quoted JSON string,
     * unlike Net, whose json(String) sends the text as it stands.
     */
    fun json(body: Any?) {
        json = Gson().toJson(body)
    }

    override fun body() = json.toRequestBody("application/json; charset=utf-8".toMediaType())
}
