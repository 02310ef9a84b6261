/*
 * Base activity that sends uncaught exceptions from its main-thread coroutines, and errors from an
 * observed LiveData, to the subclass's handleError. It keeps a cached InputMethodManager to show
 * the soft keyboard and to hide it on touches that no view consumed. It also keeps one lazily
 * created loading dialog that is shown or dismissed only while the activity is alive. onDestroy
 * dismisses that dialog and cancels the scope.
 */
package com.caldevio.android.bananalibrary.infrastructure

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
import com.caldevio.android.bananalibrary.widgets.MaterialLoadingDialog.CustomProgressDialog
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.plus

abstract class BaseKtxActivity : AppCompatActivity(), ErrorLiveDataObserver {
    private var loadingDialog: Dialog? = null
    private var loadingShowing = false
    private var inputMethodManager: InputMethodManager? = null

    //异常捕获在Kotlin携程中的使用就是这么简单
    inner class CoroutineExceptionHandlerImpl : CoroutineExceptionHandler {
        override val key: CoroutineContext.Key<*> = CoroutineExceptionHandler

        //当捕获异常时，调用回调
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            //将异常信息传递到 Observer监听中
            handleError(exception)
        }

    }

    /**
     * MainScope runs on the main dispatcher with a supervisor job, so one failed child does not
     * cancel the others; it has to be cancelled by hand, which onDestroy does.
     */
    protected val scope: CoroutineScope = MainScope() + CoroutineExceptionHandlerImpl()
    @Inject
     lateinit var gson :Gson

    fun showSoftInput(view: View){
        if (view.requestFocus()){
            // The manager is fetched again from the view's context, replacing the one cached in
            // onCreate that hideSoftInput later uses.
            inputMethodManager = view.context.getSystemService(
                Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.showSoftInput(view, 0);
        }
    }

    fun hideSoftInput() {
        if (currentFocus != null && currentFocus!!.windowToken != null) {
            inputMethodManager?.hideSoftInputFromWindow(currentFocus!!.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    override fun onDestroy() {
        if (loadingDialog!=null&&loadingDialog!!.isShowing){
            loadingDialog!!.dismiss()
        }
        scope.cancel()
        super.onDestroy()
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
    }

    @Inject
    lateinit var appGlobal: ApplicationGlobal

    abstract fun handleError(throwable: Throwable)
    override fun observeErrors(commonErrorLiveData: MutableLiveData<Throwable>) {
        // With the activity as lifecycle owner, errors are delivered only while it is started, and
        // the observer is dropped on destroy.
        commonErrorLiveData.observe(this){error-> handleError(error)}
    }

    protected open fun isAutoHideSoftInput(): Boolean {
        return true;
    }
    /**
     * The activity gets a touch here only when no view consumed it, so ACTION_DOWN on empty space
     * closes the keyboard.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isAutoHideSoftInput()) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    hideSoftInput();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    protected open fun createLoadingDialog(isVisible: Boolean): Dialog {
        return CustomProgressDialog(this,isVisible);
    }

    fun dismissLoadingDialog() {
        loadingShowing = false;
        loadingDialog?.run {
            if (isShowing && !isFinishing && !isDestroyed){
                dismiss();
            }
        }
    }

    /*** 这里只判断了activity，没有结合fragment实现，*/
    fun showLoadingDialog(cancelable: Boolean = false,isVisible:Boolean=true) {
        loadingShowing = true;
        // The dialog is built once and reused, so isVisible only matters on the first call: after
        // showLoadingDialog(isVisible = false), a later showLoadingDialog() shows that same
        // dialog; cancelable is applied again on every call.
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(isVisible);
        }
        loadingDialog!!.run { setCancelable(cancelable); }
        if (!isFinishing && !isDestroyed) {
            loadingDialog!!.run { show(); }
        }
    }





}
