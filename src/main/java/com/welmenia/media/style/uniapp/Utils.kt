/*
 * Opens native screens on behalf of a uni mini-program: each public method picks a TheRouter path,
 * attaches its arguments, and hands the result to createIntentWithStartup. That helper lets the
 * router build the intent and passes it to DCUniMPSDK, so the screen is launched in the task of
 * the mini-program named by packageId. The object keeps no state, so calls may come in any order.
 */
package com.welmenia.media.style.uniapp

import android.content.Context
import android.content.Intent
import com.welmenia.media.extensions.toast
import com.welmenia.media.style.share.ShareModel
import com.welmenia.media.style.ui.popup.withLogin
import com.welmenia.media.utils.PathUtils
import com.therouter.TheRouter
import com.therouter.router.Navigator
import io.dcloud.feature.sdk.DCUniMPSDK

object Utils {

    // Builds the intent for the route and starts it inside the uni mini-program task
    private fun Navigator.createIntentWithStartup(
        context: Context,
        packageId: String
    ) {
        // The callback gets the fully built intent, which is handed to the SDK rather than started
        // from context.
        createIntentWithCallback(context) {
            DCUniMPSDK.getInstance().startActivityForUniMPTask(packageId, it)
        }
    }

    fun startLogin(context: Context, packageId: String) {
        // Only the login route adds FLAG_ACTIVITY_NEW_TASK; the other routes are sent without
        // extra flags.
        TheRouter
            .build("/login/LoginActivity")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .createIntentWithStartup(context, packageId)
    }

    fun startDetails(
        context: Context,
        packageId: String,
        jumpType: String? = null, //跳转类型 2 内容详情 4 链接
        jumpContentType: String? = null, // 跳转子类型
        jumpId: String? = null, // 跳转类型为2时的ID
        jumpUrl: String? = null // 跳转类型为4时的链接
    ) {
        // Content jumps pick a native route by jumpContentType, and jumpId is passed through
        // unchanged. For example, jumpType "2" with jumpContentType "3" opens /news/live_detail. A
        // null or unlisted subtype only shows a toast, and nothing is launched.
        if (jumpType == "2") {
            when (jumpContentType) {
                "1" -> {
                    TheRouter
                        .build("/news/detail")
                        .withString("jumpId", jumpId)
                        .createIntentWithStartup(context, packageId)
                }

                "2" -> {
                    TheRouter
                        .build("/video/detail")
                        .withString("jumpId", jumpId)
                        .createIntentWithStartup(context, packageId)
                }

                "3" -> {
                    TheRouter
                        .build("/news/live_detail")
                        .withString("jumpId", jumpId)
                        .createIntentWithStartup(context, packageId)
                }

                "4" -> {
                    TheRouter
                        .build("/news/atlas")
                        .withString("jumpId", jumpId)
                        .createIntentWithStartup(context, packageId)
                }

                "5" -> {
                    TheRouter
                        .build("/news/detailH5")
                        .withString("jumpId", jumpId)
                        .createIntentWithStartup(context, packageId)
                }

                "15" -> {
                    TheRouter
                        .build("/news/topic")
                        .withString("jumpId", jumpId)
                        .createIntentWithStartup(context, packageId)
                }

                "23" -> {
                    TheRouter
                        .build("/news/headline")
                        .withString("jumpId", jumpId)
                        .createIntentWithStartup(context, packageId)
                }

                else -> {
                    toast("未知跳转")
                }
            }
        } else if (jumpType == "4") {
            // Link jumps go to the same webview container either way: subtype "1" passes jumpUrl
            // as given, while subtype "3" goes through the login gate and a token-added URL.
            if (jumpContentType == "1") {
                TheRouter
                    .build("/webview/container")
                    .withString("jumpUrl", jumpUrl)
                    .createIntentWithStartup(context, packageId)
            } else if (jumpContentType == "3") {
                // The URL is built inside the block, so PathUtils.withTokenUrl runs only when
                // withLogin invokes it.
                withLogin(context) {
                    TheRouter
                        .build("/webview/container")
                        .withString("jumpUrl", PathUtils.withTokenUrl(jumpUrl))
                        .createIntentWithStartup(context, packageId)
                }
            } else {
                toast("未知跳转")
            }
        } else {
            // Any other jumpType, including null, only shows a toast.
            toast("未知跳转")
        }
    }


    /**
     * 启动分享组件
     */
    fun startShare(context: Context, packageId: String, shareModel: ShareModel) {
        // The share data is sent as a Parcelable under the key "intent_data".
        TheRouter
            .build("/style/uniapp/share")
            .withParcelable("intent_data", shareModel)
            .createIntentWithStartup(context, packageId)
    }

}
