/*
 * Server endpoints exposed as flows; the flow builder is cold, so the request starts only when the
 * flow is collected.
 */
package com.welmenia.media.main.api

import com.welmenia.media.network.netFlow
import com.welmenia.media.style.model.BottomNavigateModel

object Api {
    /** The bottom navigation of a template; null asks for the default template's. */
    fun getBottomTabByTemplateId(templateId: String?) =
        netFlow<List<BottomNavigateModel>>("api/template/bottomTab") { param("templateId", templateId) }
}
