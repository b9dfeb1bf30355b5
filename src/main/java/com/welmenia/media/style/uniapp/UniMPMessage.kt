package com.welmenia.media.style.uniapp

/** Events a mini-program sends to the app. */
enum class UniMPMessage { SCGetUserInfo, SCOnLogin, SCOnShare, SCOnAppRoute, SCGetTenantCode }
