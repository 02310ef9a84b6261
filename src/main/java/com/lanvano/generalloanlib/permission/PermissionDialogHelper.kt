/*
 * Routes permission requests from Activity or Fragment hosts through a compliance filter, a
 * runtime-version check, an optional privacy notice dialog whose content comes from the server,
 * and finally the system request. Every public request entry point goes through
 * requestWithCompliance. It silently denies forbidden names and hands the rest to
 * requestPermissionsInternal. That method splits pending names by a per-permission boolean
 * preference, then either requests directly or fetches dialog content and continues in
 * requestPermissionsWithNoticeDialog. Results reach the caller through a CallBack, a
 * CallBackArray, or, when neither is given, reflective calls to methods annotated with
 * PermissionGranted or PermissionDenied. The send* methods emit analytics for dialog shows, dialog
 * clicks and permission results.
 */
package com.lanvano.generalloanlib.permission

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import androidx.fragment.app.Fragment
import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.infrastructure.YqdCommonFragment
import com.lanvano.generalloanlib.infrastructure.YqdCommonKtxActivity
import com.lanvano.generalloanlib.models.PrivacyDialogBody
import com.lanvano.generalloanlib.models.PrivacyNoticeCheckBoxModel
import com.lanvano.generalloanlib.models.PrivacyNoticeDialogResponse
import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import com.lanvano.generalloanlib.module.privacy.PrivacyNoticeDialog
import com.lanvano.generalloanlib.network.IYqdCommonApi
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.ComplianceConfigHelper
import com.lanvano.generalloanlib.utils.JsonObjectBuilder
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils
import com.lanvano.generalloanlib.utils.buildJsonElementArray
import com.lanvano.generalloanlib.utils.buildJsonStringArray
import com.lanvano.generalloanlib.widgets.dialog.BaseDialog
import com.lanvano.supertoolkit.permissiontools.permission.PermissionDenied
import com.lanvano.supertoolkit.permissiontools.permission.PermissionGranted
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper
import com.lanvano.supertoolkit.permissiontools.permission.ShowRequestPermissionRationale
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper
import com.caldevio.android.bananalibrary.net.ICallBack
import org.json.JSONObject
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Holds no fields. The only state carried between calls is the per-permission preference flags and
 * whatever callbacks PermissionHelper keeps internally.
 */
object PermissionDialogHelper {
    /**
     * [ignoreGeneralCompliance] 为 true 时跳过合规配置的权限过滤
     */
    private fun requestWithCompliance(
        target: Any,
        callBack: PermissionHelper.CallBack? = null,
        callBackArray: PermissionHelper.CallBackArray? = null,
        pageType: String,
        ignoreGeneralCompliance: Boolean = false,
        permissions: Array<out String>,
        noticeDialogFailCallback: (() -> Unit)? = null
    ) {
        // 无需合规校验时，直接按原逻辑请求全部权限
        if (ignoreGeneralCompliance) {
            // With ignoreGeneralCompliance set, forbidden names get no early denied callback, and
            // every name goes on to the runtime checks.
            requestPermissionsInternal(
                target,
                callBack,
                callBackArray,
                pageType,
                permissions,
                noticeDialogFailCallback
            )
            return
        }

        // 1. 先找出禁止的权限（直接静默拒绝）
        val forbiddenPermissions = permissions.filter {
            // Both filters ask isForbidden the same question, so each name ends up in exactly one
            // of the two lists, and duplicates stay duplicated.
            ComplianceConfigHelper.isForbidden(pageType, it)
        }

        // 2. 过滤出允许请求的权限
        val allowedPermissions = permissions.filter {
            // Denied callbacks for forbidden names fire before the allowed names are requested. An
            // empty forbidden list produces no callback, because invokeAnnotatedCallbacks returns
            // early on an empty batch.
            !ComplianceConfigHelper.isForbidden(pageType, it)
        }

        // 3. 直接触发禁止权限的拒绝回调
        invokeAnnotatedCallbacks(
            target,
            PermissionDenied::class.java,
            callBack,
            callBackArray,
            *forbiddenPermissions.toTypedArray()
        )

        // 4. 继续请求允许的权限
        requestPermissionsInternal(
            target,
            callBack,
            callBackArray,
            pageType,
            allowedPermissions.toTypedArray(),
            noticeDialogFailCallback
        )
    }

    /**
     * 请求权限
     *
     * @param activity 宿主Activity
     * @param permissions 权限
     */
    @JvmStatic
    fun requestPermissionsForActivity(
        activity: Activity,
        pageType: String,
        vararg permissions: String,
    ) {
        // No callback is passed, so results are delivered to PermissionGranted/PermissionDenied
        // annotated methods on the activity.
        requestWithCompliance(activity, null, null, pageType, false, permissions)
    }

    /**
     * 请求权限
     *
     * @param fragment 宿主Fragment
     * @param callback 回调
     * @param permissions 权限
     */
    @JvmStatic
    fun requestPermissionsForFragmentWithCallBack(
        fragment: Fragment,
        callback: PermissionHelper.CallBack,
        pageType: String,
        vararg permissions: String,
    ) {
        // A single-string CallBack only ever receives the first name of each result batch, as
        // invokeAnnotatedCallbacks shows.
        requestWithCompliance(fragment, callback, null, pageType, false, permissions)
    }

    /**
     * 请求权限
     *
     * @param fragment 宿主Fragment
     * @param permissions 权限
     */
    @JvmStatic
    fun requestPermissionsForFragment(
        fragment: Fragment,
        pageType: String,
        vararg permissions: String,
    ) {
        requestWithCompliance(fragment, null, null, pageType, false, permissions)
    }


    /**
     * 请求权限
     *
     * @param any 目标类
     * @param callback 回调
     * @param permissions 权限
     */
    @JvmStatic
    fun requestPermissionsWithCallBack(
        any: Any,
        callback: PermissionHelper.CallBack,
        pageType: String,
        vararg permissions: String,
    ) {
        // The target may be typed Any. requestPermissionsInternal still throws
        // IllegalArgumentException unless it is an Activity or Fragment and also one of the three
        // common base classes.
        requestWithCompliance(any, callback, null, pageType, false, permissions)
    }

    /**
     * 请求权限
     *
     * @param any 目标类
     * @param callBackArray 回调
     * @param permissions 权限
     */
    @JvmStatic
    fun requestPermissionsWithCallBackArray(
        any: Any,
        callBackArray: PermissionHelper.CallBackArray,
        pageType: String,
        vararg permissions: String,
    ) {
        // A CallBackArray receives each result batch whole.
        requestWithCompliance(any, null, callBackArray, pageType, false, permissions)
    }

    /**
     * 请求权限
     *
     * @param any 目标类
     * @param callBackArray 回调
     * @param permissions 权限
     * @param onNoticeDialogFetchFailed 隐私弹窗数据获取失败时的回调
     */
    @JvmStatic
    fun requestPermissionsWithFetchFailedHandler(
        any: Any,
        callBackArray: PermissionHelper.CallBackArray,
        pageType: String,
        permissions: Array<String>,
        onNoticeDialogFetchFailed: () -> Unit
    ) {
        // This is the only entry that supplies a fetch-failure handler. When loading dialog
        // content fails, loading is hidden and the handler runs instead of the observer's default
        // error handling.
        requestWithCompliance(
            any,
            null,
            callBackArray,
            pageType,
            false,
            permissions,
            onNoticeDialogFetchFailed
        )
    }

    /**
     * Chooses the first delivery route available: CallBack, then CallBackArray, then the host
     * type. If none applies, nothing is requested.
     */
    private fun requestPermissionsDirectly(
        target: Any,
        permissionHelper: PermissionHelper,
        callBack: PermissionHelper.CallBack? = null,
        callBackArray: PermissionHelper.CallBackArray? = null,
        permissions: Array<String>
    ) {
        if (callBack != null) {
            permissionHelper.requestPermissions(target, callBack, *permissions)
        } else if (callBackArray != null) {
            permissionHelper.requestPermissions(target, callBackArray, *permissions)
        } else if (target is Fragment) {
            permissionHelper.requestPermissions(target, *permissions)
        } else if (target is Activity) {
            permissionHelper.requestPermissions(target, *permissions)
        }
    }

    /**
     * Decides between a direct request and the notice-dialog route. Example: CAMERA pending with
     * its flag false and the page not disabled leads to a dialog fetch. If CAMERA is already
     * granted, the granted callback fires at once.
     */
    private fun requestPermissionsInternal(
        target: Any,
        _callBack: PermissionHelper.CallBack? = null,
        callBackArray: PermissionHelper.CallBackArray? = null,
        pageType: String,
        permissionNames: Array<out String>,
        noticeDialogFailCallback: (() -> Unit)? = null
    ) {
        // 没有待请求的权限时直接返回
        if (permissionNames.isEmpty()) {
            // Reached when every name was forbidden, so the denial already sent is the only
            // callback.
            return
        }

        // 6.0以下 默认权限都通过
        if (!isRuntimePermissionSupported) {
            // Below API 23 permissions are granted at install time, so every name is reported
            // granted without touching the host or helper.
            invokeAnnotatedCallbacks(
                target,
                PermissionGranted::class.java,
                _callBack,
                callBackArray,
                *permissionNames
            )
            return // SDK版本小于 Marshmallow 不处理权限
        }

        // 申请权限的Fragment宿主Activity
        val activity: Activity = target.findActivity
            ?: throw IllegalArgumentException("PermissionDialogHelper target must be Activity or Fragment")

        // 申请权限所用的 PermissionHelper
        val permissionHelper: PermissionHelper = target.permissionHelper
            ?: throw IllegalArgumentException("PermissionDialogHelper target must be YqdCommonActivity or YqdCommonFragment or YqdCommonKtxActivity")

        // orEmpty means a host without a user global or page list lets no page skip the dialog.
        val disableNoticePages = target.userGlobal?.disablePermissionNoticePageNames.orEmpty()

        // 已同意权限集合
        val hasGrantedPerms = arrayListOf<String>()
        // 待请求权限集合
        val needRequestedPerms = arrayListOf<String>()
        // 获取系统判断后 已同意和未同意的权限
        permissionHelper.getSelfPermissions(
            activity,
            permissionNames,
            hasGrantedPerms,
            needRequestedPerms
        )
        // getSelfPermissions fills both lists. When nothing is pending, the full input batch, not
        // just the checked subset, is reported granted.
        if (needRequestedPerms.isEmpty()) {
            // 请求权限已全部通过 不需要再申请 则直接回调同意
            invokeAnnotatedCallbacks(
                target,
                PermissionGranted::class.java,
                _callBack,
                callBackArray,
                *permissionNames
            )
            return
        }

        // 未展示弹窗申请的 权限集合
        val unNoticePermissions: MutableList<String> = if (ComplianceConfigHelper.isBypassed) {
            // In bypass mode, system permissions always count as un-noticed whatever their flag
            // says. SDK and custom names count only while their flag is still false.
            val data = PermissionsMapper.classifyPermissions(needRequestedPerms.toMutableList())
            (data.systemPermissions + data.sdkPermissions.filter {
                // The preference key is the permission string itself, defaulting to false. It
                // becomes true once the user agrees in the dialog (see
                // requestPermissionsWithNoticeDialog).
                !YqdSharedPreferenceCompatUtils.getBooleanValue(
                    activity,
                    it,
                    false
                )
            } + data.customPermissions.filter {
                !YqdSharedPreferenceCompatUtils.getBooleanValue(
                    activity,
                    it,
                    false
                )
            }).toMutableList()
        } else {
            // Outside bypass mode, each pending name is sorted by its flag alone, whatever its
            // category.
            needRequestedPerms.filter {
                !YqdSharedPreferenceCompatUtils.getBooleanValue(
                    activity,
                    it,
                    false
                )
            }.toMutableList()
        }

        // 已展示弹窗申请的 权限集合
        val noticePermissions: MutableList<String> = if (ComplianceConfigHelper.isBypassed) {
            // Mirror of the un-noticed list. In bypass mode, system names never land here, so they
            // can only be requested after going through the dialog.
            val data = PermissionsMapper.classifyPermissions(needRequestedPerms.toMutableList())
            (data.sdkPermissions.filter {
                YqdSharedPreferenceCompatUtils.getBooleanValue(
                    activity,
                    it,
                    false
                )
            } + data.customPermissions.filter {
                YqdSharedPreferenceCompatUtils.getBooleanValue(
                    activity,
                    it,
                    false
                )
            }).toMutableList()
        } else {
            needRequestedPerms.filter {
                YqdSharedPreferenceCompatUtils.getBooleanValue(
                    activity,
                    it,
                    false
                )
            }.toMutableList()
        }
        // 已展示弹窗申请的 权限集合 加入跳过申请 已同意的权限
        noticePermissions.addAll(hasGrantedPerms)

        // Example: a pending custom name already flagged true leaves un-noticed empty, so the
        // request goes direct. This branch classifies the original input, so already-granted
        // system names are passed to the helper again, and SDK/custom names are reported granted
        // without any check.
        if (unNoticePermissions.isEmpty() ||
            disableNoticePages.contains(pageType)
        ) {
            // 仅对系统权限发起请求，其余权限直接回调同意
            val data = PermissionsMapper.classifyPermissions(permissionNames.toMutableList())
            requestPermissionsDirectly(
                target,
                permissionHelper,
                _callBack,
                callBackArray,
                data.systemPermissions.toTypedArray()
            )
            invokeAnnotatedCallbacks(
                target,
                PermissionGranted::class.java,
                _callBack,
                callBackArray,
                *(data.customPermissions + data.sdkPermissions).toTypedArray()
            )
            return
        }
        // If any pending name is an empty string, a fixed toast is shown and the flow stops with
        // no callback at all.
        if (unNoticePermissions.any { it.isEmpty() }) {
            BaseUtils.showToastNow(activity, "\u6b64\u529f\u80fd\u9700\u4f9d\u8d56\u6700\u65b0\u7248\u672c\uff0c\u8bf7\u524d\u5f80\u5e94\u7528\u5546\u5e97\u5b8c\u6210\u5347\u7ea7")
            return
        }

        // Loading is shown before the network call. It is hidden in onSuccess, and in handleError
        // only when a fetch-failure handler exists.
        target.showLoading()

        // The request carries pageType and the internal names of the un-noticed permissions only.
        // Noticed ones are not sent.
        target.getApiHelper?.retrofitApiHelper?.getPrivacyDataPageInfo(
            hashMapOf(
                "pageType" to pageType,
                "permissions" to unNoticePermissions.map { PermissionsMapper.toInternalName(it) }),
        )?.subscribe(object :
            YqdObserver<PrivacyNoticeDialogResponse>(target.getCallback) {
            // With a failure handler, no denied callbacks are sent for the pending permissions;
            // only the handler runs.
            override fun handleError(
                throwable: Throwable?,
                serverResponse: PrivacyNoticeDialogResponse?
            ) {
                if (noticeDialogFailCallback != null) {
                    target.hideLoading()
                    noticeDialogFailCallback()
                } else {
                    super.handleError(throwable, serverResponse)
                }
            }

            override fun onSuccess(response: PrivacyNoticeDialogResponse?) {
                target.hideLoading()
                val body = response?.body
                // A null body ends the flow after hiding loading, with no permission callback.
                if (body != null) {
                    // Both lists are passed as the same mutable instances, which the dialog result
                    // then changes.
                    requestPermissionsWithNoticeDialog(
                        target,
                        activity,
                        pageType,
                        body,
                        permissionHelper,
                        noticePermissions,
                        unNoticePermissions,
                        _callBack,
                        callBackArray
                    )
                }
            }
        })
    }


    /**
     * Records the show event, displays the dialog, and on the user's choice stores agreement
     * flags. It then denies names that are still un-noticed and requests the system names among
     * the noticed ones.
     */
    private fun requestPermissionsWithNoticeDialog(
        target: Any,
        context: Context,
        pageType: String,
        body: PrivacyDialogBody,
        permissionHelper: PermissionHelper,
        noticePermissions: MutableList<String>,
        unNoticePermissions: MutableList<String>,
        _callBack: PermissionHelper.CallBack?,
        callBackArray: PermissionHelper.CallBackArray?
    ) {
        // Uses the same internal-name mapping as the fetch request, so analytics and server see
        // the same names.
        val internalNames = unNoticePermissions.map { PermissionsMapper.toInternalName(it) }
        sendPrivacyShowEvent(context, pageType, internalNames)
        // The lambda runs on either button. The negative button passes an empty list.
        showPrivacyNoticeDialog(context, pageType, body) { agreePermissions ->
            // 同意的权限加入已展示弹窗权限列表并从未展示弹窗权限列表移除
            noticePermissions.addAll(agreePermissions)
            // Agreed names come from toSystemPermission, so only equal strings are removed.
            // Example: pending [A, B] with [A] agreed moves A to noticed and leaves B to be
            // denied.
            unNoticePermissions.removeAll(agreePermissions)
            agreePermissions.forEach {
                // Storing true under the permission name makes later requests treat it as noticed
                // and skip the dialog for it.
                YqdSharedPreferenceCompatUtils.putBooleanValue(
                    context,
                    it,
                    true
                )
            }
            // 未同意的权限按拒绝回调
            invokeAnnotatedCallbacks(
                target,
                PermissionDenied::class.java,
                _callBack,
                callBackArray,
                *unNoticePermissions.toTypedArray()
            )
            // An empty noticed list means nothing was granted earlier and nothing was agreed now;
            // the denial above is the whole result.
            if (noticePermissions.isEmpty()) {
                return@showPrivacyNoticeDialog
            }
            // noticePermissions also holds previously granted names, so granted system names are
            // requested again and granted non-system ones are re-reported.
            val data = PermissionsMapper.classifyPermissions(noticePermissions)
            // 系统权限请求结果回调
            val requestResult = object : PermissionHelper.CallBackArray {
                // count adds up names across denied and granted batches. Once it equals the number
                // of system names requested, clearCallBackArray runs. Example: 3 system names, a
                // granted batch of 2 (count 2), then a denied batch of 1 (count 3), then the
                // clear.
                var count = 0
                private fun add(permissionNum: Int) {
                    this.count += permissionNum
                    if (this.count == data.systemPermissions.size) {
                        // 权限申请结束后 清除 PermissionHelper 内部封装的callback
                        permissionHelper.clearCallBackArray()
                    }
                }

                // Each batch sends its event, is forwarded to the caller's own callbacks or
                // annotated methods, and only then is counted.
                override fun denied(permission: Array<String>) {
                    sendPermissionResultEvent(
                        context,
                        pageType,
                        false,
                        permission.map {
                            PermissionsMapper.toInternalName(
                                it
                            )
                        })
                    invokeAnnotatedCallbacks(
                        target,
                        PermissionDenied::class.java,
                        _callBack,
                        callBackArray,
                        *permission
                    )
                    add(permission.size)
                }

                override fun granted(permission: Array<String>) {
                    sendPermissionResultEvent(
                        context,
                        pageType,
                        true,
                        permission.map {
                            PermissionsMapper.toInternalName(it)
                        })
                    invokeAnnotatedCallbacks(
                        target,
                        PermissionGranted::class.java,
                        _callBack,
                        callBackArray,
                        *permission
                    )
                    add(permission.size)
                }
            }
            // 仅对系统权限发起请求，其余权限直接回调同意
            permissionHelper.requestPermissions(
                target,
                requestResult,
                *data.systemPermissions.toTypedArray()
            )
            // Sent right after the request call returns, so these granted callbacks can arrive
            // before the system results.
            invokeAnnotatedCallbacks(
                target,
                PermissionGranted::class.java,
                _callBack,
                callBackArray,
                *(data.customPermissions + data.sdkPermissions).toTypedArray()
            )
        }
    }

    private fun handleMixedPermissions(
        context: Context,
        permissions: List<String>
    ) {
        val data = PermissionsMapper.classifyPermissions(permissions.toMutableList())
        data.systemPermissions
        data.sdkPermissions
        data.customPermissions
    }

    /**
     * Delivers one result batch. Example: a denied batch [A, B] gives CallBack.denied(A) and
     * CallBackArray.denied([A, B]). Annotated methods are used only when both callbacks are null.
     */
    private fun invokeAnnotatedCallbacks(
        target: Any,
        annotationType: Class<out Annotation>,
        _callBack: PermissionHelper.CallBack?,
        callBackArray: PermissionHelper.CallBackArray?,
        vararg permissions: String,
    ) {
        // An empty batch yields no callback, so callers can pass filtered lists without checking
        // them.
        if (permissions.isEmpty()) return
        // 兼容 字符串回调和字符串数组回调的写法
        when (annotationType) {
            // A single-string CallBack sees only the first name, so with [A, B] it is never told
            // about B.
            PermissionDenied::class.java -> {
                // 调用权限拒绝回调
                _callBack?.denied(permissions.first())
                callBackArray?.denied(permissions)
            }

            PermissionGranted::class.java -> {
                // 调用权限同意回调
                _callBack?.granted(permissions.first())
                callBackArray?.granted(permissions)
            }
        }
        // Any explicit callback suppresses annotation dispatch completely.
        if (_callBack != null || callBackArray != null) return

        // 未设置回调时 通过 @PermissionGranted/@PermissionDenied 注解的方法回调
        target.javaClass.methods.forEach { m ->
            if (!m.isAnnotationPresent(annotationType)) {
                // Class.methods lists public methods, including inherited ones, so a non-public
                // annotated method is never found.
                return@forEach
            }
            // PermissionGranted carries an array value, which allows the all-granted form below.
            // PermissionDenied is compared as a single value in isAnnotationMatch.
            if (annotationType == PermissionGranted::class.java) {
                // 优先处理 @PermissionGranted多参数注解 全部权限被同意
                if ((m.getAnnotation(PermissionGranted::class.java)?.value?.size ?: 0) > 1) {
                    // A multi-value granted method runs only when its array equals the batch
                    // element by element in order. [A, B] against a batch [B, A] does not match,
                    // and the method is skipped either way.
                    if (m.getAnnotation(PermissionGranted::class.java).value
                            .contentEquals(permissions)
                    ) {
                        // invoke is called with no arguments, so annotated methods must take no
                        // parameters.
                        try {
                            // 确保方法可被反射调用
                            if (!m.isAccessible) {
                                m.isAccessible = true
                            }
                            //反射调用方法
                            m.invoke(target)
                        } catch (e: IllegalAccessException) {
                            // Failures are printed, and the loop goes on to the remaining methods.
                            e.printStackTrace()
                        } catch (e: InvocationTargetException) {
                            e.printStackTrace()
                        }
                    }
                    return@forEach
                }
            }
            // 匹配权限和方法 支持多个方法对应同一个权限
            for (i in permissions.indices) {
                val permission = permissions[i]
                // A method runs once per matching name in the batch, so a duplicated name in the
                // batch calls it twice.
                if (isAnnotationMatch(m, annotationType, permission)) {
                    try {
                        // 确保方法可被反射调用
                        if (!m.isAccessible) {
                            m.isAccessible = true
                        }
                        //反射调用方法
                        m.invoke(target)
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    } catch (e: InvocationTargetException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * A Fragment not attached to an activity yields null, which makes requestPermissionsInternal
     * throw IllegalArgumentException.
     */
    private val Any.findActivity: Activity?
        get() {
            return when (this) {
                is Activity -> {
                    this
                }

                is Fragment -> {
                    this.activity
                }

                else -> {
                    null
                }
            }
        }


    /**
     * Each of the three base classes exposes a holder that is read with get(). Any other type
     * yields null and makes the request throw.
     */
    private val Any.permissionHelper: PermissionHelper?
        get() {
            return when (this) {
                is YqdCommonActivity -> {
                    this.permissionHelper.get()
                }

                is YqdCommonFragment -> {
                    this.permissionHelper.get()
                }

                is YqdCommonKtxActivity -> {
                    this.permissionHelper.get()
                }

                else -> {
                    null
                }
            }
        }

    private val Any.userGlobal: BaseUserGlobal?
        get() {
            return when (this) {
                is YqdCommonActivity -> {
                    this.userGlobal
                }

                is YqdCommonFragment -> {
                    this.userGlobal
                }

                is YqdCommonKtxActivity -> {
                    this.userGlobal
                }

                else -> {
                    null
                }
            }
        }

    /**
     * The common activity serves as the observer callback itself and the fragment supplies its
     * callBack field. The Ktx activity is cast unchecked.
     */
    private val Any.getCallback: ICallBack<YqdBaseResponse>?
        get() {
            return when (this) {
                is YqdCommonActivity -> {
                    this
                }

                is YqdCommonFragment -> {
                    this.callBack
                }

                is YqdCommonKtxActivity -> {
                    this as ICallBack<YqdBaseResponse>
                }

                else -> {
                    null
                }
            }
        }

    /**
     * A null result here means the dialog-content request is never subscribed.
     */
    private val Any.getApiHelper: IBananaRetrofitApiHelper<IYqdCommonApi>?
        get() {
            return when (this) {
                is YqdCommonActivity -> {
                    this.commonApiHelper
                }

                is YqdCommonFragment -> {
                    this.commonApiHelper
                }

                is YqdCommonKtxActivity -> {
                    this.commonApiHelper
                }

                else -> {
                    null
                }
            }
        }

    /**
     * Hosts that are not one of the three base classes show no loading.
     */
    private fun Any.showLoading() {
        when (this) {
            is YqdCommonActivity -> {
                this.showLoadingDialog()
            }

            is YqdCommonFragment -> {
                this.showLoading()
            }

            is YqdCommonKtxActivity -> {
                this.showLoadingDialog()
            }
        }
    }

    /**
     * The branch order differs from showLoading, but each type still maps to its own dismiss
     * method.
     */
    private fun Any.hideLoading() {
        when (this) {
            is YqdCommonFragment -> {
                this.dismissLoading()
            }

            is YqdCommonActivity -> {
                this.dismissLoadingDialog()
            }

            is YqdCommonKtxActivity -> {
                this.dismissLoadingDialog()
            }
        }
    }

    /**
     * Shared by the single-name path of invokeAnnotatedCallbacks. Multi-value granted annotations
     * are handled before this is reached.
     */
    private fun isAnnotationMatch(
        m: Method,
        clazz: Class<*>,
        permission: String
    ): Boolean {
        return when (clazz) {
            PermissionDenied::class.java -> {
                permission == m.getAnnotation(PermissionDenied::class.java)?.value
            }

            PermissionGranted::class.java -> {
                // Only the first array element is compared, which covers the one-value granted
                // form.
                permission == m.getAnnotation(PermissionGranted::class.java)?.value?.get(0)
            }

            ShowRequestPermissionRationale::class.java -> {
                permission == m.getAnnotation(ShowRequestPermissionRationale::class.java)?.value
            }

            else -> {
                false
            }
        }
    }

    /**
     * SDK版本在23及以上
     */
    private val isRuntimePermissionSupported: Boolean
        get() {
            val version: Int = Build.VERSION.SDK_INT
            // M is API level 23, the first with runtime permissions.
            return version >= Build.VERSION_CODES.M
        }

    /**
     * 显示隐私弹窗，并把用户勾选同意的权限回调给 [agreePermissionActually]
     */
    private fun showPrivacyNoticeDialog(
        context: Context,
        pageType: String,
        body: PrivacyDialogBody,
        agreePermissionActually: (List<String>) -> Unit
    ) {
        // The body is set before the listeners are attached and the dialog is shown.
        val dialog = PrivacyNoticeDialog(context)
        dialog.body = body
        dialog.setOnPositiveClickListener(object : BaseDialog.OnClickListener {
            override fun onClick(di: DialogInterface?, which: Int): Boolean {
                // Without a content granule the positive click returns false, and no event or
                // permission callback follows.
                val contentGranule = dialog.contentGranule ?: return false
                if (!contentGranule.isContentReady) {
                    // Content is prepared before the checkbox lists are read, so the lists reflect
                    // the dialog's current state.
                    contentGranule.prepareContent()
                }
                val allPermissions =
                    contentGranule.getSysPermissionCheckBoxModelList() +
                            contentGranule.getCustomPermissionCheckBoxModelList() +
                            contentGranule.getSdkCheckBoxModelList()
                sendPrivacyClickEvent(
                    context,
                    pageType,
                    true,
                    allPermissions
                )
                // 已勾选权限
                val validPermissions = mutableListOf<String>()
                // Only checked models whose name maps to a system permission string are passed on.
                // Unmapped ones stay un-noticed and are denied.
                allPermissions.filter { it.checked }
                    .forEach { model ->
                        PermissionsMapper.toSystemPermission(model.permissionName)?.let {
                            validPermissions.add(it)
                        }
                    }
                agreePermissionActually(validPermissions)
                return true
            }
        })
        dialog.setOnNegativeClickListener(object : BaseDialog.OnClickListener {
            override fun onClick(di: DialogInterface?, which: Int): Boolean {
                val contentGranule = dialog.contentGranule
                // 所有的权限列表（原始状态）
                val allPermissions = contentGranule?.let {
                    // The lists are read only for analytics, in a different order from the
                    // positive click. A missing granule gives an empty list.
                    it.getSysPermissionCheckBoxModelList() + it.getSdkCheckBoxModelList() + it.getCustomPermissionCheckBoxModelList()
                } ?: emptyList()
                sendPrivacyClickEvent(
                    context,
                    pageType,
                    false,
                    allPermissions
                )
                // An empty agreement list makes every pending un-noticed name get a denied
                // callback.
                agreePermissionActually(listOf())
                return true
            }
        })
        dialog.show()
    }

    /**
     * Builds {pageType, permissions:[{name, isAgree}]}. Every entry in one batch carries the same
     * isAgree value.
     */
    fun sendPermissionResultEvent(
        context: Context,
        pageType: String,
        isAgree: Boolean,
        permissions: List<String>
    ) {
        val builder = JsonObjectBuilder()
        builder.addString("pageType", pageType)
        builder.addElement(
            "permissions",
            buildJsonElementArray(permissions) {
                val data = JsonObjectBuilder()
                data.addString("name", it)
                data.addBoolean("isAgree", isAgree)
                data.json
            }
        )
        ThirdPartEventUtils.trackEventAll(
            context,
            "zebra_uv_permission_result",
            builder.json.toString(),
            ""
        )
    }

    /**
     * 隐私弹窗用户操作
     *
     * @param isAgreeButton 标记用户点击的是同意还是拒绝
     * @param permissions 弹窗权限列表，需带上用户的勾选情况
     */
    fun sendPrivacyClickEvent(
        context: Context,
        pageType: String,
        isAgreeButton: Boolean,
        permissions: List<PrivacyNoticeCheckBoxModel>
    ) {
        val builder = JsonObjectBuilder()
        builder.addString("pageType", pageType)
        // A disagree click sends an empty permissions array in this event, yet the second event
        // below still lists every shown name.
        val permissionData = if (isAgreeButton) permissions else emptyList()
        builder.addElement(
            "permissions",
            buildJsonElementArray(permissionData) {
                val data = JsonObjectBuilder()
                data.addString("name", it.permissionName)
                data.addBoolean("isAgree", it.checked)
                data.json
            }
        )
        builder.addString("type", if (isAgreeButton) "AGREE" else "DISAGREE")
        ThirdPartEventUtils.trackEventAll(
            context,
            "zebra_uv_privacy_notice_click",
            builder.json.toString(),
            ""
        )
        // Null names are skipped and the rest joined with commas. The agreed string stays empty on
        // disagree.
        val requestPermissions = permissions.mapNotNull { it.permissionName }.joinToString(",")
        val agreePermissions = if (isAgreeButton) {
            permissions.filter { it.checked }
                .mapNotNull { it.permissionName }
                .joinToString(",")
        } else ""
        // Both the event name and its track sign switch on which button was clicked.
        ThirdPartEventUtils.trackSensorsEventDefault(if (isAgreeButton) "auth_b3506_c3507_click" else "auth_b3506_c3508_click") {
            buildPrivacyClickTrack(
                if (isAgreeButton) "aauth.b3506.c3507.click.auth_b3506_c3507_click" else "aauth.b3506.c3508.click.auth_b3506_c3508_click",
                pageType,
                requestPermissions,
                agreePermissions,
                it
            )
        }
    }

    /**
     * Sent once per dialog display, before the dialog is shown, so it pairs with the later click
     * event.
     */
    fun sendPrivacyShowEvent(
        context: Context,
        pageType: String,
        permissions: List<String>
    ) {
        val builder = JsonObjectBuilder()
        builder.addString("pageType", pageType)
        builder.addElement(
            "permissions",
            buildJsonStringArray(permissions)
        )
        ThirdPartEventUtils.trackEventAll(
            context,
            "zebra_uv_privacy_notice_show",
            builder.json.toString(),
            ""
        )
        ThirdPartEventUtils.trackSensorsEventDefault("auth_b3506_pageview") {
            buildPageViewTrack(
                pageType,
                it
            )
        }
    }

    /**
     * Fills, in place, the JSONObject handed in by the tracker's lambda. The requirement id is a
     * fixed constant.
     */
    private fun buildPrivacyClickTrack(
        trackSign: String,
        pageType: String,
        showPermission: String,
        clickPermission: String,
        content: JSONObject,
    ) {
        content.put("requirement_id", 285)
        content.put("track_sign", trackSign)
        content.put("page_type", pageType)
        content.put("show_permission", showPermission)
        content.put("click_permission", clickPermission)
    }

    /**
     * Fills the tracker-supplied object the same way as buildPrivacyClickTrack, but with a fixed
     * page-view track sign.
     */
    private fun buildPageViewTrack(
        pageType: String,
        content: JSONObject,
    ) {
        content.put("requirement_id", 285)
        content.put("track_sign", "aauth.b3506.pageview.auth_b3506_pageview")
        content.put("page_type", pageType)
    }
}
