/*
 * Keeps the current tenant's settings in the private SharedPreferences file tenant_owner. Plain
 * values are stored as strings or ints, logo and skin as Gson JSON, and Configs as Base64 of a
 * marshalled Parcel. GlobalConfig and MainActivity read their tenant code and bottom tabs from
 * here.
 */
package com.welmenia.media.persistence

import android.content.Context
import android.os.Parcel
import android.util.Base64
import androidx.core.content.edit
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.welmenia.media.model.Configs
import com.welmenia.media.model.LogoModel
import com.welmenia.media.model.SkinModel
import com.welmenia.media.utils.ManifestUtils

/** The current tenant's settings. */
object MMKVTenantOwner {
    private val prefs get() = Utils.getApp().getSharedPreferences("tenant_owner", Context.MODE_PRIVATE)

    private fun string(key: String) = prefs.getString(key, null)
    /**
     * putString with null removes the key, so the getters then return null, or domain falls back
     * to the manifest.
     */
    private fun put(key: String, value: String?) = prefs.edit { putString(key, value) }

    /** The tenant switched to; null for the app's own tenant. */
    var tenantCode: String?
        get() = string("tenant_code")
        set(value) = put("tenant_code", value)

    val domain: String
        get() = string("domain") ?: ManifestUtils.getDomainService()

    var logo: LogoModel?
        get() = string("logo")?.let { Gson().fromJson(it, LogoModel::class.java) }
        set(value) = put("logo", value?.let { Gson().toJson(it) })

    /**
     * Writes Configs into a Parcel and saves the raw bytes as one Base64 line; NO_WRAP keeps the
     * line free of line breaks.
     */
    fun setConfigs(configs: Configs) {
        val parcel = Parcel.obtain()
        configs.writeToParcel(parcel, 0)
        put("configs", Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP))
        parcel.recycle()
    }

    /**
     * Reverses setConfigs: it decodes the text, loads the bytes into a fresh Parcel and lets
     * Configs.CREATOR read them, so the layout read must match the one written.
     */
    fun getConfigs(): Configs? = string("configs")?.let {
        val bytes = Base64.decode(it, Base64.NO_WRAP)
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        // unmarshall leaves the position at the end of the data, so it is rewound before reading.
        parcel.setDataPosition(0)
        Configs.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    /** The template list as JSON. */
    var templateModel: String?
        get() = string("template_model")
        set(value) = put("template_model", value)

    var bottom_navigate_id: String?
        get() = string("bottom_navigate_id")
        set(value) = put("bottom_navigate_id", value)

    /**
     * Defaults to 1 when nothing is saved, and setUiStyle stores a null style as that same 1.
     */
    val uiStyle: Int
        get() = prefs.getInt("ui_style", 1)

    fun setUiStyle(style: Int?) = prefs.edit { putInt("ui_style", style ?: 1) }

    /** The bottom tabs as JSON. */
    var preferences_bottom: String?
        get() = string("preferences_bottom")
        set(value) = put("preferences_bottom", value)

    val skin: SkinModel?
        get() = string("skin")?.let { Gson().fromJson(it, SkinModel::class.java) }

    fun setSkin(skin: SkinModel) = put("skin", Gson().toJson(skin))

    /**
     * One version per appId under a key that ends in the id; 0 when none has been saved.
     */
    fun getUniAppVersion(appId: String): Int = prefs.getInt("uniapp_version_$appId", 0)

    fun setUniAppVersion(appId: String, version: Int) = prefs.edit { putInt("uniapp_version_$appId", version) }
}
