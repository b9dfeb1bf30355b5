/*
 * Data classes for the mini-program server's answers and for what the app and mini-programs
 * exchange: packages, opened apps, jumps, shares and tenant code.
 */
package com.welmenia.media.style.uniapp.model

/** The mini-program server's answer. */
data class BaseUniAppModel<T>(val status: Int, val message: String?, val data: T?)

/** The latest package of a mini-program. */
data class AppletModel(val packageId: String, val versionCode: Int, val url: String?)

/** A mini-program opened from this app. */
data class UniApp(val appId: String, val packageId: String, var lastOpenTime: Long)

data class UniAppJumpModel(val jumpType: String?, val jumpContentType: String?, val jumpId: String?, val jumpUrl: String?)

/**
 * Has the same four fields as ShareModel, but is not Parcelable.
 */
data class UniAppShareModel(val shareUrl: String?, val shareTitle: String?, val shareImageUrl: String?, val shareDescription: String?)

data class UniAppTenantModel(val tenantCode: String)
