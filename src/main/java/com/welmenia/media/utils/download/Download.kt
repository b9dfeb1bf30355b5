/*
 * Fetches a url into a file with OkHttp on the IO dispatcher and reports the file or the failure
 * to a listener on the main thread. The DSL block configures the listener before the download
 * starts, and callbacks left unset do nothing.
 */
package com.welmenia.media.utils.download

import com.drake.net.NetConfig
import com.welmenia.media.utils.download.dir.DownloadDir
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.File
import java.io.IOException

class DownloadListener {
    internal var complete: (File) -> Unit = {}
    internal var error: (Throwable) -> Unit = {}

    fun onComplete(block: (File) -> Unit) { complete = block }

    fun onError(block: (Throwable) -> Unit) { error = block }
}

/**
 * SupervisorJob keeps one failed download from cancelling the others.
 */
private val downloadScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

/** Downloads [url] to [fileName] in [dir]; the listener is called on the main thread. */
fun download(url: String, dir: DownloadDir, fileName: String, block: DownloadListener.() -> Unit) {
    val listener = DownloadListener().apply(block)
    downloadScope.launch {
        val file = File(dir.dir, fileName)
        runCatching {
            withContext(Dispatchers.IO) {
                // A non-2xx reply becomes a failure instead of having its body written to the
                // file.
                NetConfig.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code} $url")
                    file.parentFile?.mkdirs()
                    file.outputStream().use { response.body!!.byteStream().copyTo(it) }
                }
            }
        }.onSuccess { listener.complete(file) }.onFailure {
            // Removes whatever part of the file was written before the error reaches the listener.
            file.delete()
            listener.error(it)
        }
    }
}
