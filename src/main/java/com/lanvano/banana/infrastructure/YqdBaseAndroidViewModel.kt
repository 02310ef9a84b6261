/*
 * Gives every view model in the app its API helpers and global state through field injection,
 * performed from the application's component during construction.
 */
package com.lanvano.banana.infrastructure

import android.app.Application
import com.lanvano.banana.network.YqdApiInterface
import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal
import com.lanvano.generalloanlib.network.IYqdCommonApi
import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal
import com.caldevio.android.bananalibrary.infrastructure.BaseAndroidViewModel
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper
import javax.inject.Inject

open class YqdBaseAndroidViewModel(application: Application) : BaseAndroidViewModel(application) {
    @Inject lateinit var appGlobal: ApplicationGlobal
    @Inject lateinit var userGlobal: BaseUserGlobal
    @Inject lateinit var commonApiHelper: IBananaRetrofitApiHelper<IYqdCommonApi>
    @Inject lateinit var apiHelper: IBananaRetrofitApiHelper<YqdApiInterface>

    /**
     * Casts the application to BananaApplication, so any other Application type throws
     * ClassCastException. Because this runs in the base initializer, subclass init blocks already
     * see the injected fields.
     */
    init {
        (application as BananaApplication).applicationComponent.injectViewModel(this)
    }
}
