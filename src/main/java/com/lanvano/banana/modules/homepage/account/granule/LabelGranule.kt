/*
 * Displays one configurable label row from a LabelModel in the scope: a title plus optional
 * content, icon and image. Clicks pass through a chain of click interceptors. The mark interceptor
 * runs the item callback and sends a click event, and for four known marks it opens the action URL
 * and consumes the click. The nearest ClickInterceptor from this scope or its ancestors is added
 * to the chain. A click that is not consumed reaches onLabelClick, which navigates or shows a
 * toast and records the scope's click event. Each render records a show event when an event id
 * unit is present.
 */
package com.lanvano.banana.modules.homepage.account.granule

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemLabelBinding
import com.lanvano.banana.models.LabelModel
import com.lanvano.banana.modules.homepage.BananaHomeEventIdUnit
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.plus
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.Scope
import com.lanvano.granule.di.TypeQualifier
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.caldevio.android.bananalibrary.common.imageLoader.Imager
import org.json.JSONObject

class LabelGranule(
    private val onItemClickListener: ((LabelModel) -> Unit)? = null
) : Granule() , GranuleViewBindingSupport{
    companion object {
        /**
         * The data proxy passed to setClickInterceptor returns the current model for this key and
         * null for any other key.
         */
        const val MODEL_DATA_KEY = "DATA_KEY_LABEL_MODEL"

        private fun onLabelClick(
            granule: LabelGranule,
            itemView: View,
        ) {
            // When there is an action URL, the extra click listener runs before navigation and any
            // toast is ignored. Without an action URL, a toast is shown only if the model has one.
            if (granule.model.actionUrl != null) {
                granule.model.onExtraClickListener?.invoke()
                UriHandler.navigate(granule.context, granule.model.actionUrl)
            } else granule.model.toast?.let {
                BaseUtils.showToastNow(granule.context, it)
            }
            // The click event is recorded in both branches, with the model and the user status,
            // but only when the scope supplies an event id unit.
            granule.eventIdUnit?.let {
                ThirdPartEventUtils.trackObjectEventWithContext(
                    granule.context,
                    it.clickEventId,
                    granule.model,
                    granule.userStatus
                )
            }
        }

        // Marked labels open their action url directly and consume the click
        private fun onMarkClick(granule: LabelGranule, view: View, extN: Function1<*, *>): Boolean {
            // The item callback and the click event fire for every label that reaches this method,
            // before the mark is checked, so unmarked labels are reported too.
            granule.onItemClickListener?.invoke(granule.model)
            ThirdPartEventUtils.trackSensorsEventDefault("login_b92_c4539_click") {
                addClickTrackData(granule, it)
            }
            when (granule.model.mark) {
                "ZEBRA_MINE_PAGE_PRIVACY_POLICY",
                "ZEBRA_MINE_PAGE_MORE_FUNCTION",
                "ZEBRA_MINE_PAGE_USER_AGREEMENT",
                "ZEBRA_MINE_PAGE_PRIVACY_POLICY_SUMMARY",
                 -> {
                    UriHandler.navigate(granule.context, granule.model.actionUrl)
                    return true
                }
            }
            // Returning false lets the click continue along the rest of the interceptor chain.
            return false
        }

        private fun addClickTrackData(
            granule: LabelGranule,
            jsonObject: JSONObject?
        ) {
            jsonObject?.put("requirement_id", 743)
            jsonObject?.put(
                "track_sign",
                "alogin.b92.c4539.click.login_b92_c4539_click"
            )
            // button_name carries the label title, so each row's click event says which row was
            // tapped.
            jsonObject?.put("button_name", granule.model.title)
        }
    }

    private val binding = inflateBinding<ItemLabelBinding>()
    private val model by scope.Reference<LabelModel>(
        Any::class.java,
        Qualifiers.ItemModel.combine(UnQualified)
    )
    /**
     * Resolved through UserStatusQualifier and passed to both the show tracking and the click
     * tracking.
     */
    private val userStatus by scope.Reference<String>(String::class.java, UserStatusQualifier)
    /**
     * This is nullable. When it is absent, no show or click events are sent through
     * trackObjectEventWithContext. The click event in onMarkClick is still sent.
     */
    private val eventIdUnit: BananaHomeEventIdUnit? by scope.Reference(
        BananaHomeEventIdUnit::class.java,
        UnQualified
    )

    // Nearest ClickInterceptor defined in this scope or one of its ancestors
    private val clickInterceptor: ClickInterceptor = scope.let { currentScope ->
        val combined = TypeQualifier(ClickInterceptor::class.java).combine(UnQualified)
        // onEach stores each visited scope in resolvedScope. The first non-null definition is then
        // invoked with the stored scope.
        var resolvedScope: Scope? = null
        // A definition of type Scope.LocalResolve is dropped when the stored scope is not the
        // current one. Any other definition is kept wherever it was found.
        currentScope.meAndAncestors()
            .onEach { resolvedScope = it }
            .map { it.findDefinition<ClickInterceptor>(combined) }
            .firstOrNull { it != null }
            ?.takeUnless { it is Scope.LocalResolve && currentScope !== resolvedScope }
            ?.invoke(resolvedScope!!) as ClickInterceptor
    }

    /**
     * Returns true only when both arguments are non-null and onMarkClick consumed the click. A
     * null view or extN skips onMarkClick entirely.
     */
    private val markClickInterceptor =
        ClickInterceptor { view, extN -> view != null && extN != null && onMarkClick(this, view, extN) }

    init {
        // The mark interceptor is combined with the scope's interceptor through plus. onClick runs
        // onLabelClick for the click.
        view.setClickInterceptor(
            markClickInterceptor + clickInterceptor,
            dataProxy = {
                if (it == MODEL_DATA_KEY) {
                    model
                } else null
            },
            onClick = {
                onLabelClick(this, it)
            }
        )
    }

    override fun render() = with(binding) {
        // A show event is sent on every render, so rendering the same row again reports it again.
        eventIdUnit?.let {
            ThirdPartEventUtils.trackObjectEventWithContext(
                context,
                it.showEventId,
                model,
                userStatus
            )
        }
        title.text = model.title
        tvContent.text = model.content
        // When contentColor is null, the content colour is left as it was. A non-null value must
        // be a string that Color.parseColor accepts.
        model.contentColor?.let {
            tvContent.setTextColor(Color.parseColor(it))
        }
        // A null or empty icon URL skips loading. Visibility is set further down from the same
        // field.
        model.iconUrl.takeUnless { it.isNullOrEmpty() }?.let {
            Imager.getLoader().loadImage(context, it, ivIcon)
        }
        // When imageUrl is null or empty, takeUnless yields null and the run block applies
        // imageRes, unless imageRes is 0. For example, an imageUrl of "" with a non-zero imageRes
        // sets that resource.
        model.imageUrl.takeUnless { it.isNullOrEmpty() }?.let {
            Imager.getLoader().loadImage(context, it, ivImage)
        } ?: run {
            if (model.imageRes != 0) {
                ivImage.setImageResource(model.imageRes)
            }
        }
        // Visibility is recomputed from the model each time. The image stays visible when either a
        // URL or a non-zero resource exists, and the content is hidden when it is null or empty.
        ivIcon.visibility = if (model.iconUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        ivImage.visibility =
            if (model.imageUrl.isNullOrEmpty() && model.imageRes == 0) View.GONE else View.VISIBLE
        tvContent.visibility = if (model.content.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemLabelBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        return ItemLabelBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
