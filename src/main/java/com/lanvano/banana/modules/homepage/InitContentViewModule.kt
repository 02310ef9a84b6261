/*
 * Registers the values that home-page content items can look up from the adapter scope: lifecycle
 * owner, user status, item position, home version, repayment card ids, activity, click
 * interceptor, dialog helpers and exposure helper. Most of these are fixed when the module is set
 * up; the user status is read again on every lookup.
 */
package com.lanvano.banana.modules.homepage

import androidx.lifecycle.LifecycleOwner
import com.lanvano.banana.activities.BananaMainActivity
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.HomeVersion
import com.lanvano.banana.modules.homepage.hometab.HomeRepaymentCardComponentIds
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.exposure.ViewExposureHelper
import com.lanvano.granule.rv.di.AdapterModule

class InitContentViewModule(
    private val revision: YqdHomeFragmentV4Revision
) : AdapterModule() {
    override fun provideModels() {
        declare<LifecycleOwner>(revision)
        // Read on each lookup, so a reloaded home body gives the new status.
        provide<String?>(UserStatusQualifier) { revision.homeBody?.loanStatusInfo?.userStatus }
        // The provider returns the position of the item in whose scope it is resolved.
        positioned<Int> { position }
        // values are read once here and captured by their providers
        declare(HomeVersion.V4, HomeVersionQualifier)
        declare(HomeRepaymentCardComponentIds.default)
        val activity = revision.commonActivity
        // The activity is also registered under YqdBaseActivity as a secondary type for this
        // declaration.
        declare<YqdCommonActivity>(activity).setSecondaryType(YqdBaseActivity::class)
        declare<ClickInterceptor>(revision.contentClickInterceptor)
        // Both dialog helpers are declared as nullable and resolve to null when the activity is
        // not a BananaMainActivity.
        declare<BananaHomeDialogChoreographer?>((activity as? BananaMainActivity)?.homeDialogChoreographer)
        declare<BananaSingleDialogHelper?>((activity as? BananaMainActivity)?.singleDialogHelper)
        declare<ViewExposureHelper>(revision.contentExposureHelper)
    }
}
