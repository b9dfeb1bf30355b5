package com.welmenia.media.platform.model

/**
 * Platform entry with title and type; myApplyType defaults to 0.
 */
data class PlatformModel(
    val title: String,
    val type: Int,
    val myApplyType: Int = 0,
)
