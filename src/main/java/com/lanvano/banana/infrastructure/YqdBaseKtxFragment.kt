/*
 * Base fragment for the app's screens. It gets shared services by dependency injection, passes
 * permission and activity-result callbacks to a permission helper, and reports each pause and
 * resume to the tracking utility along with the user's status. Error, loading-dialog, URL and
 * logout calls go to the host activity, which is recorded in onAttach. The injected fields are
 * only usable after onAttach has run, because injection happens there through the host activity.
 */
package com.lanvano.banana.infrastructure

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.lanvano.banana.models.UserGlobal
import com.lanvano.generalloanlib.infrastructure.IUserSession
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper
import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal
import com.caldevio.android.bananalibrary.infrastructure.BaseKtxFragment
import com.selberio.statistics.AlmerixTrackDataUtils
import dagger.Lazy
import javax.inject.Inject

abstract class YqdBaseKtxFragment : BaseKtxFragment() {

    @Inject
    lateinit var userSession: IUserSession

    @Inject
    lateinit var appGlobal: ApplicationGlobal

    @Inject
    lateinit var userGlobal: UserGlobal

    @Inject
    lateinit var gson: Gson

    /**
     * Lazy delays creating the PermissionHelper until the first permission or activity-result
     * callback calls get().
     */
    @Inject
    lateinit var permissionHelper: Lazy<PermissionHelper>

    var hostActivity: YqdBaseKtxActivity? = null
        protected set

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        permissionHelper.get().onActivityResult(this, requestCode, resultCode, data)
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host is not a YqdBaseKtxActivity, the exception is printed and hostActivity stays
        // null, so the null-guarded forwarding methods below do nothing.
        try {
            hostActivity = context as YqdBaseKtxActivity
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
        // Runs after hostActivity is assigned because injectDependencies reaches the application
        // component through it.
        injectDependencies()
    }

    override fun onPause() {
        super.onPause()
        // Reads the injected userGlobal, so this relies on injection having succeeded in onAttach;
        // hostActivity may still be null here.
        AlmerixTrackDataUtils.trackFragmentOnPauseNamed(hostActivity, this, userGlobal.eventUserStatus)
    }

    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper.get().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        AlmerixTrackDataUtils.trackFragmentOnResumeNamed(hostActivity, this, userGlobal.eventUserStatus)
    }

    /**
     * Open so subclasses can inject into a different component method.
     */
    protected open fun injectDependencies() {
        BananaApplication.get(hostActivity).applicationComponent.injectKtxFragment(this)
    }

    override fun handleError(throwable: Throwable) {
        hostActivity?.handleError(throwable)
    }

    open fun showLoadingDialog() {
        hostActivity?.showLoadingDialog()
    }

    open fun hideLoadingDialog() {
        hostActivity?.dismissLoadingDialog()
    }

    /**
     * Throws NullPointerException when no host activity was recorded; use hasActivity() first
     * where that can happen.
     */
    val activityNonNull: YqdBaseKtxActivity
        get() = hostActivity!!

    protected fun hasActivity(): Boolean = hostActivity != null

    protected fun isLoggedIn(): Boolean = userSession.isLoggedIn

    protected fun openUrl(url: String?) {
        hostActivity?.let {
            it.jumpToWebPage(url)
        }
    }

    protected fun logout() {
        hostActivity?.logout()
    }
}
