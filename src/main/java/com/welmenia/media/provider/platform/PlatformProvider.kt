/*
 * Opens the platform apply routes through TheRouter after block adds its extras to the Navigator.
 * The list route is created as a Fragment, or an empty Fragment when the route yields none, while
 * commit and detail navigate from the application context.
 */
package com.welmenia.media.provider.platform

import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils
import com.therouter.TheRouter
import com.therouter.router.Navigator

fun startPlatformApply(block: Navigator.() -> Unit = {}): Fragment =
    TheRouter.build("/platform/apply").apply(block).createFragment<Fragment>() ?: Fragment()

fun startPlatformApplyCommit(block: Navigator.() -> Unit = {}) =
    TheRouter.build("/platform/apply/commit").apply(block).navigation(Utils.getApp())

fun startPlatformApplyDetail(block: Navigator.() -> Unit = {}) =
    TheRouter.build("/platform/apply/detail").apply(block).navigation(Utils.getApp())
