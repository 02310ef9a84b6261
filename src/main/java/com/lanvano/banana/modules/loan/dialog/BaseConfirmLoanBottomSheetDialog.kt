/*
 * Gives loan bottom sheets one shared setup: the ViewBinding type argument of the subclass is
 * found by reflection and inflated through its static inflate method. That binding becomes the
 * content, and the sheet is then forced expanded and non-draggable. The close and confirm views
 * are then wired to optional veto conditions and click tracking. onCreate must inflate and set
 * content before super.onCreate and look up sheet views after it. show() refuses to run unless the
 * subclass's tracking id starts with "dialog_".
 */
package com.lanvano.banana.modules.loan.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanvano.banana.R
import com.lanvano.generalloanlib.widgets.dialog.bottomSelect.BaseBottomSheetDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.selberio.statistics.AutoTrackHelper
import com.selberio.statistics.annotation.NonDataTrack
import java.lang.reflect.ParameterizedType

/**
 * 借款--统一样式的bottomDialog。传类型范型。继承的类需要实现ViewBinding.inflate的 Static方法。
 */
abstract class BaseConfirmLoanBottomSheetDialog<T : ViewBinding>(context: Context) :
    BaseBottomSheetDialog(context) {
    /**
     * Assigned only in initViewBinding; if the type argument cannot be resolved it stays unset and
     * setContentView throws.
     */
    lateinit var binding: T

    /**
     * 传递子类的Type
     */
    private fun findParameterizedTypeClass(child: Class<*>?): Class<*>? {
        // Walks up until the class whose direct parent is this base. For
        // AnnualizedInterestRateDialog that is itself, and a subclass of it recurses one level.
        // Reaching Any means the chain never passed through this base.
        val superClass = child!!.superclass
        return if (BaseConfirmLoanBottomSheetDialog::class.java == superClass) {
            child
        } else if (superClass != Any::class.java) {
            findParameterizedTypeClass(superClass)
        } else throw IllegalStateException("Expected BaseConfirmLoanBottomSheetDialog superclass")
    }

    private fun setupBottomSheet() {
        // Looked up by the Material bottom sheet container id; when absent, the behavior and
        // background are left unchanged.
        val bottomSheet: FrameLayout? = findViewById(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior: BottomSheetBehavior<FrameLayout> =
                BottomSheetBehavior.from(bottomSheet)
            // 设置状态为展开
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // 禁止拖拽
            behavior.isDraggable = false
            // 当滑动隐藏视圆后, 设置 BottomSheet 再次显示时的高度为 0
            behavior.peekHeight = 0
            // 为 BottomSheet 设置背景
            bottomSheet.setBackgroundResource(R.drawable.shape_top_r32_f0f2fa)
        }
    }

    /**
     * Null or returning true lets the button close the sheet; returning false keeps it open while
     * the click is still tracked.
     */
    var cancelCondition: (() -> Boolean)? = null
    var confirmCondition: (() -> Boolean)? = null

    private fun setupClickListeners() {
        // 关闭按钮监听
        (findViewById<View>(R.id.iv_close) ?: run {
            findViewById<View>(R.id.tv_cancel) ?: findViewById(R.id.v_cancel)
        })?.setOnClickListener(object : View.OnClickListener {
            @NonDataTrack
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                if (cancelCondition?.invoke() != false) {
                    // cancel() rather than dismiss(), so a cancel listener fires for the close
                    // path but not for confirm.
                    cancel()
                }
                // 如果id不为空才处理
                if (trackingId().isNotEmpty()) {
                    AutoTrackHelper.trackViewOnClick(v, trackingId())
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        // 确定按钮
        findViewById<View>(R.id.tv_confirm)?.setOnClickListener(object : View.OnClickListener {
            @NonDataTrack
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                if (confirmCondition?.invoke() != false) {
                    dismiss()
                }
                if (trackingId().isNotEmpty()) {
                    AutoTrackHelper.trackViewOnClick(v, trackingId())
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
    }

    private fun initViewBinding() {
        val sType = javaClass
        (findParameterizedTypeClass(sType)?.genericSuperclass as? ParameterizedType)?.let {
            @Suppress("UNCHECKED_CAST")
            val bind = (it.actualTypeArguments[0] as Class<T>)
                .getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, LayoutInflater.from(context)) as T
            binding = bind
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Binding must exist before setContentView, and sheet and button lookups need the content
        // already set.
        initViewBinding()
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        setupBottomSheet()
        setupClickListeners()
    }

    override fun show() {
        // For example "dialog_annualized_interest_rate" passes; an empty or differently prefixed
        // id throws before anything is shown.
        if (!trackingId().startsWith("dialog_")) throw IllegalStateException("id用于埋点时区分不同弹窗不可为空，并且需要以dialog开头")
        super.show()
    }

    abstract fun trackingId(): String
}
