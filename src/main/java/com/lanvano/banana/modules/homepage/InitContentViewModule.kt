package com.lanvano.banana.modules.homepage

import androidx.lifecycle.LifecycleOwner
import com.lanvano.banana.activities.BananaMainActivity
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.HomeVersion
import com.lanvano.banana.modules.homepage.hometab.HomeRepaymentCardComponentIds
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.exposure.ViewExposureHelper
import com.lanvano.granule.di.DefinitionInfo
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.di.AdapterModule

class InitContentViewModule(
    private val adapter: ModuleAdapter,
    private val revision: YqdHomeFragmentV4Revision
) : AdapterModule() {
    override fun provideModels() {
        // The revision itself serves as the LifecycleOwner.
        definitions.add(DefinitionInfo(LifecycleOwner::class.java, UnQualified, { revision }))
        definitions.add(
            DefinitionInfo(String::class.java, UserStatusQualifier, InitContentViewStringDefinition(revision))
        )
        // A positioned definition, so the Int is resolved per item position rather than once.
        positionedDefinitions.add(
            DefinitionInfo(Int::class.javaObjectType, UnQualified, positioned(InitContentViewIntegerDefinition.instance))
        )
        // values are read once here and captured by their providers
        val version = HomeVersion.V4
        definitions.add(DefinitionInfo(HomeVersion::class.java, HomeVersionQualifier, { version }))
        val componentIds = HomeRepaymentCardComponentIds.getDefault()
        definitions.add(DefinitionInfo(HomeRepaymentCardComponentIds::class.java, UnQualified, { componentIds }))
        val activity = YqdHomeFragmentV4Revision.getActivity(revision)
        val activityDefinition = DefinitionInfo(YqdCommonActivity::class.java, UnQualified, { activity })
        definitions.add(activityDefinition)
        // Lookups for YqdBaseActivity resolve to the same activity instance.
        activityDefinition.bindTo(YqdBaseActivity::class)
        val clickInterceptor = revision.clickInterceptor
        definitions.add(DefinitionInfo(ClickInterceptor::class.java, UnQualified, { clickInterceptor }))
        // Null when the activity is not a BananaMainActivity; the provider then yields null, and
        // consumers must handle that.
        val choreographer =
            (YqdHomeFragmentV4Revision.getActivity(revision) as? BananaMainActivity)?.homeDialogChoreographer
        definitions.add(DefinitionInfo(BananaHomeDialogChoreographer::class.java, UnQualified, { choreographer }))
        val singleDialogHelper =
            (YqdHomeFragmentV4Revision.getActivity(revision) as? BananaMainActivity)?.singleDialogHelper
        definitions.add(DefinitionInfo(BananaSingleDialogHelper::class.java, UnQualified, { singleDialogHelper }))
        val exposureHelper = YqdHomeFragmentV4Revision.getExposureHelperOf(
            revision
        )
        definitions.add(DefinitionInfo(ViewExposureHelper::class.java, UnQualified, { exposureHelper }))
    }
}
