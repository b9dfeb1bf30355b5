/*
 * Reads app configuration from the manifest's application meta-data through MetaDataUtils, and the
 * packaging channel through ChannelReaderUtil. Nothing is cached, so every call reads the value
 * again. Three getters change what they read: the voice id gains an "appid=" prefix, the channel
 * falls back to "default", and the tracker code has "trackercode=" stripped. All the other getters
 * return the stored string unchanged.
 */
package com.welmenia.media.utils

import com.blankj.utilcode.util.MetaDataUtils
import com.blankj.utilcode.util.Utils
import com.tencent.vasdolly.helper.ChannelReaderUtil

/**
 * Android：从manifest文件获取到数据。
 */
object ManifestUtils {
    /**
     * 讯飞语音 id
     *
     */
    private const val KEY_XFYUN_VOICE_ID = "cn.xfyun.voiceid"

    /**
     * 从manifest文件获取讯飞语音 id，未配置时返回 null
     *
     */
    @JvmStatic
    fun getVoiceId(): String? {
        // The value is checked with isNullOrEmpty, so a key that is absent or empty gives null and
        // callers can skip setup.
        val voiceId = MetaDataUtils.getMetaDataInApp(KEY_XFYUN_VOICE_ID)
        // A stored value such as "12345" is returned as "appid=12345".
        return if (voiceId.isNullOrEmpty()) {
            null
        } else {
            "appid=${voiceId}"
        }
    }

    /**
     * 获取渠道名
     *
     */
    @JvmStatic
    fun getChannelName(): String {
        // Reads the channel stored in the installed package, using the application context from
        // Utils.getApp().
        val channel = ChannelReaderUtil.getChannel(Utils.getApp().applicationContext)
        // A null or empty channel becomes "default", so this method never returns an empty string.
        return if (channel.isNullOrEmpty()) {
            "default"
        } else {
            channel
        }
    }

    /**
     * tracker_code
     */
    private const val AUTO_TRACKER_APP_ID = "fc_auto_tracker_app_id"
    private const val TRACKER_CODE = "tracker_code"

    /**
     * Returns the raw meta-data string, with no fallback, unlike getChannelName.
     */
    @JvmStatic
    fun getTrackerAppId(): String {
        return MetaDataUtils.getMetaDataInApp(AUTO_TRACKER_APP_ID)
    }

    /**
     * Gets the tracker code
     *
     * @return the tracker code
     */
    @JvmStatic
    fun getTrackerCode(): String {
        val trackerCode =  MetaDataUtils.getMetaDataInApp(TRACKER_CODE)
        // An empty value is returned as "" without calling replace.
        return if (trackerCode.isNotEmpty()) {
            // replace removes every occurrence of "trackercode=", not just a leading one. For
            // example, "trackercode=abc" becomes "abc".
            trackerCode.replace("trackercode=", "")
        } else {
            ""
        }
    }

    /**
     * 有赞 AppKey
     */
    private const val YOUZAN_APP_KEY = "youzan_app_key"
    fun getYouZanAppKey(): String {
        return MetaDataUtils.getMetaDataInApp(YOUZAN_APP_KEY)
    }

    /**
     * 有赞 ClientId
     */
    private const val YOUZAN_CLIENT_ID = "youzan_client_id"
    fun getYouZanClientId(): String {
        return MetaDataUtils.getMetaDataInApp(YOUZAN_CLIENT_ID)
    }

    /**
     * KJ AppId
     */
    private const val KJ_APP_ID = "kj_app_id"
    fun getKJTrackerAppId(): String {
        return MetaDataUtils.getMetaDataInApp(KJ_APP_ID)
    }

    /**
     * 高德定位 AppKey
     */
    private const val AMAP_APP_KEY = "com.amap.api.v2.apikey"
    fun getMapAppKey(): String {
        return MetaDataUtils.getMetaDataInApp(AMAP_APP_KEY)
    }

    /**
     * 正式 API 域名
     */
    private const val DOMAIN_SERVICE = "domain_service"
    /**
     * The domain getters return the string exactly as stored, with no check on scheme or trailing
     * slash.
     */
    fun getDomainService(): String {
        return MetaDataUtils.getMetaDataInApp(DOMAIN_SERVICE)
    }

    /**
     * 正式 静态 域名
     */
    private const val DOMAIN_STATIC_SERVICE = "domain_static_service"
    fun getDomainStaticService(): String {
        return MetaDataUtils.getMetaDataInApp(DOMAIN_STATIC_SERVICE)
    }

    /**
     * 正式 WebSocket 域名
     */
    private const val DOMAIN_WS_SERVICE = "domain_ws_service"
    fun getDomainWsService(): String {
        return MetaDataUtils.getMetaDataInApp(DOMAIN_WS_SERVICE)
    }

    /**
     * 正式 隐私协议 域名
     */
    private const val DOMAIN_PRIVACY_SERVICE = "domain_privacy_service"
    fun getDomainPrivacyService(): String {
        return MetaDataUtils.getMetaDataInApp(DOMAIN_PRIVACY_SERVICE)
    }

    /**
     * 签名 密钥
     */
    private const val SIGN_SECRET_KEY = "sign_secret_key"
    fun getSignSecretKey(): String {
        return MetaDataUtils.getMetaDataInApp(SIGN_SECRET_KEY)
    }
    /**
     * 签名 标识号
     */
    private const val SIGN_UNIQUE_ID = "sign_unique_id"
    fun getSignUniqueId(): String {
        return MetaDataUtils.getMetaDataInApp(SIGN_UNIQUE_ID)
    }
    /**
     * 异常上报 AppId
     */
    private const val BUGLY_APP_ID = "bugly_app_id"
    fun getBuglyAppId(): String {
        return MetaDataUtils.getMetaDataInApp(BUGLY_APP_ID)
    }

    /**
     * 正式 uniApp AppKey
     */
    private const val UNIAPP_APPKEY = "dcloud_appkey"
    fun getUniAppKey(): String {
        return MetaDataUtils.getMetaDataInApp(UNIAPP_APPKEY)
    }

    /**
     * 正式 uniApp 服务域名
     */
    private const val DOMAIN_UNIAPP_SERVICE = "domain_uniapp_service"
    /**
     * Like the other plain getters, this one passes the MetaDataUtils result straight through.
     */
    fun getDomainUniAppService(): String {
        return MetaDataUtils.getMetaDataInApp(DOMAIN_UNIAPP_SERVICE)
    }

}
