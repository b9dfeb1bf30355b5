package com.welmenia.media.style.ui.dialog

/** A radio station of the station list. */
data class RSBean(val title: String?, val logoUrl: String?)
