package com.welmenia.media.style.statistics.kjsc.annotations

/** Pages whose column views the KJ tracker records. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ColumnWhitelist
