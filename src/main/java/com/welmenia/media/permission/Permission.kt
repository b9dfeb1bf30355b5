/*
 * Turns a permission-group key into Android permission strings through PermissionCompat, checks
 * them with PermissionUtils, and runs PermissionX requests from an Activity or a Fragment. The
 * caller fills a PermissionDsl with optional onGranted and onDenied callbacks. If the whole group
 * is already granted, onGranted runs at once. Otherwise PermissionX shows a rationale before the
 * system prompt and a forward-to-settings dialog, then calls onGranted or onDenied.
 * permissionExplainDialog shows the same rationale on its own and runs its block on confirm, or
 * directly when nothing is denied.
 */
package com.welmenia.media.permission

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.PermissionBuilder
import com.welmenia.media.basiclib.R
import com.welmenia.media.extensions.toText

/**
 * 判断权限是否授权
 */
fun String.isGrantedPermission() = getAllPermissions().isNotEmpty() && PermissionUtils.isGranted(*getAllPermissions())

/**
 * 获取权限组内所有权限
 */
fun String.getAllPermissions(): Array<String> {
    // An unknown key gives an empty array, so isGrantedPermission is false for it and
    // getDeniedPermissions is empty.
    return PermissionCompat.getPermissionByKey(this) ?: emptyArray()
}

/**
 * 获取未通过的权限
 */
fun String.getDeniedPermissions() = getAllPermissions().filterNot { PermissionUtils.isGranted(it) }

/**
 * Activity上的权限请求
 */
fun FragmentActivity.requestPermission(key: String, dsl: PermissionDsl.() -> Unit) {
    val dslModel = PermissionDsl()
    // The DSL is applied before the check, so the callbacks are already set in whichever branch
    // invokes them.
    dslModel.apply(dsl)
    // 需要对此权限组的权限进行判断
    if (!key.isGrantedPermission()) {
        PermissionX.init(this)
            .permissions(key.getAllPermissions().toList())
            .explainReason(key, this)
            .togetherShownReason(key, this)
            .onForwardToSettings { scope, deniedList ->
                val dialog = ForwardToSettingsDialog(this, deniedList)
                scope.showForwardToSettingsDialog(dialog)
            }.request { allGranted, grantedList, _ ->
                if (allGranted) {
                    dslModel.onGranted?.invoke()
                } else {
                    dslModel.onDenied?.invoke()
                }
            }
        // Returning here stops onGranted from running synchronously before the asynchronous
        // PermissionX result arrives.
        return
    }
    dslModel.onGranted?.invoke()
}

/**
 * Fragment上的权限请求
 */
fun Fragment.requestPermission(key: String, dsl: PermissionDsl.() -> Unit) {
    val dslModel = PermissionDsl()
    dslModel.apply(dsl)
    // 需要对此权限组的权限进行判断
    if (!key.isGrantedPermission()) {

        PermissionX.init(this)
            .permissions(key.getAllPermissions().toList())
            .explainReason(key, requireContext())
            .togetherShownReason(key, requireContext())
            .onForwardToSettings { scope, deniedList ->
                val dialog = ForwardToSettingsDialog(requireContext(), deniedList)
                scope.showForwardToSettingsDialog(dialog)
            }.request { allGranted, grantedList, deniedList ->
                // 对权限授权的结果进行处理
                if (allGranted) {
                    dslModel.onGranted?.invoke()
                } else {
                    dslModel.onDenied?.invoke()
                }
            }
        // As in the Activity version, returning keeps onGranted from firing before the request
        // result is known.
        return
    }
    dslModel.onGranted?.invoke()
}

/**
 * explainReasonBeforeRequest makes PermissionX show this rationale before the first system prompt,
 * not only after a denial.
 */
private fun PermissionBuilder.explainReason(key: String, context: Context) = explainReasonBeforeRequest().onExplainRequestReason { scope, deniedList, beforeRequest ->
    // 提示用户为什么要开启此权限，并给予用户重新授权的机会
    scope.showRequestReasonDialog(PermissionRationaleDialog(context, deniedList, getExplainRequestReasonByKey(key)))
}

private fun PermissionBuilder.togetherShownReason(key: String, context: Context) = onTogetherShownReason(CustomTogetherShownReasonCallback(context, key))

/**
 * 根据权限key获取相应提示
 */
private fun getExplainRequestReasonByKey(key: String): SpannableStringBuilder {
    // Each known key builds a prefix, a bold feature name and a suffix; setBold styles only the
    // segment appended just before it. For "camera": txt_permission_3 + bold
    // txt_permission_capture + txt_permission_4. Unknown keys give an empty text.
    return when (key) {
        "camera" -> {
            SpanUtils()
                .append(toText(R.string.txt_permission_3))
                .append(toText(R.string.txt_permission_capture))
                .setBold()
                .append(toText(R.string.txt_permission_4))
                .create()
        }
        "record_video" -> {
            SpanUtils()
                .append(toText(R.string.txt_permission_1))
                .append(toText(R.string.txt_permission_video_capture))
                .setBold()
                .append(toText(R.string.txt_permission_2))
                .create()
        }
        "audio" -> {
            SpanUtils()
                .append(toText(R.string.txt_permission_1))
                .append(toText(R.string.picture_tape))
                .setBold()
                .append(toText(R.string.txt_permission_2))
                .create()
        }
        "storage" -> {
            SpanUtils()
                .append(toText(R.string.txt_permission_1))
                .append(toText(R.string.txt_local_album))
                .setBold()
                .append(toText(R.string.txt_permission_2))
                .create()
        }
        "location" -> {
            SpanUtils()
                .append(toText(R.string.txt_permission_5))
                .append(toText(R.string.txt_geographical_position))
                .setBold()
                .append(toText(R.string.txt_permission_6))
                .create()
        }
        else -> SpannableStringBuilder()
    }
}

/**
 * 单独对权限组权限进行提示
 */
fun Context.permissionExplainDialog(key: String, block: () -> Unit) {
    val deniedPermissions = key.getDeniedPermissions()
    // Only permissions still denied are shown in the dialog; when none remain, the code skips to
    // running block directly.
    if (deniedPermissions.isNotEmpty()) {
        PermissionRationaleDialog(this, deniedPermissions, getExplainRequestReasonByKey(key)).apply {
            show()
            // The dialog cannot be dismissed by back or an outside touch, so the user must choose
            // a button.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            positiveButton.isClickable = true
            positiveButton.setOnClickListener {
                dismiss()
                block()
            }
            negativeButton.isClickable = true
            // Declining only closes the dialog, so block never runs on this path.
            negativeButton.setOnClickListener {
                dismiss()
            }
        }
        return
    }
    block()
}
