// Stand-in for the uni mini-program runtime (a host program, not served and not rebuilt): it is
// initialised, releases a .wgt package (a zip) to its run folder for real, opens only a released
// package as a handle that runs until closed, keeps the callbacks that the runtime calls, and
// starts the intent of a mini-program task.
package io.dcloud.feature.sdk

import android.content.Context
import android.content.Intent
import io.dcloud.feature.sdk.Interface.IUniMP
import io.dcloud.feature.unimp.DCUniMPJSCallback
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration
import java.io.File
import java.util.zip.ZipFile

class DCUniMPSDK private constructor() {
    fun interface IOnUniMPEventCallBack {
        fun onUniMPEventReceive(appid: String, event: String, data: Any?, callback: DCUniMPJSCallback)
    }

    fun interface IDCUniMPOnCapsuleCloseButtontCallBack {
        fun closeButtonClicked(appid: String)
    }

    fun interface IDCUniMPOnCapsuleMenuButtontCallBack {
        fun menuItemClick(appid: String, id: String)
    }

    fun interface ICallBack {
        fun onCallBack(code: Int, msg: Any?)
    }

    private var context: Context? = null
    var isInitialize = false
        private set

    /** The callbacks that the runtime calls. */
    var eventCallBack: IOnUniMPEventCallBack? = null
        private set
    var capsuleCloseCallBack: IDCUniMPOnCapsuleCloseButtontCallBack? = null
        private set
    var menuCallBack: IDCUniMPOnCapsuleMenuButtontCallBack? = null
        private set

    fun initialize(context: Context) {
        this.context = context.applicationContext
        isInitialize = true
    }

    fun setOnUniMPEventCallBack(callBack: IOnUniMPEventCallBack) { eventCallBack = callBack }

    fun setCapsuleCloseButtonClickCallBack(callBack: IDCUniMPOnCapsuleCloseButtontCallBack) { capsuleCloseCallBack = callBack }

    fun setDefMenuButtonClickCallBack(callBack: IDCUniMPOnCapsuleMenuButtontCallBack) { menuCallBack = callBack }

    fun getAppBasePath(appid: String): File = File(context!!.filesDir, "apps/$appid/www")

    /** Unzips the package to the run folder: code 1 on success, -1 when it can't. */
    fun releaseWgtToRunPath(appid: String, configuration: UniMPReleaseConfiguration, callBack: ICallBack) {
        val target = getAppBasePath(appid)
        val result = runCatching {
            target.deleteRecursively()
            // configuration.password is never read here, while the runtime uses it to open a
            // password-protected package.
            ZipFile(configuration.wgtPath!!).use { zip ->
                zip.entries().asSequence().filterNot { it.isDirectory }.forEach { entry ->
                    val out = File(target, entry.name)
                    require(out.canonicalPath.startsWith(target.canonicalPath)) { "bad entry ${entry.name}" }
                    out.parentFile!!.mkdirs()
                    zip.getInputStream(entry).use { input -> out.outputStream().use { input.copyTo(it) } }
                }
            }
        }
        callBack.onCallBack(if (result.isSuccess) 1 else -1, result.exceptionOrNull()?.message ?: "ok")
    }

    fun openUniMP(context: Context, appid: String, configuration: UniMPOpenConfiguration): IUniMP {
        if (!isInitialize) throw IllegalStateException("runtime not initialised")
        if (!File(getAppBasePath(appid), "manifest.json").exists()) throw IllegalStateException("$appid is not released")
        // Only returns a handle, starting no activity and loading nothing, while the runtime
        // launches the mini-program's page; the configuration's extraData is not used.
        return UniMP(appid, configuration.path)
    }

    /** Starts [intent] in the task of the running mini-program [appid]. */
    fun startActivityForUniMPTask(appid: String, intent: Intent) {
        // appid is ignored and the intent starts from the application context in a new task, not
        // inside the mini-program's task as in the runtime.
        context!!.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** An opened mini-program; the events sent to it are kept in [received]. */
    class UniMP(override val appid: String, val path: String?) : IUniMP {
        override var isRuning = true
            private set
        val received = mutableListOf<Pair<String, Any?>>()

        override fun closeUniMP(): Boolean {
            isRuning = false
            return true
        }

        override fun sendUniMPEvent(event: String, data: Any?): Boolean {
            if (isRuning) received += event to data
            return isRuning
        }
    }

    companion object {
        private val instance = DCUniMPSDK()

        @JvmStatic
        fun getInstance() = instance
    }
}
