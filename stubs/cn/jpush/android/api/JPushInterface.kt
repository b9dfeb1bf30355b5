// Stand-in for the JPush push service (not served; its server can't be reached): without the push
// server there is no registration, so the registration id is empty.
package cn.jpush.android.api

import android.content.Context

object JPushInterface {
    @JvmStatic
    fun getRegistrationID(context: Context): String = ""
}
