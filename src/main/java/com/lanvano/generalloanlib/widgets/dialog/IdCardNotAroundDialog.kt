/*
 * A dialog with an optional title, a Markdown-rendered message and two optional buttons, set up
 * through its nested Builder. The Builder collects texts, listeners, an id and the cancel flags.
 * build copies them into a fresh dialog, reaching its private fields because it is a nested class.
 * When the base class calls initData, refreshView pushes the stored texts into the bound views and
 * hides every view whose text is null or empty.
 */
package com.lanvano.generalloanlib.widgets.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.lanvano.generalloanlib.R
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig
import com.lanvano.generalloanlib.utils.YqdMarkwonFactory
import kotlin.jvm.JvmField

/**
 * 顶部标题、中间内容、底部双按钮的通用类，注意：都是可选的
 */
open class IdCardNotAroundDialog(
    context: Context, themeResId: Int
) : BaseDialogV1(context, themeResId) {

    /**
     * Stays null until ButterKnife binds it, which is why refreshView reaches each view through a
     * safe call.
     */
    @JvmField
    @BindView(R.id.tv_cancel)
    var tvCancel: TextView? = null

    @JvmField
    @BindView(R.id.tv_confirm)
    var tvConfirm: TextView? = null

    @JvmField
    @BindView(R.id.tv_title)
    var tvTitle: TextView? = null

    @JvmField
    @BindView(R.id.tv_content)
    var tvContent: TextView? = null

    
    private var title: String? = null
    private var _message: CharSequence? = null
    private var negativeButtonText: String? = null
    private var positiveButtonText: String? = null

    
    protected fun refreshView() {
        tvTitle?.let {
            it.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
            it.text = title
        }

        tvContent?.let {
            it.visibility = if (_message.isNullOrEmpty()) View.GONE else View.VISIBLE
            val markwon = YqdMarkwonFactory.buildMarkwon(context)
            // A null message is rendered as an empty string, and a new Markwon instance is built
            // on every refresh.
            markwon.setMarkdown(it, _message?.toString() ?: "")
        }

        tvConfirm?.let {
            it.text = positiveButtonText
            it.visibility = if (positiveButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        tvCancel?.let {
            it.text = negativeButtonText
            it.visibility = if (negativeButtonText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun getLayoutID(): Int = R.layout.dialog_id_card_not_around

    override fun initData() {
        refreshView()
    }

    override fun isNeedScaleByScreenWidth(): Boolean {
        return true
    }

    /**
     * themeResId defaults to 0. cancelable and canceledOnTouchOutside both default to true unless
     * their setters are called.
     */
    class Builder @JvmOverloads constructor(private val context: Context, private val themeResId: Int = 0) {
        private var title: String? = null
        private var message: CharSequence? = null
        private var negativeButtonText: String? = null
        private var positiveButtonText: String? = null
        private var negativeClickListener: BaseDialog.OnClickListener? = null
        private var positiveClickListener: BaseDialog.OnClickListener? = null
        
        private var dialogId: String? = null
        private var onDismissListener: DialogInterface.OnDismissListener? = null
        private var canceledOnTouchOutside = true
        private var cancelable = true

        
        fun setId(id: String): Builder {
            // The prefix rule is enforced only in debug builds. "dialog_cert_error" passes, while
            // "cert_error" throws IllegalArgumentException in debug and is stored unchanged in
            // release.
            if (YqdBuildConfig.isDebug && !id.startsWith("dialog")) {
                throw IllegalArgumentException("Dialog的唯一标识必须以「dialog」开头!如：dialog_cert_error")
            }
            dialogId = id
            return this
        }

        
        fun build(): IdCardNotAroundDialog {
            // Each build call creates a new dialog from the Builder's current state, so one
            // Builder can produce several dialogs. A null dismiss listener is passed through as
            // is.
            val view = IdCardNotAroundDialog(context, themeResId)
            view.title = title
            view._message = message
            view.negativeButtonText = negativeButtonText
            view.onNegativeClickListener = negativeClickListener
            view.positiveButtonText = positiveButtonText
            view.onPositiveClickListener = positiveClickListener
            view.id = dialogId
            view.setOnDismissListener(onDismissListener)
            view.setCanceledOnTouchOutside(canceledOnTouchOutside)
            view.setCancelable(cancelable)
            return view
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        
        fun setNegativeButton(text: String?, listener: BaseDialog.OnClickListener?): Builder {
            negativeButtonText = text
            negativeClickListener = listener
            return this
        }

        
        fun setNegativeButton2(text: String?, listener: DialogInterface.OnClickListener?): Builder {
            negativeButtonText = text
            // Adapts a plain DialogInterface listener: a null listener stays null; otherwise the
            // wrapper forwards the dialog and which value and always answers true.
            negativeClickListener = if (listener == null) null else BaseDialog.OnClickListener { dialog, which ->
                invokeNegativeListener(listener, dialog, which)
            }
            return this
        }

        private fun invokeNegativeListener(listener: DialogInterface.OnClickListener, dialog: DialogInterface, id: Int): Boolean {
            listener.onClick(dialog, id)
            return true
        }

        
        fun setPositiveButton(text: String?, listener: BaseDialog.OnClickListener?): Builder {
            positiveButtonText = text
            positiveClickListener = listener
            return this
        }

        
        fun setPositiveButton2(text: String?, listener: DialogInterface.OnClickListener?): Builder {
            positiveButtonText = text
            // Same adapter as setNegativeButton2, answering true after each positive click.
            positiveClickListener = if (listener == null) null else BaseDialog.OnClickListener { dialog, which ->
                invokePositiveListener(listener, dialog, which)
            }
            return this
        }

        private fun invokePositiveListener(listener: DialogInterface.OnClickListener, dialog: DialogInterface, id: Int): Boolean {
            listener.onClick(dialog, id)
            return true
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun setMessage(message: CharSequence?): Builder {
            this.message = message
            return this
        }

        fun setOnDismissListener(listener: DialogInterface.OnDismissListener?): Builder {
            onDismissListener = listener
            return this
        }

        
        /**
         * Builds and shows in one step, returning the dialog so the caller can dismiss it later.
         */
        fun show(): IdCardNotAroundDialog {
            val dialog = build()
            dialog.show()
            return dialog
        }
    }
}
