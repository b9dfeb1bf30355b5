/*
 * Loads startup settings from flows supplied by the getDefaultViewModel delegate and from Api, and
 * writes the results into MMKVTenantOwner so later code reads them from storage. getPrepConfig
 * stores the tenant logo and configs in two independent coroutines. getIntroConfig picks a
 * template id from the template list, fetches that template's skin and bottom tabs, stores them,
 * loads the skin config and then calls onSuccess. shouldTemplateDialog reads back the template
 * JSON that mapTemplateId stores, so it has something to read only after the template flow has
 * emitted at least once.
 */
package com.welmenia.media.main.viewmodels

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.main.api.Api
import com.welmenia.media.model.LogoModel
import com.welmenia.media.model.SkinModel
import com.welmenia.media.model.TemplateModel
import com.welmenia.media.persistence.MMKVAppSettings
import com.welmenia.media.persistence.MMKVTenantOwner
import com.welmenia.media.style.api.DefaultViewModelInterface
import com.welmenia.media.style.api.getDefaultViewModel
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.common.LazyInitializer
import com.welmenia.media.style.model.BottomTabModel
import com.welmenia.media.utils.FontTypefaceUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map

abstract class StartupViewModel : BaseViewModel(), DefaultViewModelInterface by getDefaultViewModel() {

    fun getPrepConfig() {
        viewModelScope.launch {
            tenantLogo
                .catch {  }
                .collectLatest {
                    // On the origin tenant, a null logo or one with all four images null is stored
                    // as an empty LogoModel instead; other tenants store the received value as is,
                    // null included.
                    if (
                        it?.topNavigateDarkLogo == null &&
                            it?.topNavigateLightLogo == null &&
                            it?.loginLogo == null &&
                            it?.aboutUsLogo == null &&
                            GlobalConfig.isOriginTenant
                    ) {
                        MMKVTenantOwner.logo = LogoModel()
                    } else {
                        MMKVTenantOwner.logo = it
                    }
                }
        }

        viewModelScope.launch {
            configs
                .catch {  }
                .collectLatest {
                    // A null emission leaves the stored configs untouched.
                    it?.let { configs ->
                        MMKVTenantOwner.setConfigs(configs)
                    }
                }
        }
    }

    /**
     * 获取基本Config，确定底部导航
     */
    fun getIntroConfig(
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ) {
        viewModelScope.launch {

            // Each template emission becomes a pair of the chosen template id and the kept stored
            // id or null; the first goes to getSkinByTemplateId and the second to
            // getBottomTabByTemplateId.
            mapTemplateId(templateList)
                .flatMapConcat {
                    // A skin error becomes a null skin (stored as the default below) and never
                    // reaches onError. combine emits only after both flows have emitted.
                    val flow = getSkinByTemplateId(it.first).catch { emit(null) }
                    Api.getBottomTabByTemplateId(it.second)
                        .combine(flow) { bottomTab, skin ->
                            Pair(bottomTab, skin)
                        }
                }
                .catch {
                    // Errors from the template flow, the mapping or the bottom tab request end
                    // here, so onSuccess is not called for that emission.
                    onError(it)
                }.collectLatest { response ->
                    val data = response.first?.getOrNull(0)?.columns

                    val skin = response.second

                    MMKVTenantOwner.preferences_bottom =
                        data?.let { list ->
                            GsonBuilder().serializeNulls().create()
                                .toJson(
                                    list,
                                    GsonUtils.getListType(BottomTabModel::class.java)
                                )
                        }
                    MMKVTenantOwner.setSkin(skin ?: SkinModel())

                    LazyInitializer.loadSkinConfig()

                    onSuccess()
                }
        }
    }

    /**
     * Example: templates A (default) and B, stored id B, not a first install. If B is available
     * the result is (B, B); if B is unavailable the stored id is reset to A and the result is (A,
     * null).
     */
    private fun mapTemplateId(templateList: Flow<List<TemplateModel>>): Flow<Pair<String, String?>> =
        templateList.map { it: List<TemplateModel>? ->
            val data = it?.let { list ->
                GsonBuilder().serializeNulls().create()
                    .toJson(list, GsonUtils.getListType(TemplateModel::class.java))
            }

            // Saved as JSON for shouldTemplateDialog; a null list saves null.
            MMKVTenantOwner.templateModel = data

            // With no default template this is the empty string, and the UI style and font step
            // below is skipped unless some template has that id.
            var newTemplateId = it?.firstOrNull { model -> model.isDefault == true }?.id ?: ""

            val navModel = it?.firstOrNull { model -> model.id == MMKVTenantOwner.bottom_navigate_id }

            // Keep the stored template unless it is the default one, no longer listed or no longer available
            val oldTemplateId = if (!MMKVAppSettings.isInitialInstall &&
                navModel != null &&
                navModel.isDefault != true &&
                navModel.isAvailable != false
            ) {
                newTemplateId =
                    MMKVTenantOwner.bottom_navigate_id ?: ""
                MMKVTenantOwner.bottom_navigate_id
            } else {
                // Every other case overwrites the stored id with the default one, and null signals
                // that no earlier choice was kept.
                MMKVTenantOwner.bottom_navigate_id = newTemplateId
                null
            }

            it?.firstOrNull { model ->
                model.id == newTemplateId
            }?.let { model ->
                MMKVTenantOwner.setUiStyle(model.uiStyle)
                // Setting the flag before setFont means the font is applied at most once while the
                // flag stays true, so later emissions keep it.
                if (!FontTypefaceUtils.isUserSetFont) {
                    FontTypefaceUtils.isUserSetFont = true
                    FontTypefaceUtils.setFont(model.fontType)
                }
            }

            Pair(newTemplateId, oldTemplateId)
        }

    fun shouldTemplateDialog(): Boolean {
        val model = MMKVTenantOwner.templateModel?.let {
            try {
                GsonBuilder().serializeNulls().create()
                    .fromJson(
                        it,
                        GsonUtils.getListType(TemplateModel::class.java)
                    ) as List<TemplateModel>
            } catch (e: JsonSyntaxException) {
                // A parse failure is treated like an empty list and the method returns false.
                null
            }
        }
        if (model.isNullOrEmpty()) return false

        val navModel = model.firstOrNull { item ->
            item.id == MMKVTenantOwner.bottom_navigate_id
        }

        // After a first install or tenant switch the dialog is wanted whenever there is more than
        // one template. Otherwise the stored template must be listed yet marked unavailable: with
        // three templates and that stored id unavailable the result is true; if the id is not
        // listed at all, navModel is null and the result is false.
        return if (MMKVAppSettings.isInitialInstall || MMKVAppSettings.isSwitchTenant) {
            model.size > 1
        } else {
            navModel?.isAvailable == false && model.size > 1
        }
    }
}
