package com.welmenia.media.provider.style

import androidx.fragment.app.Fragment

/** The page of a type this app has no page for: empty. */
fun startUndefined(): Fragment = Fragment()
