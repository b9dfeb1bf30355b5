/*
 * Provides the tenant's logo, configs, template list and per-template skin as flows built by
 * netFlow, one server path each.
 */
package com.welmenia.media.style.api

import com.welmenia.media.model.Configs
import com.welmenia.media.model.LogoModel
import com.welmenia.media.model.SkinModel
import com.welmenia.media.model.TemplateModel
import com.welmenia.media.network.netFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The tenant's settings as the app server gives them. */
interface DefaultViewModelInterface {
    val tenantLogo: Flow<LogoModel?>
    val configs: Flow<Configs?>
    val templateList: Flow<List<TemplateModel>>
    fun getSkinByTemplateId(templateId: String): Flow<SkinModel?>
}

/**
 * Builds a new object on each call, so callers share the same flows only by keeping the result.
 */
fun getDefaultViewModel(): DefaultViewModelInterface = object : DefaultViewModelInterface {
    override val tenantLogo = netFlow<LogoModel>("api/tenant/logo")
    override val configs = netFlow<Configs>("api/tenant/configs")
    // A null list becomes an empty one, so collectors of templateList never get null.
    override val templateList = netFlow<List<TemplateModel>>("api/template/list").map { it.orEmpty() }
    override fun getSkinByTemplateId(templateId: String) = netFlow<SkinModel>("api/template/skin") { param("templateId", templateId) }
}
