/*
 * Dagger module that binds PrivacyAgreeAction to BananaPrivacyAgreeAction, built from a
 * WebResourceConfigManager and an InternalOkHttpClientFactory.
 */
package com.lanvano.banana.infrastructure.dependency.modules;

import com.lanvano.banana.utilities.BananaPrivacyAgreeAction;
import com.lanvano.generalloanlib.module.privacy.PrivacyAgreeAction;
import com.lanvano.generalloanlib.module.web.localresource.WebResourceConfigManager;
import com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory;

import dagger.Provides;

@dagger.Module
public class PrivacyAgreeActionModule {
    //隐私政策底层的实现方法
    @Provides
    PrivacyAgreeAction providePrivacyAgreeAction(WebResourceConfigManager manager, InternalOkHttpClientFactory client) {
        // The method is not scoped, so each injection constructs a fresh instance. The parameter
        // named client is the HTTP client factory, not a client.
        return new BananaPrivacyAgreeAction(manager, client);
    }

}
