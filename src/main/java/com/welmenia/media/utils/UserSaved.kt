/*
 * Reads the signed-in user back from preferences, parsing the JSON again on every call.
 */
package com.welmenia.media.utils

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.welmenia.media.model.UserInfo

/** The user that sign-in stored (as JSON under "user_info"). */
object UserSaved {
    private val prefs get() = Utils.getApp().getSharedPreferences("user_saved", Context.MODE_PRIVATE)

    fun getUserInfo(): UserInfo? = prefs.getString("user_info", null)?.let { Gson().fromJson(it, UserInfo::class.java) }

    /**
     * True only when a user is stored and its token is non-empty.
     */
    fun isLogin(): Boolean = !getUserInfo()?.token.isNullOrEmpty()

    val userId: String?
        get() = getUserInfo()?.userId
}
