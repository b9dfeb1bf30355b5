/*
 * Runs an action only for a signed-in user and otherwise opens the login activity. The action is
 * not run after signing in.
 */
package com.welmenia.media.style.ui.popup

import android.content.Context
import com.therouter.TheRouter
import com.welmenia.media.utils.UserSaved

/** Runs [block] for a signed-in user; otherwise opens sign-in. */
fun Context.withLogin(block: () -> Unit) {
    if (UserSaved.isLogin()) block() else TheRouter.build("/login/LoginActivity").navigation(this)
}

/**
 * The extension and this function would both compile to withLogin(Context, Function0), so this one
 * gets another JVM name.
 */
@JvmName("withLoginOf")
fun withLogin(context: Context, block: () -> Unit) = context.withLogin(block)
