// Stand-in for the uni mini-program runtime: the open and release settings.
package io.dcloud.feature.unimp.config

import org.json.JSONObject

class UniMPOpenConfiguration {
    val extraData = JSONObject()
    var path: String? = null
}

class UniMPReleaseConfiguration {
    var wgtPath: String? = null
    var password: String? = null
}
