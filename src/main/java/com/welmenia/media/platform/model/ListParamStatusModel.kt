package com.welmenia.media.platform.model

/**
 * Extends the list parameters with integer check and handle status codes.
 */
data class ListParamStatusModel(
    val content: String,
    val type: String,
    val isSelf: Int,
    val labelId: String,
    val checkStatus: Int,
    val handleStatus: Int
)
