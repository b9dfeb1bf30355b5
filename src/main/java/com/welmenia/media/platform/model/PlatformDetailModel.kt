package com.welmenia.media.platform.model

/** One apply of the list. */
data class PlatformDetailModel(
    val id: String?,
    val content: String?,
    var isLike: Boolean,
    var likeCount: Int
)

/** One page of a list: its number, the page count and its rows. */
data class PageModel<T>(val current: Int, val pages: Int, val records: List<T>?)
