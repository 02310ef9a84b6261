package com.lanvano.banana.modules.homepage.account

import android.os.Bundle
import android.view.View
import com.lanvano.banana.modules.homepage.YqdHomeBaseFragment
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.models.DialogInfoWrapper

/**
 * Base of the two Mine tabs, AccountCenterFragment (V2/V4 home) and NewLoanAccountCenterFragment (new-loan home).
 * Like the home tab it gets each home body the main page loads (setHomeBody, onHomeDataLoaded) and starts the loan
 * flow from its loan card; in addition it holds the exit dialog the Mine page received from the server, which the
 * main page shows when the user leaves the tab.
 */
abstract class BaseAccountCenterFragment : YqdHomeBaseFragment() {

    /**
     * Dialog to show when the user leaves the Mine tab, or null when the server sent none. The main page clears it
     * once it has been handled, so it shows at most once.
     */
    var exitDialogInfo: DialogInfoWrapper<*>? = null

    /** The activity hosting the tab: the main page or the browse-mode home. */
    internal val hostActivity: YqdCommonActivity
        get() = commonActivity

    /** Status of the user on the latest home body, which the Mine granules report with their events. */
    internal val userStatus: String?
        get() = homeBody?.loanStatusInfo?.userStatus

    internal val isUserLoggedIn: Boolean
        get() = isLoggedIn()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    /**
     * Reads the tab's own arguments; the home body under "banana_home_data" is read by the base.
     */
    protected open fun readArguments() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewInitialized()
    }

    /**
     * Called once the views are bound and initialised.
     */
    protected open fun onViewInitialized() {
    }
}
