package com.welmenia.media.platform.model

/**
 * List parameters with a check status but no handle status.
 */
data class ListParamStatusSubModel(
    val content: String,
    val type: String,
    val isSelf: Int,
    val labelId: String,
    val checkStatus: Int
)
