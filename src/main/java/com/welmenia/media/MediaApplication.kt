/*
 * Sets up the process once at launch: shared utilities receive the application, the network host
 * comes from the manifest-backed domain service, and every SmartRefreshLayout gets a classic
 * footer by default. Routing is started before its route tables and the injector entry are filled
 * in. The mini-program SDK is then initialised before UniAppManager attaches its message,
 * capsule-close and menu callbacks, so those registrations come after the SDK is set up.
 */
package com.welmenia.media

import a.RouterMap__TheRouter__1223111496
import a.RouterMap__TheRouter__1252276439
import a.RouterMap__TheRouter__158329699
import a.RouterMap__TheRouter__369414259
import android.app.Application
import com.blankj.utilcode.util.Utils
import com.drake.net.NetConfig
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.therouter.TheRouter
import com.welmenia.media.platform.ui.fragment.ApplyFragment
import com.welmenia.media.platform.ui.fragment.ApplyFragment__TheRouter__Autowired
import com.welmenia.media.style.uniapp.UniAppManager
import com.welmenia.media.utils.ManifestUtils
import io.dcloud.feature.sdk.DCUniMPSDK
import java.lang.reflect.Method

class MediaApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        NetConfig.host = ManifestUtils.getDomainService()
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        TheRouter.init(this)
        // The generated route tables and injectors are found by a dex scan on a device; here the
        // app registers them itself.
        RouterMap__TheRouter__158329699.addRoute()
        RouterMap__TheRouter__369414259.addRoute()
        RouterMap__TheRouter__1223111496.addRoute()
        RouterMap__TheRouter__1252276439.addRoute()
        // Reads the injector index through reflection and mutates the returned map in place. Its
        // key is ApplyFragment's class and its value is the static autowiredInject(Any) method, so
        // the entry sits beside whatever the index already held.
        @Suppress("UNCHECKED_CAST")
        val autowiredIndex = Class.forName("com.therouter.inject.DebugOnlyKt").getMethod("getAutowiredIndex")
            .invoke(null) as HashMap<Class<*>, Method>
        autowiredIndex[ApplyFragment::class.java] =
            ApplyFragment__TheRouter__Autowired::class.java.getMethod("autowiredInject", Any::class.java)
        DCUniMPSDK.getInstance().initialize(this)
        UniAppManager.receiveUniMPMessage(this)
        UniAppManager.setCapsuleCloseButtonClickCallBack()
        UniAppManager.setMenuActionSheetItemsClickCallBack(this)
    }
}
