/*
 * Builds the home screen as a tree of granules bound to views in the layout binding. Each card
 * container is shown or hidden according to the loaded home body, and the granules receive their
 * data from a dependency module. onPageCreated sets up the click interceptor, toolbar title,
 * scroll listener and granule tree. Each onHomeBodyLoaded call then shows the scroll view, renders
 * the granule manager and redraws the card backgrounds. The scroll offset, loan card elements and
 * click interceptor are fields shared with the granules through declare calls, and most
 * declarations are lambdas that read homeBody when resolved.
 */
package com.lanvano.banana.modules.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvano.banana.R
import com.lanvano.banana.common.widgets.YqdErrorView
import com.lanvano.banana.databinding.FragmentHomeV3Binding
import com.lanvano.banana.models.BananaHomeBodyV3
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.hometab.granule.HomeActivityCardGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeBannerGranuleV3
import com.lanvano.banana.modules.homepage.hometab.granule.HomeLoanCardGranuleV2
import com.lanvano.banana.modules.homepage.hometab.granule.HomeRepaymentCardGranule
import com.lanvano.banana.modules.homepage.hometab.granule.HomeToolbarGranule
import com.lanvano.banana.modules.homepage.hometab.granule.LoanCardExportElements
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.EmptyClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.widgets.CornerMaskDrawable
import com.lanvano.generalloanlib.widgets.CornerMaskDrawable.CornerMask
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.factory.parentGranuleOf
import com.lanvano.granule.gm.GranuleManager
import com.lanvano.granule.gm.granule
import com.lanvano.granule.gm.module
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.granule.di.reference
import com.lanvano.supertoolkit.customtools.dims.dp

class YqdHomeFragmentV3 : YqdHomeCompatFragment<FragmentHomeV3Binding>() {
    /**
     * Holds the granule tree built by initContentGranules; onHomeBodyLoaded calls render on it.
     */
    private val granuleManager = GranuleManager()

    /**
     * Starts at 0 and is only written by the scroll listener; granules see it as a read-only
     * LiveData<Int> under the HomeContentScrollOffset qualifier.
     */
    private val scrollOffset = MutableLiveData<Int>(0)

    /**
     * A single instance declared into the module, so every granule that resolves
     * LoanCardExportElements gets this same object.
     */
    private val loanCardElements = LoanCardExportElements()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeV3Binding {
        return FragmentHomeV3Binding.inflate(inflater, container, false)
    }

    override fun getSwipeRefreshLayout() = binding().swipeRefresh

    override fun getDragImageView(): ImageView {
        return binding().ivDrag
    }

    override fun getErrorView() = binding().errorView

    override fun getCustomerServiceText() = binding().tvCustomerService

    override fun getBottomTipText() = binding().tvBottomTip

    override fun getIcpInfoText() = binding().tvIcpInfo

    override fun onHomeBodyLoaded(homeBody: BananaHomeResponse.HomeBody?) {
        // Shown first so that the error view from an earlier failed load is hidden before the
        // granules render.
        showScrollView()

        if (!isInitialized) {
            requestHomeData()
        }

        // Renders the tree, so the module lambdas resolve against the current homeBody, including
        // the scoped card models.
        granuleManager.render()

        onCustomServiceShown()

        setupPageReport()

        setupBottomBar()

        updateCardBackgrounds()
    }

    override fun onCustomServiceShown() {
        ThirdPartEventUtils.trackEvent(context, "zebra_uv_home_page_v3_show_custom_service")
        // The event is logged before the base handling runs.
        super.onCustomServiceShown()
    }

    override fun onPageCreated() {
        // Must precede initContentGranules: the module declares clickInterceptor by value, so it
        // captures whichever interceptor is set at this point.
        setupClickInterceptor()
        bindToolbarTitle(binding().neuToolbar.tvTitle)
        setupViews()
        setupObservers()
        bindScrollListener()
        initContentGranules()
        setupTracking()
    }

    private fun showScrollView() {
        binding().scrollView.visibility = View.VISIBLE
        binding().errorView.visibility = View.GONE
    }

    override fun showLoadError() {
        // Resetting to the top means a later showScrollView starts at the first card, and the
        // scroll listener pushes the new scrollY of 0 into scrollOffset if the view was scrolled.
        binding().scrollView.scrollTo(0, 0)
        binding().scrollView.visibility = View.GONE
        binding().errorView.visibility = View.VISIBLE
        binding().errorView.showError(YqdErrorView.ErrorState.LoadError)
    }

    private fun bindScrollListener() {
        binding().scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                if (oldScrollY != scrollY) {
                    scrollOffset.value = scrollY
                }
            }
        )
    }

    private fun setupClickInterceptor() {
        // While the flag is set, every click is swallowed and handed to the host activity
        clickInterceptor = if (isInitialized) {
            ClickInterceptor { _, _ ->
                hostActivity.onClickIntercepted()
                true
            }
        } else {
            EmptyClickInterceptor
        }
    }

    private fun trackLoanClick(view: View, isButton: Boolean) {
        // The prime loan card takes precedence. Only when loanCard is null is the click treated as
        // a market card click, with its tracking id taken from braavosLoanCard. For example, a
        // null loanCard with isButton true logs the mkt_loan_btn event.
        if (homeBody.loanCard != null) {
            markLoanClick(view)

            val eventName = if (isButton) "zebra_uv_home_page_v3_click_loan_btn" else "zebra_uv_home_page_v3_click_loan_card"
            val trackingId = loanCardTrackingId(homeBody?.loanCard)
            ThirdPartEventUtils.trackEventAll(hostActivity, eventName, trackingId, homeBody.loanStatusInfo?.userStatus)
        } else {
            markMarketLoanClick(view)

            val eventName = if (isButton) "zebra_uv_home_page_v3_click_mkt_loan_btn" else "zebra_uv_home_page_v3_click_mkt_loan_card"
            val trackingId = loanCardTrackingId(homeBody?.braavosLoanCard)
            ThirdPartEventUtils.trackEventAll(hostActivity, eventName, trackingId, homeBody.loanStatusInfo?.userStatus)
        }
    }

    private fun updateCardBackgrounds() {
        // The loan card fill uses the colour resource c_ffc300. When an activity card exists, only
        // the third corner-mask slot gets the activity radius drawable; otherwise all masks are
        // reset.
        binding().flLoanCard.background = CornerMaskDrawable(
            R.color.c_ffc300.resolveColor()
        ).also {
            if (homeBody.activityCard != null) {
                it.setCornerMasks(
                    null,
                    null,
                    CornerMask.fromDrawable(
                        hostActivity,
                        R.drawable.icon_activity_card_radius
                    )
                )
            } else {
                it.resetCornerMasks()
            }
        }

        binding().otherComponentContainer.background = CornerMaskDrawable(
            R.color.c_ffffff.resolveColor()
        ).also {
            if (homeBody.activityCard != null) {
                it.setCornerMasks(
                    CornerMask.fromDrawable(
                        hostActivity,
                        R.drawable.icon_activity_card_radius
                    )
                )
            } else {
                it.setCornerMasks(
                    CornerMask.fromColor(
                        hostActivity,
                        R.color.c_ffc300.resolveColor(),
                        27.dp
                    )
                )
            }
        }
    }

    /**
     * Turns a colour resource id into a colour int against hostActivity; the annotation lets lint
     * check that the receiver is a colour resource.
     */
    private fun @receiver:ColorRes Int.resolveColor() = ContextCompat.getColor(
        hostActivity,
        this
    )

    @Suppress("LongMethod")
    private fun initContentGranules(): GranuleManager = with(binding()) {
        granuleManager.apply {
            granule(binding().neuToolbar) { HomeToolbarGranule() }
            granule(binding().itemNotificationBar) { getMarqueeBarGranule() }

            container(flRepaymentOverdue) {
                // The overdue and other repayment containers split one card between them. Status
                // "OVERDUE" goes here, any other status such as "PAID" goes to flRepaymentOther,
                // and a null orderInfosCard shows neither.
                val show = homeBody?.orderInfosCard?.status == "OVERDUE"

                flRepaymentOverdue.visibility = if (show) View.VISIBLE else View.GONE

                if (show) {
                    granule { HomeRepaymentCardGranule() }
                }
            }
            container(flLoanCard) {
                // Shown when the prime card has a button or a market card exists; a prime card
                // without a button and no market card hides the container.
                val show = homeBody?.loanCard?.button != null || homeBody?.braavosLoanCard != null

                flLoanCard.visibility = if (show) View.VISIBLE else View.GONE

                if (show) {
                    granule {
                        // Card and button clicks both route to trackLoanClick, with isButton
                        // telling the two apart.
                        HomeLoanCardGranuleV2 { view, isButton -> trackLoanClick(view, isButton) }
                    }
                }
            }
            container(flActivityCard) {
                val show = homeBody?.activityCard != null

                flActivityCard.visibility = if (show) View.VISIBLE else View.GONE

                if (show) {
                    granule { HomeActivityCardGranule() }
                }
            }
            container(flRepaymentOther) {
                val orderInfo = homeBody.orderInfosCard
                val show = orderInfo != null && orderInfo.status != "OVERDUE"

                flRepaymentOther.visibility = if (show) View.VISIBLE else View.GONE

                if (show) {
                    granule { HomeRepaymentCardGranule() }
                }
            }
            granule(itemBanner) { HomeBannerGranuleV3() }

            // partner bank
            granule(flPartnerBank) { getPartnerBankComponentGranule() }

            // about us
            granule(flAboutUs) { getAboutUsComponentGranule() }

            // Qualifiers keep same-typed bindings apart, such as the two Booleans. Values passed
            // directly are fixed at build time, while lambda declarations are evaluated when
            // resolved.
            module {
                declare<YqdCommonActivity>(hostActivity)
                declare<ClickInterceptor>(clickInterceptor)
                declare<LoanCardExportElements>(loanCardElements)
                declare<LiveData<Int>>(scrollOffset, HomeContentScrollOffset)
                declare<Boolean>(UserLoginStatusQualifier) { isUserLoggedIn() }
                declare<String?>(UserStatusQualifier) { homeBody?.loanStatusInfo?.userStatus }
                declare<Boolean>(IsPrimeLoanCardQualifier) { homeBody?.loanCard != null }

                // Each scope gives one granule type its own model. Both repayment containers use
                // HomeRepaymentCardGranule and so receive the same orderInfosCard.
                scope<HomeRepaymentCardGranule> {
                    declare { homeBody?.orderInfosCard }
                }
                scope<HomeLoanCardGranuleV2> {
                    declare { homeBody?.loanCard }
                }
                scope<HomeActivityCardGranule> {
                    declare { homeBody?.activityCard }
                }
                scope<HomeBannerGranuleV3> {
                    declare { homeBody }
                }
                scope<HomeToolbarGranule> {
                    declare { homeBody }
                }
            }
        }
    }

    private fun getMarqueeBarGranule(): FunctionalGranule<View> {
        return granuleOf<View> {
        }
    }

    private fun getPartnerBankComponentGranule(): FunctionalGranule<View> {
        val binding = binding().flPartnerBank

        // Wraps the flPartnerBank view and adds its two child granules in this order.
        return parentGranuleOf(binding) {
            granule { getPartnerBankGranule() }
            granule { getPartnerBankListGranule() }
        }
    }

    private fun getPartnerBankGranule(): FunctionalGranule<View> {
        return granuleOf<View> {
        }
    }

    private fun getPartnerBankListGranule(): FunctionalGranule<RecyclerView> {
        // Full width with wrap_content height, and nested scrolling turned off so the outer
        // NestedScrollView does all scrolling and the list lays out at full height.
        val recyclerView = RecyclerView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            overScrollMode = View.OVER_SCROLL_NEVER
            isNestedScrollingEnabled = false
        }

        return granuleOf(recyclerView) {
            val listModule = ListModule<BananaHomeBodyV3.PartnerBankCard.BankItem>()

            // Five bank items per row.
            val layoutManager = GridLayoutManager(requireContext(), 5)

            itemView.layoutManager = layoutManager
            itemView.adapter = ModuleAdapter()
                .addRenderer {
                    val model by reference<BananaHomeBodyV3.PartnerBankCard.BankItem>()
                }
                .addModule(listModule)

            onRender {
            }
        }
    }

    private fun getAboutUsComponentGranule(): FunctionalGranule<View> {
        val binding = binding().flAboutUs

        return parentGranuleOf(binding) {
            granule { getAboutUsGranule() }
        }
    }

    private fun getAboutUsGranule(): FunctionalGranule<View> {
        return granuleOf<View> {
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(homeBody: BananaHomeResponse.HomeBody?): YqdHomeFragmentV3 {
            return YqdHomeFragmentV3().apply {
                arguments = Bundle().apply {
                    putSerializable("banana_home_data", homeBody)
                }
            }
        }
    }
}
