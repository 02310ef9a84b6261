/*
 * Renders a privacy notice as a vertical RecyclerView whose rows are picked by model class: text
 * with optional colour or bold highlights, tables, and nested lists of checkboxes. render() reads
 * the injected model list, records whether any checkbox exists, then hands the list to the
 * ListModule that feeds the adapter. Checkbox rows write the user's choice straight into each
 * PrivacyNoticeCheckBoxModel, so the query methods read live state from those same objects. When a
 * PrivacyContentDialogParent can be resolved from the scope, the list height is capped, and
 * tapping highlighted checkbox text hides that parent while a detail dialog is open.
 */
package com.lanvano.generalloanlib.module.privacy

import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Px
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvano.generalloanlib.R
import com.lanvano.generalloanlib.models.PrivacyNoticeCheckBoxListModel
import com.lanvano.generalloanlib.models.PrivacyNoticeCheckBoxModel
import com.lanvano.generalloanlib.models.PrivacyNoticeModel
import com.lanvano.generalloanlib.models.PrivacyNoticeTableModel
import com.lanvano.generalloanlib.models.PrivacyNoticeTextModel
import com.lanvano.generalloanlib.utils.JsonObjectBuilder
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.widgets.TextTableView
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog
import com.lanvano.granule.core.Granule
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.Scope
import com.lanvano.granule.di.TypeQualifier
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.addGranuleDecoration
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.px
import com.lanvano.supertoolkit.customtools.dims.res
import com.lanvano.supertoolkit.customtools.dims.updateLayoutDimen
import com.lanvano.supertoolkit.customtools.dims.updateMargins
import com.lanvano.supertoolkit.formattools.SpannableUtils
import me.saket.bettermovementmethod.BetterLinkMovementMethod

/**
 * 渲染隐私告知的内容列表：文本、表格和勾选项
 */
class PrivacyNoticeContentGranule(@Px val topPadding: Int = 0) : Granule() {
    /**
     * Every query method below walks this list again on each call, so the results reflect the
     * checked flags that the checkbox rows have written back.
     */
    private val model: List<PrivacyNoticeModel> by scope.Reference(
        Any::class.java,
        Qualifiers.ItemModel.combine(UnQualified)
    )

    /**
     * Feeds the outer adapter; render() replaces its whole content at once.
     */
    private val listModule = ListModule<PrivacyNoticeModel>()

    /**
     * True when at least one checkbox model exists in any checkbox list, even an empty-typed one.
     * Each checkbox row reads it once, when its view is built, to show or hide the box.
     */
    var hasCheckBox = false
        private set

    /**
     * Set on the first checked change from any row and never reset, so the callback below fires at
     * most once per granule.
     */
    var userToggled: Boolean = false
        private set

    /**
     * resolvedScope ends up as the scope last visited by onEach; with a lazily evaluated walk that
     * is the scope where the definition was found. The definition is invoked with that scope. The
     * result is null when no scope defines it, or when it is a local definition that belongs to a
     * scope other than this granule's own.
     */
    private val dialogParent: PrivacyContentDialogParent? = run {
        val qualifier = TypeQualifier(PrivacyContentDialogParent::class.java).combine(UnQualified)
        var resolvedScope: Scope? = null
        scope.meAndAncestors()
            .onEach { resolvedScope = it }
            .mapNotNull { it.findDefinition<PrivacyContentDialogParent>(qualifier) }
            .firstOrNull()
            // 局部定义只在声明它的作用域内解析
            ?.takeUnless { it is Scope.LocalResolve && scope != resolvedScope }
            ?.invoke(resolvedScope!!)
    }

    /**
     * Does nothing by default. Assign it before the user can touch a checkbox, because it runs
     * only on that first change.
     */
    var onUserToggleAnyCheckBoxAtFirstTime: () -> Unit = {}

    override val view: View get() = itemView

    /**
     * clipToPadding is off so rows scroll into the top padding area. Each registered model class
     * gets its own row granule, and the decoration puts a ds40 gap above every row except the
     * first.
     */
    val itemView: RecyclerView = initView(RecyclerView(context)) {
        it.updatePadding(top = topPadding)
        it.clipToPadding = false
        it.overScrollMode = View.OVER_SCROLL_NEVER
        it.layoutParams = matchWrapParams()
        it.adapter = configureAdapter { adapter ->
            adapter.addModule(listModule)
            adapter.renderByModel {
                PrivacyNoticeTextModel::class.java.registerModel {
                    textGranule()
                }
                PrivacyNoticeTableModel::class.java.registerModel {
                    tableGranule()
                }
                PrivacyNoticeCheckBoxListModel::class.java.registerModel {
                    checkBoxListGranule()
                }
            }
        }
        it.layoutManager = LinearLayoutManager(context)
        it.addGranuleDecoration {
            if (!adapterPosition.isFirst()) {
                space(top = R.dimen.ds40.dim)
            }
        }
    }

    init {
        // 在弹窗中时，列表高度最多为五行文字加间距
        itemView.doOnPreDraw {
            val h =
                StaticLayout(
                    /* text = */"汉\n汉\n汉\n汉\n汉",
                    /* paint = */TextPaint().apply {
                        textSize = R.dimen.ds28.res.toPxFloat(context)
                    },
                    /* width = */100,
                    /* align = */Layout.Alignment.ALIGN_NORMAL,
                    /* spacingmult = */1f,
                    /* spacingadd = */0f,
                    /* includepad = */true
                ).height + R.dimen.ds14.res.toPxFloat(context)

            if (dialogParent != null && itemView.measuredHeight >= h) {
                itemView.updateLayoutDimen(height = h.px)
            }
        }
    }

    override fun render() {
        // hasCheckBox is computed before replaceModels so that rows created from the new models
        // already see it. A checkbox list whose checkBoxs is null contributes nothing, so a notice
        // with only such lists gives false.
        hasCheckBox = model.asSequence().filterIsInstance<PrivacyNoticeCheckBoxListModel>()
            .flatMap { it.checkBoxs ?: emptyList() }.firstOrNull() != null
        listModule.replaceModels(model)
        isContentReady = true
    }

    /** True once the content has been rendered from the model. */
    var isContentReady = false
        private set

    /**
     * Same as render(); lets callers build the content explicitly.
     */
    fun prepareContent() = render()

    /**
     * all() is true on an empty sequence, so a notice with no checkboxes counts as fully checked.
     */
    fun isAllChecked(): Boolean = model.asSequence().filterIsInstance<PrivacyNoticeCheckBoxListModel>()
        .flatMap { it.checkBoxs ?: emptyList() }.all { it.checked }

    /** The system permissions the page needs; the SDK and custom items are optional. */
    fun getNecessaryItems() = getSysPermissionCheckBoxModelList()

    /**
     * Collects the SDK items first and then the CUSTOM items, keeping only the checked ones.
     * getOptionalDisagreeItems is the exact complement over the same two groups.
     */
    fun getOptionalAgreeItems() = (getSdkCheckBoxModelList() + getCustomPermissionCheckBoxModelList()).filter { it.checked }

    fun getOptionalDisagreeItems() = (getSdkCheckBoxModelList() + getCustomPermissionCheckBoxModelList()).filter { !it.checked }

    fun getCustomPermissionCheckBoxModelList(): List<PrivacyNoticeCheckBoxModel> {
        // checkBoxType is compared exactly and case-sensitively. Lists with any other type, or
        // with a null type, are left out by the three typed getters but still count in
        // isAllChecked and selectAllCheckBox.
        return model.asSequence().filterIsInstance<PrivacyNoticeCheckBoxListModel>()
            .filter { it.checkBoxType == "CUSTOM" }
            .flatMap { it.checkBoxs ?: emptyList() }.toList()
    }

    fun getSdkCheckBoxModelList(): List<PrivacyNoticeCheckBoxModel> {
        return model.asSequence().filterIsInstance<PrivacyNoticeCheckBoxListModel>()
            .filter { it.checkBoxType == "SDK" }
            .flatMap { it.checkBoxs ?: emptyList() }.toList()
    }

    fun getSysPermissionCheckBoxModelList(): List<PrivacyNoticeCheckBoxModel> {
        return model.asSequence().filterIsInstance<PrivacyNoticeCheckBoxListModel>()
            .filter { it.checkBoxType == "SYSTEM" }
            .flatMap { it.checkBoxs ?: emptyList() }.toList()
    }

    /**
     * Marks every checkbox model of every type as checked, then notifies the outer adapter so the
     * visible rows rebind from the updated models.
     */
    fun selectAllCheckBox() {
        model.asSequence().filterIsInstance<PrivacyNoticeCheckBoxListModel>()
            .flatMap { it.checkBoxs ?: emptyList() }
            .forEach {
                it.checked = true
            }
        itemView.adapter?.notifyDataSetChanged()
    }

    /**
     * The view is built once per row granule. The block after it wires listeners once and
     * refreshes the content on each bind.
     */
    private fun checkBoxGranule(): FunctionalGranule<LinearLayout> = granuleOf(
        initView(LinearLayout(context)) { container ->
            container.orientation = LinearLayout.HORIZONTAL
            // Centred rather than baseline-aligned, so a two-line text beside the shown box keeps
            // its second line inside the row.
            container.gravity = Gravity.CENTER_VERTICAL
            container.addView(
                initView(AppCompatCheckBox(context)) {
                    it.setButtonDrawable(R.drawable.icon_privacy_check_box)
                    // Visibility is fixed when the row is created, from hasCheckBox as it was at
                    // that moment.
                    it.visibility = if (hasCheckBox) View.VISIBLE else View.GONE
                    // The right padding separates the box from its text. translationX then shifts
                    // the drawn box right without changing the row's measured layout.
                    it.setPadding(0, 0, dimenOf(R.dimen.ds24).toInt(), 0)
                    it.translationX = dimenOf(R.dimen.ds12)
                }
            )
            container.addView(
                initView(TextView(context)) { textView ->
                    textView.setTextColor(colorOf(R.color.c_242533))
                    textView.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        14f
                    )
                    textView.paint.isFakeBoldText = true
                }
            )
        }
    ) {
        val model: PrivacyNoticeCheckBoxModel by scope.Reference(
            Any::class.java,
            Qualifiers.ItemModel.combine(UnQualified)
        )
        val checkBox = view.getChildAt(0) as AppCompatCheckBox
        val textView = view.getChildAt(1) as TextView

        checkBox.updateMargins(top = 1.dp)

        // Attached once, but it writes to whichever model the delegate currently resolves. Binding
        // isChecked from the model can trigger it, which writes the same value back.
        checkBox.setOnCheckedChangeListener { _, checked ->
            if (!userToggled) {
                userToggled = true
                onUserToggleAnyCheckBoxAtFirstTime()
            }
            model.checked = checked
        }

        setOnBind {
            checkBox.isChecked = model.checked
            // The text becomes clickable only when both a highlight phrase and alert content are
            // present; otherwise the plain text is shown with no link handling.
            if (!model.textHighLight.isNullOrEmpty() && !model.alertContent.isNullOrEmpty()) {
                textView.movementMethod = BetterLinkMovementMethod.getInstance()
                textView.text = SpannableUtils.createClickableMatches(
                    model.text,
                    listOf(model.textHighLight),
                    ContextCompat.getColor(context, R.color.c_4e37e6)
                ) {
                    // The parent dialog is hidden while the detail dialog is up, and resumed in
                    // the dismiss listener below, so only one of the two is visible at a time.
                    dialogParent?.hide()

                    YqdDialog.Builder(context)
                        .setUseIconCloseButton(true)
                        .setTitle(model.alertTitle)
                        .setMessage(model.alertContent)
                        .setMarkdownEnabled(true)
                        .setContentStyle(
                            YqdDialog.ContentStyle.LongContent()
                        )
                        .setOnDismissListener {
                            // Reports the close of the detail dialog with its title and content
                            // before the parent is resumed.
                            ThirdPartEventUtils.trackEventAll(
                                context,
                                "zebra_uv_privacy_permission_sub_dialog_close",
                                JsonObjectBuilder().apply {
                                    addString("title", model.alertTitle)
                                    addString("content", model.alertContent)
                                }.json.toString(),
                                ""
                            )

                            dialogParent?.resume()
                        }
                        .create()
                    // Two events are sent for each tap: the highlighted phrase that was clicked,
                    // then the title and content of the detail dialog.
                    ThirdPartEventUtils.trackEventAll(
                        context,
                        "zebra_uv_privacy_permission_highlight_text_click",
                        "\"textHighLight\":\"${model.textHighLight}\"",
                        ""
                    )
                    ThirdPartEventUtils.trackEventAll(
                        context,
                        "zebra_uv_privacy_permission_sub_dialog_show",
                        JsonObjectBuilder().apply {
                            addString("title", model.alertTitle)
                            addString("content", model.alertContent)
                        }.json.toString(),
                        ""
                    )
                }
            } else {
                textView.text = model.text
            }
        }
    }

    /**
     * Each checkbox group is its own nested RecyclerView, with a ds4 gap above every box except
     * the first.
     */
    private fun checkBoxListGranule(): FunctionalGranule<RecyclerView> = granuleOf(
        initView(RecyclerView(context)) {
            it.layoutParams = matchWrapParams()
            it.layoutManager = LinearLayoutManager(context)
            it.addGranuleDecoration {
                if (!adapterPosition.isFirst()) {
                    space(top = R.dimen.ds4.dim)
                }
            }
        }
    ) {
        val itemModel: PrivacyNoticeCheckBoxListModel by scope.Reference(
            Any::class.java,
            Qualifiers.ItemModel.combine(UnQualified)
        )

        // Each group row owns a separate module, so the groups never share checkbox models.
        val listModule = ListModule<PrivacyNoticeCheckBoxModel>()

        view.adapter = configureAdapter { adapter ->
            adapter.renderByPosition {
                // Every position uses the same checkbox row, whatever the model.
                render<FunctionalGranule<*>> {
                    checkBoxGranule()
                }
            }
            adapter.addModule(listModule)
        }

        setOnBind {
            // Rebinding a group replaces its checkbox models, so recycled group rows show the new
            // group's boxes.
            listModule.replaceModels(itemModel.checkBoxs)
        }
    }

    private fun textGranule(): FunctionalGranule<TextView> = granuleOf(
        initView(TextView(context)) {
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                14f
            )
            it.layoutParams = matchWrapParams()
            it.setTextColor(colorOf(R.color.c_242533))
        }
    ) {
        val model: PrivacyNoticeTextModel by scope.Reference(
            Any::class.java,
            Qualifiers.ItemModel.combine(UnQualified)
        )

        setOnBind {
            view.text = highlightText(model)
        }
    }

    /**
     * Returns the raw text when there are no highlight phrases, or when the colour cannot be
     * parsed and bold is off. For example, highLightTextColor "#FF0000" with bold off colours each
     * match; an unparsable colour with bold on only bolds the matches.
     */
    private fun highlightText(model: PrivacyNoticeTextModel): CharSequence? {
        var text: CharSequence? = model.text

        val highLightTexts = model.highLightTexts
        if (highLightTexts.isNullOrEmpty()) {
            return text
        }
        val colorInt = model.highLightTextColor?.parseColorOrNull()

        if (colorInt != null || model.highLightTextIsBold) {
            // A null text is treated as empty, so the matching still runs safely.
            text = SpannableUtils.highlightMatches(
                model.text ?: "",
                model.highLightTexts
            ) { string, _, start, end, flags ->
                if (colorInt != null) {
                    string.setSpan(
                        ForegroundColorSpan(colorInt),
                        start,
                        end,
                        flags
                    )
                }

                if (model.highLightTextIsBold) {
                    string.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        flags
                    )
                }
            }
        }
        return text
    }

    /**
     * Color.parseColor throws on strings it cannot read; any such exception turns into null, which
     * simply drops the colour span.
     */
    private fun String?.parseColorOrNull(): Int? {
        this ?: return null
        return try {
            Color.parseColor(this)
        } catch (e: Exception) {
            null
        }
    }

    private fun tableGranule(): FunctionalGranule<TextTableView> =
        granuleOf(
            initView(TextTableView(context)) {
                it.layoutParams = matchWrapParams()
                it.setTableStyle(
                    dimenOf(R.dimen.ds28),
                    dimenOf(R.dimen.ds12).toInt(),
                    dimenOf(R.dimen.ds12).toInt(),
                    colorOf(R.color.c_242533),
                    colorOf(R.color.c_cfcfe6)
                )
            }
        ) {
            val model: PrivacyNoticeTableModel by scope.Reference(
                Any::class.java,
                Qualifiers.ItemModel.combine(UnQualified)
            )

            setOnBind {
                // A table is drawn only when both the cell data and the column ratios are present;
                // otherwise the bind returns and leaves the view untouched.
                val table = model.table ?: return@setOnBind
                val tableRatios = model.tableRatios ?: return@setOnBind
                view.setTableData(tableRatios, table)
            }
        }

    private fun colorOf(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    private fun dimenOf(@DimenRes id: Int): Float = context.resources.getDimension(id)

    /**
     * Runs the setup block on the view and returns the same instance, so views can be configured
     * inline where they are created.
     */
    private inline fun <T : View> initView(view: T, init: (T) -> Unit): T {
        init(view)
        return view
    }

    /**
     * Builds a fresh adapter and lets the caller add modules and renderers before the adapter is
     * attached.
     */
    private inline fun configureAdapter(init: (ModuleAdapter) -> Unit): ModuleAdapter {
        val adapter = ModuleAdapter()
        init(adapter)
        return adapter
    }

    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height wrapping the content.
     */
    private fun matchWrapParams() = ViewGroup.LayoutParams(-1, -2)
}
