/*
 * Sets SkinTheme's primary color from the skin stored for the tenant when loadSkinConfig is
 * called.
 */
package com.welmenia.media.style.common

import android.graphics.Color
import com.welmenia.media.persistence.MMKVTenantOwner
import com.welmenia.media.theme.SkinTheme

object LazyInitializer {
    /** Applies the stored skin; a missing or unreadable color keeps the default. */
    fun loadSkinConfig() {
        val color = MMKVTenantOwner.skin?.colorPrimary
        // A null color also falls back to the default, since parseColor throws on it just as on
        // any unreadable value.
        SkinTheme.primary = runCatching { Color.parseColor(color) }.getOrElse { Color.parseColor(SkinTheme.DEFAULT_PRIMARY) }
    }
}
