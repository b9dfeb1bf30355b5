// Stand-in for the uni mini-program runtime (a host program, not served): the answer channel of one event.
package io.dcloud.feature.unimp

fun interface DCUniMPJSCallback {
    fun invoke(data: Any?)
}
