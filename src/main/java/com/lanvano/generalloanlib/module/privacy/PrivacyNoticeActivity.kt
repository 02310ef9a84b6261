/*
 * Shows a server-driven privacy notice page, renders its content through a granule container, and
 * turns the user's answer into runtime permission requests. initView marks the notice unfinished
 * and declares the container, whose content granule reads dialogBody.content through a scope
 * definition; initData fetches the page, and handlePrivacyNoticeDialogResponse fills in the title,
 * tips and buttons and refreshes the container. Confirming checks every box, stores the checked
 * permissions in preferences and requests them. Cancel, back, and the last answered permission
 * request all end in exitWithDeniedPermissions, which clears the unfinished flag, records denied
 * permissions, calls onNoticeFinished and finishes.
 */
package com.lanvano.generalloanlib.module.privacy

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanvano.generalloanlib.R
import com.lanvano.generalloanlib.infrastructure.PageRoutes
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.models.PrivacyDialogBody
import com.lanvano.generalloanlib.models.PrivacyNoticeDialogResponse
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.permission.PermissionDialogHelper
import com.lanvano.generalloanlib.permission.PermissionsMapper
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils
import com.lanvano.granule.core.GranuleScope
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.gm.ContainerRenderDsl
import com.lanvano.granule.gm.CreateWithGranuleScopeRenderer
import com.lanvano.granule.gm.GranuleManager
import com.lanvano.granule.gm.GranuleUpdater
import com.lanvano.granule.gm.configure
import com.lanvano.granule.rv.render.ItemViewTypeRenderer
import com.lanvano.supertoolkit.customtools.SecurityUtils
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper
import com.caldevio.android.bananalibrary.common.imageLoader.Imager

/**
 * Open so subclasses can override onNoticeFinished; the shared preference key "UserNoticeUnFinish"
 * is written by both the companion and the instance methods.
 */
open class PrivacyNoticeActivity : YqdCommonActivity() {

    companion object {
        private const val PAGE_TYPE: String = "NOTE_TO_USER"
        /**
         * Internal permission names; they are sent with the page request and converted with
         * PermissionsMapper.toSystemPermission wherever they are compared with granted system
         * permissions.
         */
        private val PERMISSIONS: Array<String> = arrayOf("READ_PHONE_STATE")

        @JvmStatic
        fun isUserNoticeUnFinish(context: Context): Boolean {
            // Returns false when the key has never been written, so a fresh install counts as
            // finished.
            return YqdSharedPreferenceCompatUtils.getBooleanValue(context, "UserNoticeUnFinish", false)
        }

        @JvmStatic
        fun setUserNoticeUnFinish(context: Context) {
            // Only ever sets the flag to true; it is reset to false only by setFinishStatus on an
            // instance.
            YqdSharedPreferenceCompatUtils.putBooleanValue(context, "UserNoticeUnFinish", true)
        }

        /** Opens the user notice page, which the app routes at /user/userNotice. */
        @JvmStatic
        fun start(context: Context) {
            ARouter.getInstance().build(PageRoutes.User.USER_NOTICE).navigation(context)
        }
    }

    /**
     * These lazy lookups use !!, so a missing id throws on first access, and that access must come
     * after the layout from getLayoutID is set.
     */
    private val containerView: ViewGroup by lazy { findViewById<ViewGroup>(R.id.container)!! }
    private val flContent: FrameLayout by lazy { findViewById<FrameLayout>(R.id.fl_content)!! }
    private val tipLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_tip)!! }
    private val tipIcon: ImageView by lazy { findViewById<ImageView>(R.id.iv_tip)!! }
    private val tipText: TextView by lazy { findViewById<TextView>(R.id.tv_tip)!! }
    private val confirmButton: TextView by lazy { findViewById<TextView>(R.id.tv_confirm)!! }
    private val cancelButton: TextView by lazy { findViewById<TextView>(R.id.tv_cancel)!! }
    /**
     * System permission names granted during this visit; exitWithDeniedPermissions treats every
     * PERMISSIONS entry absent from it as denied.
     */
    private val permissionList: MutableList<String> = mutableListOf()
    /**
     * Stays null until a response with a body arrives.
     */
    private var dialogBody: PrivacyDialogBody? = null

    private var contentUpdater: GranuleUpdater? = null
    private var contentGranule: PrivacyNoticeContentGranule? = null

    override fun isNeumorphismStyle(): Boolean {
        return true
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_privacy_notice
    }

    override fun initView() {
        // Set first, so the flag stays true if the page goes away without reaching
        // exitWithDeniedPermissions.
        setUnFinishStatus()

        val manager = GranuleManager()
        // The updater is kept so that handlePrivacyNoticeDialogResponse can refresh the container
        // once content exists.
        contentUpdater = manager.declareContainer(flContent) {
            renderContentGranule(this)
        }
        manager.configure {
            // The lambda reads dialogBody each time it runs and does not capture its current null
            // value, so the granule sees the body that arrives later.
            val itemModel: GranuleScope.() -> Any? = { dialogBody?.content }
            childScopeFor(PrivacyNoticeContentGranule::class.java).addDefinition(UnQualified, itemModel)
        }
    }

    override fun initData() {
        //show内置的进度框
        showLoadingDialog()
        // With ?. nothing is subscribed when the helper returns null.
        commonApiHelper.retrofitApiHelper.getPrivacyDataPageInfo(
            hashMapOf("pageType" to "NOTE_TO_USER", "permissions" to PERMISSIONS)
        )
            ?.subscribe(object : YqdObserver<PrivacyNoticeDialogResponse>(this@PrivacyNoticeActivity) {
                override fun handleError(throwable: Throwable?, result: PrivacyNoticeDialogResponse?) {
                    super.handleError(throwable, result)
                    // Reported on the error path too, so display completion is signalled whether
                    // or not the body loads.
                    reportFullyDisplayed()
                }

                override fun onSuccess(result: PrivacyNoticeDialogResponse?) {
                    dismissLoadingDialog()
                    handlePrivacyNoticeDialogResponse(result)
                    reportFullyDisplayed()
                }
            })
    }

    private fun renderContentGranule(dsl: ContainerRenderDsl) {
        when (val renderer = dsl.renderer) {
            is CreateWithGranuleScopeRenderer -> {
                // The granule is cleared, then built between push and pop so that it is created
                // inside contentScope, where the UnQualified content definition from initView
                // applies.
                renderer.granule = null
                val contentScope =
                        renderer.createScope(PrivacyNoticeContentGranule::class.java)
                ScopeContext.push(contentScope)
                renderer.parentScope
                val contentGranule = PrivacyNoticeContentGranule(
                        resources.getDimensionPixelOffset(com.lanvano.generalloanlib.R.dimen.ds50)
                )
                this@PrivacyNoticeActivity.contentGranule = contentGranule
                // Relabels the confirm button the first time any checkbox is toggled, because
                // getContentText depends on the check state.
                contentGranule.onUserToggleAnyCheckBoxAtFirstTime = {
                    confirmButton.text = getContentText()
                }
                renderer.granule = contentGranule
                ScopeContext.pop()
            }
            is ItemViewTypeRenderer -> {
                val granuleClass: Class<*> = PrivacyNoticeContentGranule::class.java
                // Exact class equality: registerFgiGranule is used only for FunctionalGranule
                // itself, so PrivacyNoticeContentGranule goes through registerGranule.
                if (granuleClass == FunctionalGranule::class.java) {
                    renderer.registerFgiGranule(PrivacyNoticeContentGranule::class.java, 0, null)
                } else {
                    renderer.registerGranule(PrivacyNoticeContentGranule::class.java, null)
                }
            }
        }
    }

    private fun handlePrivacyNoticeDialogResponse(response: PrivacyNoticeDialogResponse?) {
        dialogBody = response?.body
        // With no body the method returns here, so the buttons get no click listeners.
        val body = dialogBody ?: return
        containerView.visibility = View.VISIBLE
        //Dialog的标题展示
        if (!body.title.isNullOrEmpty()) {
            setToolbarTitle(body.title)
        }
        if (body.content != null) {
            contentUpdater?.refresh()
        }
        //Dialog的tips展示
        val bottomTipsText = body.bottomTips?.bottomTipsText
        // Tips are hidden when their text is null or empty; the icon is loaded only when its URL
        // is non-empty, which also ensures iconUrl is non-null for the !!.
        tipLayout.visibility = if (!bottomTipsText.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (tipLayout.visibility == View.VISIBLE) {
            val iconUrl = body.bottomTips?.bottomTipsIcon
            tipIcon.visibility = if (!iconUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
            if (tipIcon.visibility == View.VISIBLE) {
                Imager.getLoader().loadImage(context, iconUrl!!, tipIcon)
            }
            tipText.text = bottomTipsText
        }
        //Dialog的按钮区域展示
        confirmButton.text = getContentText()
        cancelButton.text = "不同意"
        confirmButton.setOnClickListener(::onConfirmClick)
        cancelButton.setOnClickListener(::onCancelClick)

        PermissionDialogHelper.sendPrivacyShowEvent(this, PAGE_TYPE, PERMISSIONS.toList())
    }

    private fun getContentText(): String {
        // A null granule makes both flags false, giving "全选并同意". For example, with three
        // checkboxes and two checked the label is "全选并同意"; with all three checked, or with no
        // checkboxes at all, it is "同意".
        val justContent = contentGranule?.hasCheckBox == false
        val alreadyCheck = contentGranule?.isAllChecked() == true
        val text = when {
            justContent -> "同意"
            alreadyCheck -> "同意"
            else -> "全选并同意"
        }
        return text
    }

    private fun onConfirmClick(v: View) {
        // Does nothing until the content granule has been rendered.
        val granule = contentGranule ?: return
        if (granule.hasCheckBox) {
            // Every box is checked before the models are collected, so each listed item counts as
            // checked in the click event and in the mapping below.
            granule.selectAllCheckBox()
        }
        val total = contentGranule?.getSysPermissionCheckBoxModelList().orEmpty() + contentGranule?.getSdkCheckBoxModelList().orEmpty()
        PermissionDialogHelper.sendPrivacyClickEvent(this, PAGE_TYPE, true, total)

        // Keeps checked models, converts their names to system permissions and drops names with no
        // mapping. For example, three checked models where one maps to null yield two requests.
        val mappedPermissionList =
                total.asSequence().filter { it.checked }.map { it.permissionName }
                        .map(PermissionsMapper::toSystemPermission).filterNotNull().toList()

        // 将所有的授权权限都写入到SP中
        mappedPermissionList.forEach {
            // Each permission is stored as true under its system name before the system dialog has
            // answered.
            YqdSharedPreferenceCompatUtils.putBooleanValue(context, it, true)
        }

        // With nothing to request, the page exits at once and every PERMISSIONS entry is recorded
        // as denied.
        if (mappedPermissionList.isNotEmpty()) {
            requestPermissionsSequentially(mappedPermissionList)
        } else {
            exitWithDeniedPermissions()
        }
    }

    private fun onCancelClick(v: View) {
        PermissionDialogHelper.sendPrivacyClickEvent(this, PAGE_TYPE, false, emptyList())
        exitWithDeniedPermissions()
    }

    private fun setFinishStatus() {
        YqdSharedPreferenceCompatUtils.putBooleanValue(this, "UserNoticeUnFinish", false)
    }

    private fun setUnFinishStatus() {
        YqdSharedPreferenceCompatUtils.putBooleanValue(this, "UserNoticeUnFinish", true)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back is reported as a refusal, the same as the cancel button.
        PermissionDialogHelper.sendPrivacyClickEvent(this, PAGE_TYPE, false, emptyList())
        exitWithDeniedPermissions()
    }

    private fun exitWithDeniedPermissions() {
        permissionHelper.get().clearCallBackArray()
        // Clearing the flag here makes isUserNoticeUnFinish return false from now on.
        setFinishStatus()
        val mappedPermissions = PERMISSIONS.map { PermissionsMapper.toSystemPermission(it) }
        // Collects the mapped PERMISSIONS entries that were not granted. For example, if
        // READ_PHONE_STATE maps to a system name absent from permissionList, that name is added to
        // the list.
        val deniedPermissions = mappedPermissions.fold(mutableListOf<String>()) { list, s ->
            if (!permissionList.contains(s)) list.add(s)
            list
        }

        // The stored set is read, extended and written back, so denied permissions add up across
        // visits and are never replaced.
        var deniedSet = YqdSharedPreferenceCompatUtils
                .getStringSetValue(this, "deniedPermissions", mutableSetOf<String>())
        deniedSet.addAll(deniedPermissions)
        YqdSharedPreferenceCompatUtils.putStringSetValue(this, "deniedPermissions", deniedSet)
        // Runs the subclass hook while the activity is still alive, just before finish.
        onNoticeFinished()
        finish()
    }

    private fun requestPermissionsSequentially(permissions: List<String>) {
        // The counter is shared by both callbacks. When requesting two permissions, granted([a])
        // brings it to 1 and denied([b]) to 2, which reaches the size and exits.
        var completed = 0
        permissionHelper.get().requestPermissions(this, object :

            PermissionHelper.CallBackArray {
            override fun denied(permission: Array<String>) {
                PermissionDialogHelper.sendPermissionResultEvent(this@PrivacyNoticeActivity,
                        PAGE_TYPE, false, permission.map {
                    PermissionsMapper.toInternalName(it)
                })
                countHandled(permission.size)
            }

            override fun granted(permission: Array<String>) {
                PermissionDialogHelper.sendPermissionResultEvent(this@PrivacyNoticeActivity,
                        PAGE_TYPE, true, permission.map {
                    PermissionsMapper.toInternalName(it)
                })
                // 检查是否包含READ_PHONE_STATE
                checkPhoneStatePermission(permission)
                // Callback names are system permission names, which matches how
                // exitWithDeniedPermissions compares them.
                permissionList.addAll(permission)
                countHandled(permission.size)
            }

            // Leaves the page once every requested permission has been answered
            private fun countHandled(handledCount: Int) {
                // Using >= still exits if the callbacks report more permissions than were
                // requested.
                completed += handledCount
                if (completed >= permissions.size) {
                    exitWithDeniedPermissions()
                }
            }

        }, *permissions.toTypedArray())
    }

    private fun checkPhoneStatePermission(permissions: Array<String>) {
        // Compares against the full system name, because the granted callback reports system
        // names, not the internal names in PERMISSIONS.
        if (permissions.contains("android.permission.READ_PHONE_STATE")) {
            SecurityUtils.onReadPhoneStateGranted(this)
        }
    }

    // Called right before the page finishes; subclasses may override
    protected open fun onNoticeFinished() {

    }
}
