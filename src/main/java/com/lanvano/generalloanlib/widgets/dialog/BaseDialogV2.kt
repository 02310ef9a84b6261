/*
 * Base dialog whose content is a ViewBinding created by reflection from the type argument on the
 * class that extends BaseDialogV2 directly. onCreate builds the binding and scales its root by
 * makeScale. It then sets the root as content, sizes the window from ScreenAdaptationHelper and
 * wires the cancel and confirm buttons. Each button click asks the optional listener whether to
 * close and closes if so. It reports the click to AutoTrackHelper when id is non-empty, and always
 * to SensorsDataAutoTrackHelper. show calls checkId after the window is up.
 */
package com.lanvano.generalloanlib.widgets.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.viewbinding.ViewBinding
import com.lanvano.generalloanlib.R
import com.lanvano.generalloanlib.utils.ScreenAdaptationHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.selberio.statistics.AutoTrackHelper
import com.selberio.statistics.annotation.NonDataTrack
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 基于 ViewBinding 的 Dialog 基类
 *
 * Dialog 的 id 用于按钮点击打点统计
 */
abstract class BaseDialogV2<T : ViewBinding> @JvmOverloads constructor(
    context: Context,
    @StyleRes themeResId: Int = R.style.BaseDialogV2
) :
    BaseDialog(context, themeResId) {

    /**
     * 每个Dialog的唯一识别符，方便统计
     */
    protected open var id: String? = null
    /**
     * Assigned only in initViewBinding, and only when the generic superclass is parameterized;
     * otherwise the read in onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: T
        protected set
    /**
     * The JVM setter name is changed so the generated property setter does not clash with the
     * explicit setOnNegativeClickListener method below; the positive listener works the same way.
     */
    @set:JvmName("assignOnNegativeClickListener")
    var onNegativeClickListener: BaseDialog.OnClickListener? = null
    @set:JvmName("assignOnPositiveClickListener")
    var onPositiveClickListener: BaseDialog.OnClickListener? = null

    // Callers set the listeners Java-style, setOnXxxClickListener { dialog, which -> }.
    fun setOnNegativeClickListener(listener: BaseDialog.OnClickListener?) {
        onNegativeClickListener = listener
    }

    fun setOnPositiveClickListener(listener: BaseDialog.OnClickListener?) {
        onPositiveClickListener = listener
    }
    /**
     * Order matters: binding must exist before its root is read, and the buttons are looked up
     * only after setContentView, since findViewById searches the dialog's content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewBinding()
        val view: View = binding.getRoot()
        val scale = makeScale(view.getContext())
        view.getRootView().setScaleX(scale)
        view.getRootView().setScaleY(scale)
        setContentView(view)
        setWidthWithConfig()
        initButtonListeners()
    }

    /**
     * 查找直接继承 BaseDialogV2 的类
     */
    private fun findParameterizedTypeClass(child: Class<*>?): Class<*>? {
        // Example: for class B : A where A : BaseDialogV2<X>, the call with B sees superclass A
        // and recurses; the call with A sees BaseDialogV2 and returns A. Reaching Any means there
        // is no BaseDialogV2 ancestor and throws IllegalStateException.
        val superClass = child!!.getSuperclass()
        check(Any::class.java !== superClass) { "Expected BaseDialogV2 superclass" }
        return if (BaseDialogV2::class.java !== superClass) {
            findParameterizedTypeClass(superClass)
        } else child
    }

    /**
     * 通过反射调用泛型 ViewBinding 的 inflate 方法创建 binding
     */
    @Suppress("UNCHECKED_CAST")
    protected open fun initViewBinding() {
        val clazz: Class<*> = findParameterizedTypeClass(javaClass)!!
        val genericSuperclass: Type? = clazz.getGenericSuperclass()
        if (genericSuperclass is ParameterizedType) {
            // Takes the first type argument, the ViewBinding class, and calls its static
            // inflate(LayoutInflater, ViewGroup, boolean). The decor view serves only as parent
            // for layout params, with attach false. If that argument is not a plain class, the
            // cast to Class throws ClassCastException.
            val bindingClass = (genericSuperclass as ParameterizedType).actualTypeArguments.get(0)
            val inflateMethod = (bindingClass as Class<*>).getMethod(
                "inflate",
                LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            )
            binding = inflateMethod.invoke(
                null,
                getLayoutInflater(),
                window!!.getDecorView(),
                false
            ) as T
        }
    }

    /**
     * 初始化按钮监听器
     */
    protected open fun initButtonListeners() {
        // v_cancel takes precedence over tv_cancel; if the layout has neither, the negative button
        // gets no handler.
        var viewNegative: View? = findViewById(R.id.v_cancel)
        if (viewNegative == null) viewNegative = findViewById(R.id.tv_cancel)
        if (viewNegative != null) {
            viewNegative.setOnClickListener(object : View.OnClickListener {
                @NonDataTrack
                @SensorsDataInstrumented
                override fun onClick(view: View?) {
                    // Without a listener the dialog closes; a listener returning false keeps it
                    // open. This path uses cancel, so cancel listeners also fire, while the
                    // confirm path uses dismiss.
                    var needDismiss = true
                    if (onNegativeClickListener != null) {
                        needDismiss = onNegativeClickListener!!.onClick(this@BaseDialogV2, DialogInterface.BUTTON_NEGATIVE)
                    }
                    if (needDismiss) {
                        cancel()
                    }
                    if (!id.isNullOrEmpty()) {
                        AutoTrackHelper.trackViewOnClick(view, id)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            })
        }
        var viewPositive: View? = findViewById(R.id.v_confirm)
        if (viewPositive == null) viewPositive = findViewById(R.id.tv_confirm)
        if (viewPositive != null) {
            viewPositive.setOnClickListener(object : View.OnClickListener {
                @NonDataTrack
                @SensorsDataInstrumented
                override fun onClick(view: View?) {
                    // An intercepted confirm click skips the listener, the close and
                    // AutoTrackHelper, and reports only to SensorsDataAutoTrackHelper.
                    if (onInterceptConfirmClick(view)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return
                    }
                    var needDismiss = true
                    if (onPositiveClickListener != null) {
                        needDismiss = onPositiveClickListener!!.onClick(this@BaseDialogV2, DialogInterface.BUTTON_POSITIVE)
                    }
                    if (needDismiss) {
                        dismiss()
                    }
                    if (!id.isNullOrEmpty()) {
                        AutoTrackHelper.trackViewOnClick(view, id)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            })
        }
    }

    /**
     * dialog 显示后调用，子类可重写
     */
    protected open fun checkId() {}

    /**
     * 拦截确认按钮点击事件
     *
     * @return true if needIntercept, false otherwise
     */
    protected open fun onInterceptConfirmClick(view: View?): Boolean {
        return false
    }

    @Deprecated("使用 setWidthWithConfig() 代替，支持可配置的大屏限宽", ReplaceWith("setWidthWithConfig()"))
    protected open fun setWidthMatchParent() {
        setWidthWithConfig()
    }

    /**
     * 使用配置控制dialog宽度
     */
    protected open fun setWidthWithConfig() {
        val lp: WindowManager.LayoutParams = window!!.getAttributes()
        val width = ScreenAdaptationHelper.getCachedAdaptedWidth(context)
        // A cached width of zero or less falls back to full width; height always wraps content.
        lp.width = if (width <= 0) ViewGroup.LayoutParams.MATCH_PARENT else width
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.setAttributes(lp)
    }

    override fun show() {
        super.show()
        checkId()
    }
}
