/*
 * Decides which tenant the app runs as: the code saved by MMKVTenantOwner when a tenant was
 * switched to, otherwise the built-in one. It also gives the URL-decoded code and settings read
 * from the manifest.
 */
package com.welmenia.media.global

import com.welmenia.media.persistence.MMKVTenantOwner
import com.welmenia.media.utils.ManifestUtils
import java.net.URLDecoder

object GlobalConfig {
    /** The tenant this app is built for. */
    private const val ORIGIN_TENANT = "welmenia"

    fun getTenant(): String = MMKVTenantOwner.tenantCode ?: ORIGIN_TENANT

    fun getTenantDecode(): String = URLDecoder.decode(getTenant(), "UTF-8")

    val isOriginTenant: Boolean
        get() = getTenant() == ORIGIN_TENANT

    /**
     * Counts as enabled only when the manifest yields a non-empty tracker app id.
     */
    val isV3TrackEnable: Boolean
        get() = ManifestUtils.getKJTrackerAppId().isNotEmpty()

    fun getUniAppBaseUrl(): String = ManifestUtils.getDomainUniAppService()
}
