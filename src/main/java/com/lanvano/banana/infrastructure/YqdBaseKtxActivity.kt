/*
 * Base activity that adds the app-specific API helper, injected from BananaApplication's component
 * when the parent class calls daggerInject.
 */
package com.lanvano.banana.infrastructure

import com.lanvano.banana.network.YqdApiInterface
import com.lanvano.generalloanlib.infrastructure.YqdCommonKtxActivity
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper
import javax.inject.Inject

abstract class YqdBaseKtxActivity: YqdCommonKtxActivity() {

    @Inject
    lateinit var apiHelper: IBananaRetrofitApiHelper<YqdApiInterface>

    /**
     * apiHelper stays uninitialized until the parent invokes this, so subclasses must not read it
     * earlier.
     */
    override fun daggerInject() {
        BananaApplication
                .get(this)
                .applicationComponent
                .injectKtxActivity(this)
    }

}
