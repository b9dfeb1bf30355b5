/*
 * Builds the string to sign from request parameters; for example, {b=2, a=1, c=null} gives
 * a=1&b=2.
 */
package com.welmenia.media.network

object SignHelper {
    /** "key=value" pairs sorted by key and joined by "&"; null values are left out. */
    fun handleUniAppParamToSign(params: Map<String, Any?>): String =
        params.filterValues { it != null }.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }
}
