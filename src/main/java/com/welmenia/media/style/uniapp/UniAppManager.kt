/*
 * Opens uni-app mini programs through DCUniMPSDK. openUniApp opens a package directly if it was
 * opened recently. Otherwise it asks the server for the latest package, downloads and releases a
 * newer .wgt when the server's version code is higher, and then opens it. Two in-memory maps carry
 * state between calls: mUniAppMap keeps the packageId and last open time per appId, and
 * mUniMPCaches keeps the IUniMP handle per packageId so events can be sent to it and the capsule
 * button can close it. Installed version codes persist per appId in MMKVTenantOwner, and most
 * entry points require the origin tenant flag and a non-empty uni-app key from the manifest.
 */
package com.welmenia.media.style.uniapp

import android.content.Context
import com.blankj.utilcode.util.TimeUtils
import com.drake.net.Get
import com.drake.net.utils.scopeNet
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.welmenia.media.extensions.emptyJson
import com.welmenia.media.extensions.error
import com.welmenia.media.extensions.md5
import com.welmenia.media.extensions.toast
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.model.UserInfo
import com.welmenia.media.network.SignHelper
import com.welmenia.media.persistence.MMKVTenantOwner
import com.welmenia.media.style.R
import com.welmenia.media.style.share.ShareModel
import com.welmenia.media.style.ui.dialog.DialogManager
import com.welmenia.media.style.uniapp.model.AppletModel
import com.welmenia.media.style.uniapp.model.BaseUniAppModel
import com.welmenia.media.style.uniapp.model.UniApp
import com.welmenia.media.style.uniapp.model.UniAppJumpModel
import com.welmenia.media.style.uniapp.model.UniAppShareModel
import com.welmenia.media.style.uniapp.model.UniAppTenantModel
import com.welmenia.media.utils.ManifestUtils
import com.welmenia.media.utils.UserSaved
import com.welmenia.media.utils.deleteFile
import com.welmenia.media.utils.download.download
import com.welmenia.media.utils.download.dir.PrivateUniAppFileDir
import io.dcloud.feature.sdk.DCUniMPSDK
import io.dcloud.feature.sdk.Interface.IUniMP
import io.dcloud.feature.unimp.DCUniMPJSCallback
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration

object UniAppManager {

    /**
     * Reuse window in milliseconds, 5 * 60 * 1000 = 300000. If an app was opened less than this
     * long ago, openUniApp skips the server version check.
     */
    private const val INTERVAL_TIME = 5 * 60 * 1000

    private const val TAG = "UniApp"

    private const val FM_APPLET_KEY = "FM_APPLET_KEY"

    private const val FM_APPLET_SIGN = "FM_APPLET_SIGN"

    private const val FM_APPLET_VNO = "FM_APPLET_VNO"

    /**
     * Sent both as a header and inside the signed map, so the two always carry the same value.
     */
    private const val FM_APPLET_VNO_VALUE = "1.0.0"

    private const val FM_APPLET_TIMESTAMP = "FM_APPLET_TIMESTAMP"

    private const val FM_PARAM_ID = "appId"

    /**
     * Keyed by appId and written only after a successful open. It lives only in memory, so the
     * first open after a process start always goes through the server check.
     */
    internal val mUniAppMap = HashMap<String, UniApp>()

    /**
     * Keyed by packageId, not appId. An entry is replaced on every successful open and removed
     * only when the capsule close callback finds that instance running.
     */
    private val mUniMPCaches = HashMap<String, IUniMP>()


    val isEnable: Boolean
        get() = ManifestUtils.getUniAppKey().isNotEmpty() && GlobalConfig.isOriginTenant

    /**
     * Picks the cached or the server path. Example: opened at time t and reopened at t+120000
     * gives 120000 < 300000, so it opens directly and refreshes lastOpenTime. At t+400000 it shows
     * a wait dialog and calls downloadUpdateUniApp.
     */
    fun openUniApp(context:Context, appId: String, path:String? = null) {
        if(GlobalConfig.isOriginTenant) {
            if(ManifestUtils.getUniAppKey().isNotEmpty()) {
                if(mUniAppMap.containsKey(appId)) {
                    val uniApp = mUniAppMap[appId]!!
                    if(TimeUtils.getNowMills() - uniApp.lastOpenTime < INTERVAL_TIME) {
                        // A failed open returns null, so lastOpenTime is not refreshed and the
                        // next call keeps the old timestamp.
                        openUniAppById(context, uniApp.packageId, path)?.let {
                            uniApp.also {
                                it.lastOpenTime = TimeUtils.getNowMills()
                            }.let {
                                mUniAppMap.put(appId, it)
                            }
                        }
                    } else {
                        //业务可自定义等待框
                        DialogManager.wait(context)
                        // The close lambda only dismisses the wait dialog. downloadUpdateUniApp
                        // invokes it on each outcome, and on the download path it does so before
                        // the .wgt is released.
                        downloadUpdateUniApp(context, appId) {
                            //业务可自定义关闭等待框
                            DialogManager.waitDismiss()
                        }
                    }
                } else {
                    //业务可自定义等待框
                    DialogManager.wait(context)
                    downloadUpdateUniApp(context, appId) {
                        //业务可自定义关闭等待框
                        DialogManager.waitDismiss()
                    }
                }
            } else {
                toast(R.string.str_uniapp_unopened)
            }
        } else {
            toast(R.string.str_uniapp_switch_close)
        }
    }


    /**
     * @param path 如果不传递,默认打开 manifest 指定的首页, 否则打开指定的
     */
    private fun openUniAppById(
        context: Context,
        packageId: String,
        path: String? = null
    ): IUniMP? = run {
        "openUniAppById packageId=$packageId, path=$path".error(TAG)
        // Any exception from the SDK is caught here, shown as a toast and turned into null, so
        // callers skip updating mUniAppMap.
        try {
            /**
             * 不传递或者为空，默认打开首页
             */
            val openConfig = UniMPOpenConfiguration()
            // Every open forces the light dark-mode setting into the extra data passed to the mini
            // program.
            openConfig.extraData.put("darkmode", "light")
            // When path is null, openConfig.path stays unset and the SDK opens the home page given
            // by the package manifest.
            path?.let {
                openConfig.path = path
            }
            DCUniMPSDK.getInstance().openUniMP(context, packageId, openConfig).also {
                // A reopen of the same packageId overwrites the handle, so sendUniMPEvent always
                // targets the most recent instance.
                mUniMPCaches[packageId] = it
            }
        } catch (e: Exception) {
            e.printStackTrace()
            toast(R.string.str_uniapp_open_error)
            null
        }
    }

    /**
     * Installs one SDK event callback that dispatches on the event name, compared against
     * UniMPMessage entry names. Events that match no branch get no reply on channelCallback.
     */
    fun receiveUniMPMessage(context: Context, block: (DCUniMPJSCallback) -> Unit = {}) {
        if(isEnable) {
            DCUniMPSDK.getInstance().setOnUniMPEventCallBack { packageId, event, data, channelCallback ->
                "onUniMPEventReceive packageId$packageId event=$event data=$data".error(TAG)
                if(event == UniMPMessage.SCGetUserInfo.name) {
                    if(UserSaved.isLogin()) {
                        // If the user is logged in but getUserInfo returns null, the callback
                        // receives null rather than emptyJson.
                        val result = UserSaved.getUserInfo()?.run {
                            GsonBuilder().serializeNulls().create().toJson(this, UserInfo::class.java)
                        }
                        channelCallback.invoke(result)
                    } else {
                        channelCallback.invoke(emptyJson)
                    }
                } else if(event == UniMPMessage.SCOnLogin.name) {
                    if(UserSaved.isLogin()) {
                        val result = UserSaved.getUserInfo()?.run {
                            GsonBuilder().serializeNulls().create().toJson(this, UserInfo::class.java)
                        }
                        channelCallback.invoke(result)
                    } else {
                        // No reply is sent here. The channel callback is handed to block so the
                        // caller can answer the mini program once login finishes.
                        Utils.startLogin(context, packageId)
                        block.invoke(channelCallback)
                    }
                } else if(event == UniMPMessage.SCOnShare.name) {
                    // A null payload or JSON that Gson cannot parse yields null, and the share
                    // request is dropped without a reply.
                    val shareModel = data?.toString()?.let {
                         try {
                            GsonBuilder().serializeNulls().create().fromJson(it, UniAppShareModel::class.java)
                        } catch (e: JsonSyntaxException) {
                            null
                        }
                    }
                    if(shareModel != null) {
                        val model = ShareModel(shareUrl = shareModel.shareUrl,
                            shareTitle = shareModel.shareTitle, shareImageUrl = shareModel.shareImageUrl,
                            shareDescription = shareModel.shareDescription)

                        Utils.startShare(context, packageId, model)
                    }
                } else if(event == UniMPMessage.SCOnAppRoute.name) {
                    // Parsed the same way as the share payload, so malformed route data is
                    // ignored.
                    val jumpModel = data?.toString()?.let {
                        try {
                            GsonBuilder().serializeNulls().create().fromJson(it, UniAppJumpModel::class.java)
                        } catch (e: JsonSyntaxException) {
                            null
                        }
                    }
                    if(jumpModel != null) {
                        Utils.startDetails(context, packageId, jumpModel.jumpType, jumpModel.jumpContentType, jumpModel.jumpId, jumpModel.jumpUrl)
                    }
                } else if(event == UniMPMessage.SCGetTenantCode.name) {
                    val uniAppTenantModel = UniAppTenantModel(GlobalConfig.getTenant())
                    val json = GsonBuilder()
                        .serializeNulls()
                        .disableHtmlEscaping()//不转义html字符
                        .create().toJson(uniAppTenantModel, UniAppTenantModel::class.java)
                    channelCallback.invoke(json)
                }
            }
        }
    }

    /**
     * api: 将原生的数据发送到 uniapp 层
     */
    fun sendUniMPEvent(packageId: String, event: String, data: Any) {
        if(isEnable) {
            // Does nothing when no handle was cached for packageId, for example after the capsule
            // close removed it.
            mUniMPCaches[packageId]?.sendUniMPEvent(event, data)
        }
    }


    /**
     * 关闭打开的小程序
     */
    fun setCapsuleCloseButtonClickCallBack() {
        // Unlike the other registrations, this one is not gated by isEnable. A cached instance
        // that is not running is left in the map.
        DCUniMPSDK.getInstance().setCapsuleCloseButtonClickCallBack { packageId ->
            "setCapsuleCloseButtonClickCallBack packageId=$packageId".error(TAG)
            if(mUniMPCaches.containsKey(packageId)) {
                mUniMPCaches[packageId]?.let { uniMPBase ->
                    if(uniMPBase.isRuning) {
                        uniMPBase.closeUniMP()
                        mUniMPCaches.remove(packageId)
                    }
                }
            }
        }
    }


    /**
     * 设置小程序右上角 ActionSheetItem 点击回调
     */
    fun setMenuActionSheetItemsClickCallBack(context: Context) {
        if(isEnable) {
            // The callback only logs the package and sheet item ids.
            DCUniMPSDK.getInstance().setDefMenuButtonClickCallBack { packageId, sheetItemId ->
                "MenuButtonClick packageId=$packageId, sheetItemId=$sheetItemId".error(TAG)
            }
        }
    }



    /**
     * Runs in a network scope. It fetches the latest package info for appId with a signed GET,
     * then either downloads and releases a newer package or opens the installed one. Every branch,
     * including the catch, calls close.
     */
    private fun downloadUpdateUniApp(context: Context, appId: String, close: () -> Unit = {}) {
        val url = GlobalConfig.getUniAppBaseUrl() + "api/latestPackage"
        scopeNet {
            val appletModel = Get<BaseUniAppModel<AppletModel>>(url) {
                // One timestamp string feeds both the header and the signed map, so the signature
                // matches the header sent.
                val timeStamp = TimeUtils.getNowMills().toString().run {
                    addHeader(FM_APPLET_KEY, ManifestUtils.getUniAppKey())
                    addHeader(FM_APPLET_VNO, FM_APPLET_VNO_VALUE)
                    addHeader(FM_APPLET_TIMESTAMP, this)
                    this
                }
                mapOf<String, Any?>(
                    FM_APPLET_VNO to FM_APPLET_VNO_VALUE,
                    "FM_APPLET_#" to "#",
                    FM_APPLET_TIMESTAMP to timeStamp
                ).let {
                    // The SignHelper string from the map gets the uni-app key appended, and that
                    // whole string is MD5-hashed into the FM_APPLET_SIGN header.
                    SignHelper.handleUniAppParamToSign(it) + ManifestUtils.getUniAppKey()
                }.md5().also {
                    addHeader(FM_APPLET_SIGN, it)
                }
                // appId goes out as a query parameter and is not part of the signed map.
                param(FM_PARAM_ID, appId)
            }.await()
            // Example: a stored version of 3 with server versionCode 4 triggers a download, while
            // a server versionCode of 3 opens the already released package.
            val uniAppVersion = MMKVTenantOwner.getUniAppVersion(appId)
            val data = appletModel.data
            if(appletModel.status == 0 && data != null) {
                if(data.versionCode > uniAppVersion) {
                    if(data.url.isNullOrEmpty()) {
                        toast(R.string.str_uniapp_download_url_invalid)
                        close.invoke()
                    } else {
                        "${data.packageId}.wgt".let { fileName ->
                            download(data.url, PrivateUniAppFileDir, fileName) {
                                // The file is saved as packageId.wgt in PrivateUniAppFileDir, and
                                // its path is handed to releaseWgtToRunPath.
                                onComplete {
                                    close.invoke()
                                    releaseWgtToRunPath(context, appId, data, it.path)
                                }
                                onError {
                                    toast(R.string.str_uniapp_download_error)
                                    close.invoke()
                                }
                            }
                        }
                    }
                } else {
                    close.invoke()
                    // This path uses the released package without writing a version, since the
                    // stored one is already current.
                    openUniAppById(context, data.packageId)?.let { uniMPBase ->
                        mUniAppMap.put(key = appId,
                                                value = UniApp(appId =  appId, packageId =  data.packageId, lastOpenTime = TimeUtils.getNowMills()))
                    }
                }
            } else {
                // A status other than 0 or a missing data block shows the server's message.
                toast(appletModel.message)
                close.invoke()
            }
        }.catch {
            // Request or parse failures from Get and await end here with a generic download error.
            toast(R.string.str_uniapp_download_error)
            close.invoke()
        }
    }


    /**
     * Asks the SDK to extract the downloaded .wgt into the run path for packageId, then opens the
     * package from the result callback.
     */
    internal fun releaseWgtToRunPath(context: Context, appId: String, appletModel: AppletModel, uniAppPath: String) {
        val releaseConfig = UniMPReleaseConfiguration().also {
            it.wgtPath = uniAppPath
            it.password = null
        }
        DCUniMPSDK.getInstance().releaseWgtToRunPath(appletModel.packageId, releaseConfig) { code, msg ->
            "releaseWgtToRunPath appId=$appId, uniAppPath=$uniAppPath code=$code".error(TAG)
            // Only code 1 counts as success. The version code is stored only then, so a failed
            // release keeps the old number and the next open downloads again.
            if(code == 1) {
                MMKVTenantOwner.setUniAppVersion(appId, appletModel.versionCode)
                openUniAppById(context, appletModel.packageId)?.let { _ ->
                    mUniAppMap.put(appId, UniApp(appId = appId, packageId = appletModel.packageId, lastOpenTime = TimeUtils.getNowMills()))
                }
            } else {
                toast(R.string.str_uniapp_download_wgt_error)
                // On failure the downloaded .wgt is deleted, while on success the file is left in
                // place.
                deleteFile(uniAppPath)
            }
        }
    }

}
