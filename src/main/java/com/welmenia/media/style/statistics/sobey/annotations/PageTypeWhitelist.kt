package com.welmenia.media.style.statistics.sobey.annotations

/** Pages whose page type the Sobey tracker records. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class PageTypeWhitelist
