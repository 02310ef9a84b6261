/*
 * Builds a non-cancellable VIP retain dialog, centred in a transparent window, from a
 * VipRetainDialogVO and leaves the body layout to subclasses. onCreate runs in a fixed order:
 * window setup, dismiss handling, the button column built from data.buttons, then the subclass's
 * initView. The confirm button may create a wobble or shake AnimatorSet, kept in fields so
 * startButtonAnim can run it and dismissal can cancel it. Protected helpers let subclasses turn
 * RichText into styled, clickable text and fill or hide title views.
 */
package com.lanvano.banana.modules.loan.dialog.vip

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.modules.loan.LoanVipRemindAnimUtils
import com.lanvano.banana.utilities.AnimUtils
import com.lanvano.banana.utilities.getDialogColor
import com.lanvano.generalloanlib.models.ButtonVO
import com.lanvano.generalloanlib.models.RichText
import com.lanvano.generalloanlib.models.RichTitle
import com.lanvano.generalloanlib.models.VipRetainDialogVO
import com.lanvano.generalloanlib.models.VipRetainStatisticsData
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.widgets.span.CenterVerticalDrawableMarginSpan

/**
 * 开通/购买VIP保留弹窗
 * */
abstract class BaseOpenVipRetainDialog<T : ViewBinding,D : VipRetainDialogVO>(context: Context,val data : D)
    : BaseDialogV2<T>(context) {
    /**
     * Passed as the position field of VipRetainStatisticsData when the info link is tapped, and
     * otherwise not read here.
     */
    var showIndex :Int = 0
    private var btnConfirmAnimSet: AnimatorSet? = null
    private var tvVipRemindAnimSet: AnimatorSet? = null

    /**
     * Called last in onCreate, after initButtons, so any button AnimatorSets already exist when a
     * subclass calls startButtonAnim from here.
     */
    abstract fun initView()
    /**
     * Must return a LinearLayout, because refreshButtons casts each added button's layout params
     * to LinearLayout.LayoutParams.
     */
    abstract fun getButtonContainer(): LinearLayout
    override fun checkId() {

    }
    override fun setWidthMatchParent() {}
    /**
     * Makes the window itself transparent, so only the inflated layout's own background shows, and
     * centres the dialog.
     */
    private fun initBackground() {
        window!!.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setGravity(Gravity.CENTER)
        }
    }

    /**
     * Back press and outside taps can't close the dialog. The dismiss listener cancels both
     * animator fields so no animation keeps running after the dialog closes.
     */
    private fun initConfig() {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setOnDismissListener {
            btnConfirmAnimSet?.cancel()
            tvVipRemindAnimSet?.cancel()
        }
    }

    /**
     * Builds nothing when data.buttons is null.
     */
    private fun initButtons() {
        data.buttons?.let {
            refreshButtons(getButtonContainer(), it)
        }
    }
    /**
     * The text is 14dp in the compliance version and 12dp otherwise. The fixed id R.id.v_cancel
     * lets other code find the cancel view.
     */
    private fun makeCancelButton(button: ButtonVO): View {
        return TextView(context).apply {
            id = R.id.v_cancel
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, 50.dp.toIntPx(context)).apply {
                rightMargin= 30.dp.toIntPx(context)
                leftMargin= 30.dp.toIntPx(context)
            }
            gravity = Gravity.CENTER
            text = button.text
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (data.showComplianceVersion) 14F else 12F)
            setTextColor(getDialogColor(R.color.c_242533))
            setBackgroundResource(R.drawable.shape_r16_w2_cfcfe6)

        }
    }
    private fun makeConfirmButton(button: ButtonVO): View {
        // Inflated with no parent, so the layout gets no params of its own and LinearLayout params
        // are assigned just below.
        val view = layoutInflater.inflate(R.layout.dialog_vip_retain_confirm_btn, null) as ViewGroup
        val btnConfirm = view.requireViewById<Button>(R.id.v_confirm)
        val tvRemind = view.requireViewById<TextView>(R.id.tv_remind)
        view.layoutParams = LinearLayout.LayoutParams(
            MATCH_PARENT,
            WRAP_CONTENT
        ).apply {
            rightMargin= 30.dp.toIntPx(context)
            leftMargin= 30.dp.toIntPx(context)
        }
        button.text?.let {
            btnConfirm.text = it
        }
        // An empty remind string counts as absent.
        val remind = button.remind?.takeIf {
            it.isNotEmpty()
        }
        if (remind != null) {
            tvRemind.visibility = View.VISIBLE
            tvRemind.text = remind
        } else {
            // With no remind bubble, the button's top margin is removed. This requires the
            // button's parent in the layout to be a RelativeLayout.
            val param = btnConfirm.layoutParams as RelativeLayout.LayoutParams
            param.topMargin = 0
            btnConfirm.layoutParams = param
            tvRemind.visibility = View.GONE
        }
        // The wobble on the whole button takes priority. The shake on the remind text is created
        // only when anim is false, remindAnim is true and the remind view is visible. At most one
        // AnimatorSet is stored per confirm button.
        if (button.anim) {
            btnConfirmAnimSet = AnimUtils.wobbleView(view)
        } else if (button.remindAnim && tvRemind.visibility == View.VISIBLE) {
            tvVipRemindAnimSet = LoanVipRemindAnimUtils.createShakeAnimator(tvRemind)
        }
        if (data.showComplianceVersion) {
            btnConfirm.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
            btnConfirm.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            btnConfirm.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F)
            btnConfirm.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        return view
    }
    /**
     * Views are appended in list order. Types other than CONFIRM and CANCEL add no view.
     */
    private fun refreshButtons(rootView: LinearLayout, buttonList: List<ButtonVO>) {
        buttonList.forEachIndexed { index, button ->
            val type = button.type
            var topMargin: Int = 0
            var bottomMargin: Int = 0
            val rootButtonView = when (type) {
                "CONFIRM" -> {
                    makeConfirmButton(button).also {
                        rootView.addView(it)
                    }
                }
                "CANCEL" -> {
                    makeCancelButton(button).also {
                        rootView.addView(it)
                    }
                }
                else -> {
                    null
                }
            }
            // Margins depend only on position. A single button gets 20dp above and 20dp below.
            // With two buttons, the first gets 20dp above and none below, and the second gets 10dp
            // above and 30dp below. A third or later button gets 0 and 0.
            if (index == 0) {
                topMargin = 20.dp.toIntPx(context)
                if (buttonList.size == 1) {
                    bottomMargin = 20.dp.toIntPx(context)
                }
            } else if (index == 1) {
                topMargin = 10.dp.toIntPx(context)
                bottomMargin = 30.dp.toIntPx(context)
            }
            rootButtonView?.layoutParams = (rootButtonView?.layoutParams as LinearLayout.LayoutParams).apply {
                this.topMargin = topMargin
                this.bottomMargin = bottomMargin
            }
        }
        // Runs once, after every button view has been added.
        initButtonListeners()
    }

    /**
     * 解析VIP说明文字
     */
    protected fun makeVipInfoSpannableString(richText: RichText): SpannableString {
        // When a link exists, a trailing space is appended so there is one extra character to
        // carry the icon and click spans. For example, content "More info" (9 chars) becomes 10
        // chars, and the spans cover index 9 to 10.
        val content = if (TextUtils.isEmpty(richText.linkUrl)){
            SpannableString(richText.content)
        }else{
            SpannableString(richText.content + " ")
        }
        // indexOf finds only the first occurrence of each highlight string, so repeats later in
        // the text stay unstyled.
        richText.highlight?.forEach { t ->
            val startPos = richText.content.indexOf(t)
            if (startPos >= 0) {
                content.setSpan(ForegroundColorSpan(getDialogColor(R.color.c_000000)), startPos, startPos + t.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        if (!TextUtils.isEmpty(richText.linkUrl)) {
            //最后一个字符增加info图标
            val drawable = ContextCompat.getDrawable(context, R.drawable.icon_loan_vip_info)
            drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            // The drawable replaces the appended space and gets a 5dp margin. getDrawable's result
            // is asserted non-null.
            content.setSpan(
                CenterVerticalDrawableMarginSpan(drawable, 5.dp.toIntPx(context)),
                richText.content.length, richText.content.length + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            //点击文字可跳转
            content.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        UriHandler.navigate(context, richText.linkUrl)
                        ThirdPartEventUtils.trackObjectEventWithContext(
                            context,
                            "zebra_uv_loan_page_new_vip_retain_dialog_click_more",
                            VipRetainStatisticsData(data.type!!, showIndex, data.appDwLog),
                            null
                        )
                    }

                    // Keeps the link character from being underlined.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                },
                richText.content.length, richText.content.length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return content
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBackground()
        initConfig()
        initButtons()
        initView()
    }

    /**
     * A null title or null/empty text hides the view. When autoSize is true, bigSize true gives
     * 24dp, and false or null gives 14dp.
     */
    protected fun refreshTitleView(textView: TextView, richTitle: RichTitle?, autoSize: Boolean = false) {
        if (richTitle == null || richTitle.text == null || richTitle.text.isNullOrEmpty()) {
            textView.visibility = View.GONE
            return
        }
        if (autoSize) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (richTitle.bigSize == true) 24F else 14F)
        }
        textView.text = richTitle.text
    }
    protected fun startButtonAnim() {
        btnConfirmAnimSet?.start()
        tvVipRemindAnimSet?.start()
    }
}
