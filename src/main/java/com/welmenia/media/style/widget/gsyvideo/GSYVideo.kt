/*
 * Builds GSYVideoOptionBuilder instances preset for four playback cases: an embedded player with a
 * thumbnail, a common player, an M3U8 stream and short vertical videos. Each factory applies its
 * defaults, hands the builder to block so the caller can adjust it, and then returns that same
 * builder. Touch gestures are disabled in normal mode in every preset. Each preset except the M3U8
 * one sends a Referer header read from MMKVTenantOwner.domain when it is built.
 */
package com.welmenia.media.style.widget.gsyvideo

import android.content.Context
import android.widget.ImageView
import com.welmenia.media.factory.imageloader.loadImage
import com.welmenia.media.persistence.MMKVAppSettings
import com.welmenia.media.persistence.MMKVTenantOwner
import com.welmenia.media.style.R
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

object GSYVideo {

    /**
     * Reads the stored background-play setting on each call rather than caching it.
     */
    fun isAutoBackgroundPlay() = MMKVAppSettings.isAutoBackgroundPlay()

    fun initEmptyVideoPlayerWithBuilder(context: Context,
                                        imageUrl: String?, mode: Int,block: (GSYVideoOptionBuilder) -> Unit)
            : GSYVideoOptionBuilder {
        // A fresh ImageView is created per call and becomes the thumbnail, cropped to fill its
        // bounds.
        val imageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        // Mode 2 selects the 4:3 placeholder, and any other value, such as 0 or 1, falls back to
        // the 3:4 one.
        val resId = if (mode == 2) R.mipmap.pic_placeholder_4_3 else R.mipmap.pic_placeholder_3_4
        imageView.loadImage(imageUrl,resId)

        // This preset loops, caches while playing, skips the Wi-Fi prompt and disables touch even
        // in full screen.
        val builder = GSYVideoOptionBuilder()
            .setThumbImageView(imageView)
            .setIsTouchWiget(false)
            .setIsTouchWigetFull(false)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(true)
            .setShowFullAnimation(false)
            .setNeedShowWifiTip(false)
            .setNeedLockFull(false)
            .setCacheWithPlay(true)
            .setLooping(true)
            .setMapHeadData(mapOf("Referer" to MMKVTenantOwner.domain))
        // block runs after all defaults are set, so any option the caller sets here overrides the
        // preset value.
        block(builder)
        return builder
    }

    fun initCommonsVideoPlayerWithBuilder(block: (GSYVideoOptionBuilder) -> Unit): GSYVideoOptionBuilder {
        // Unlike the empty player, this preset has no thumbnail, does not loop, allows touch in
        // full screen, locks full screen and shows the Wi-Fi prompt.
        val builder = GSYVideoOptionBuilder()
            .setIsTouchWiget(false)
            .setIsTouchWigetFull(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setLooping(false)
            .setAutoFullWithSize(true)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setCacheWithPlay(true)
            .setNeedShowWifiTip(true)
            .setMapHeadData(mapOf("Referer" to MMKVTenantOwner.domain))
        block(builder)
        return builder
    }

    /**
     * 不设置 MapHeadData
     */
    fun initM3U8VideoPlayerWithBuilder(block: (GSYVideoOptionBuilder) -> Unit): GSYVideoOptionBuilder {
        // Same as the common preset except that caching while playing is off, touch in full screen
        // is off and no Referer header is set.
        val builder = GSYVideoOptionBuilder()
            .setIsTouchWiget(false)
            .setIsTouchWigetFull(false)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setLooping(false)
            .setAutoFullWithSize(true)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setCacheWithPlay(false)
            .setNeedShowWifiTip(true)
        block(builder)
        return builder
    }

    /**
     * 抖音小视频播放配置
     */
    fun initTikTokVideoPlayerWithBuilder(block: (GSYVideoOptionBuilder) -> Unit): GSYVideoOptionBuilder {
        // Loops like the empty player but with caching off, the Wi-Fi prompt shown and the Referer
        // header included.
        val builder = GSYVideoOptionBuilder()
            .setIsTouchWiget(false)
            .setIsTouchWigetFull(false)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setLooping(true)
            .setAutoFullWithSize(true)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setCacheWithPlay(false)
            .setNeedShowWifiTip(true)
            .setMapHeadData(mapOf("Referer" to MMKVTenantOwner.domain))
        block(builder)
        return builder
    }

}
