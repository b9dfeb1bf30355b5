// Stand-in for GSYVideoPlayer's option builder (not served by any registry): holds the options it
// is given under the setters' names, for the player that applies them.
package com.shuyu.gsyvideoplayer.builder

import android.view.View

open class GSYVideoOptionBuilder {
    val options = LinkedHashMap<String, Any?>()

    private fun set(name: String, value: Any?) = apply { options[name] = value }

    fun setThumbImageView(view: View) = set("thumbImageView", view)
    fun setIsTouchWiget(value: Boolean) = set("isTouchWiget", value)
    fun setIsTouchWigetFull(value: Boolean) = set("isTouchWigetFull", value)
    fun setRotateViewAuto(value: Boolean) = set("rotateViewAuto", value)
    fun setLockLand(value: Boolean) = set("lockLand", value)
    fun setAutoFullWithSize(value: Boolean) = set("autoFullWithSize", value)
    fun setShowFullAnimation(value: Boolean) = set("showFullAnimation", value)
    fun setNeedShowWifiTip(value: Boolean) = set("needShowWifiTip", value)
    fun setNeedLockFull(value: Boolean) = set("needLockFull", value)
    fun setCacheWithPlay(value: Boolean) = set("cacheWithPlay", value)
    fun setLooping(value: Boolean) = set("looping", value)
    fun setMapHeadData(headers: Map<String, String>) = set("mapHeadData", headers)
}
