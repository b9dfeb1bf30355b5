// Stand-in for the JPush core helper: the app key is the manifest's JPUSH_APPKEY meta-data.
package cn.jpush.android.helper

import android.content.Context
import android.content.pm.PackageManager

object JCoreHelper {
    @JvmStatic
    fun getAppKey(context: Context): String? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get("JPUSH_APPKEY")?.toString()
}
