// Stand-in for the XPopup library (not served by any registry): popups shown over the activity's content.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

object XPopup {
    class Builder(private val context: Context) {
        private var autoOpenSoftInput = false
        private var isViewMode = false
        private var enableDrag = true
        private var isDestroyOnDismiss = false

        fun autoOpenSoftInput(value: Boolean) = apply { autoOpenSoftInput = value }
        fun isViewMode(value: Boolean) = apply { isViewMode = value }
        fun enableDrag(value: Boolean) = apply { enableDrag = value }
        fun isDestroyOnDismiss(value: Boolean) = apply { isDestroyOnDismiss = value }

        /**
         * Only autoOpenSoftInput and isDestroyOnDismiss reach the popup here, so isViewMode and
         * enableDrag have no effect, unlike XPopup, which applies both.
         */
        fun asCustom(popup: BasePopupView): BasePopupView = popup.also {
            it.autoOpenSoftInput = autoOpenSoftInput
            it.isDestroyOnDismiss = isDestroyOnDismiss
        }
    }
}
