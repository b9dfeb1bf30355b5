/*
 * Immutable list-query parameters: content, type, isSelf flag and label id.
 */
package com.welmenia.media.platform.model

data class ListParamModel(
    val content: String,
    val type: String,
    val isSelf: Int,
    val labelId: String
)
