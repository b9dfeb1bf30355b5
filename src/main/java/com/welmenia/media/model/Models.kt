/*
 * Plain data holders for logos, the skin color, templates and the user. All fields are nullable;
 * MMKVTenantOwner stores LogoModel and SkinModel as Gson JSON.
 */
package com.welmenia.media.model

data class LogoModel(
    val topNavigateDarkLogo: String? = null,
    val topNavigateLightLogo: String? = null,
    val loginLogo: String? = null,
    val aboutUsLogo: String? = null
)

data class SkinModel(val colorPrimary: String? = null)

data class TemplateModel(
    val id: String?,
    val name: String?,
    val isDefault: Boolean?,
    val isAvailable: Boolean?,
    val uiStyle: Int?,
    val fontType: Int?
)

data class UserInfo(
    val userId: String?,
    val nickName: String?,
    val headImage: String?,
    val token: String?
)
