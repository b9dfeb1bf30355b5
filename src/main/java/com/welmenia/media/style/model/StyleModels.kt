/*
 * Data classes the style pages exchange with the server and with each other. They cover bottom
 * tabs and navigation, like events, comment requests and list items, and column popup ads.
 */
package com.welmenia.media.style.model

/** One tab of the bottom navigation: its title and the route of its page. */
data class BottomTabModel(val id: String?, val title: String?, val path: String?)

/** The bottom navigation of a template. */
data class BottomNavigateModel(val templateId: String?, val columns: List<BottomTabModel>?)

/** A like changed somewhere in the app. */
data class EventLikeModel(val contentId: String?, val isLike: Boolean, val likeCount: Int)

/**
 * Body that DefaultRepository.addCommentOrReply sends as JSON, which also sends its own separate
 * contentType parameter. topId, parentId and feedbackUserId default to null, so callers that omit
 * them leave them null.
 */
data class CommentParamModel(
    val content: String,
    val contentId: String?,
    val sourceName: String,
    val contentType: Int,
    val userId: String?,
    val topId: String? = null,
    val parentId: String? = null,
    val feedbackUserId: String? = null
)

/** A column's popup ad; its link opens in the app's web page. */
data class ColumnPopupModel(val name: String?, val imgUrl: String?, val linkUrl: String?)

/** One comment as the comment list gives it. */
data class CommentList(
    val commentId: String?,
    val contentId: String?,
    val topId: String?,
    val userId: String?,
    val userName: String?,
    val userHeaderImage: String?,
    val isAuthorized: Boolean?,
    val content: String,
    val createTime: String?,
    val attr: String?,
    val isTop: Boolean?,
    val statusId: Int?,
    val isLiked: Boolean?,
    val totalLike: Long?,
    val isReplySourceIsFeedbackFlag: Boolean?,
    val isFeedbackSourceIsExist: Boolean,
    val feedbackSourceCommentInfo: String?,
    val feedbackUserName: String?,
    val isFeedbackUserIsAuthorized: Boolean
)
