// Stand-in for the com.drake.net HTTP library (not served by any registry): the members this app
// calls, doing the real requests over OkHttp and Gson.
package com.drake.net

import okhttp3.OkHttpClient

object NetConfig {
    /** Prefix of every path that is not a whole URL. */
    var host: String = ""

    var okHttpClient: OkHttpClient = OkHttpClient()
}
