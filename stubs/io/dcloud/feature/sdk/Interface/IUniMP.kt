// Stand-in for the uni mini-program runtime: a handle of an opened mini-program.
package io.dcloud.feature.sdk.Interface

interface IUniMP {
    val appid: String
    val isRuning: Boolean
    fun closeUniMP(): Boolean
    fun sendUniMPEvent(event: String, data: Any?): Boolean
}
