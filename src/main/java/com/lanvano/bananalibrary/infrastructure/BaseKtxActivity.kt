/*
 * Base activity that pairs a main-thread coroutine scope with an abstract handleError, shows and
 * hides one reused loading dialog, and manages the soft keyboard. Uncaught coroutine exceptions
 * and values from an observed error LiveData both end in handleError. onDestroy dismisses a
 * showing dialog and cancels the scope. onCreate caches the input method manager that
 * hideSoftInput needs.
 */
package com.lanvano.bananalibrary.infrastructure

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.lanvano.bananalibrary.widgets.MaterialLoadingDialog.CustomProgressDialog
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.plus

abstract class BaseKtxActivity : AppCompatActivity(), ErrorLiveDataObserver {

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var appGlobal: ApplicationGlobal

    private var loadingVisible = false
    private var loadingDialog: Dialog? = null
    private var inputMethodManager: InputMethodManager? = null

    protected open fun shouldHideSoftInputOnTouch(): Boolean {
        return true
    }

    inner class CoroutineExceptionHandlerImpl : CoroutineExceptionHandler {
        override val key: CoroutineContext.Key<*>
            get() = CoroutineExceptionHandler

        /**
         * Called only for exceptions left uncaught in coroutines launched on scope.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            handleError(exception)
        }
    }

    protected open fun createLoadingDialog(isVisible: Boolean): Dialog {
        return CustomProgressDialog(this, isVisible)
    }

    /**
     * MainScope runs on the main thread with a SupervisorJob, so one failing child does not cancel
     * its siblings.
     */
    protected val scope: CoroutineScope = MainScope() + CoroutineExceptionHandlerImpl()

    abstract fun handleError(throwable: Throwable)

    override fun observeCommonError(commonErrorLiveData: MutableLiveData<Throwable>) {
        // With this activity as owner, delivery stops once it is destroyed.
        commonErrorLiveData.observe(this) { handleError(it) }
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    }

    override fun onDestroy() {
        // Dismissing a showing dialog before destruction keeps its window from leaking.
        loadingDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
        scope.cancel()
        super.onDestroy()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        //触屏隐藏键盘
        if (shouldHideSoftInputOnTouch()) {
            // Only ACTION_DOWN hides the keyboard, so it runs once per gesture; subclasses opt out
            // through shouldHideSoftInputOnTouch.
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideSoftInput()
            }
        }
        return super.onTouchEvent(event)
    }

    fun showLoadingDialog(cancelable: Boolean = false, isVisible: Boolean = true) {
        loadingVisible = true
        // The dialog is created once and then reused, so isVisible only takes effect on the first
        // call.
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(isVisible)
        }
        loadingDialog!!.apply {
            setCancelable(cancelable)
            // This returns from showLoadingDialog without showing on a finishing or destroyed
            // activity; cancelable has already been applied.
            if (isFinishing || isDestroyed) return
            show()
        }
    }

    fun hideLoadingDialog() {
        loadingVisible = false
        loadingDialog?.run {
            if (isShowing) {
                if (isFinishing || isDestroyed) return
                dismiss()
            }
        }
    }

    fun showSoftInput(view: View) {
        if (view.requestFocus()) {
            // Replaces the cached manager with the one from the view's context, which
            // hideSoftInput then uses.
            inputMethodManager =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.showSoftInput(view, 0)
        }
    }

    fun hideSoftInput() {
        val view = currentFocus
        if (view != null) {
            // Only a view attached to a window has a token to hide the keyboard from.
            if (view.windowToken != null) {
                inputMethodManager?.hideSoftInputFromWindow(
                    view.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }
}
