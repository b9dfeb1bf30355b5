/*
 * The two theme styles the app chooses between, light and dark.
 */
package com.welmenia.media.style.common

enum class ThemeStyle { LIGHT, DARK }
