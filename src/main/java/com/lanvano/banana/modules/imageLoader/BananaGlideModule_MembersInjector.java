/*
 * Sets the dns field of a BananaGlideModule from a Provider of okhttp3 Dns. create wraps the
 * provider, and injectMembers asks it for a Dns and passes the value to injectDns, which writes
 * the field directly. The field stays unset until one of these two injection paths runs.
 */
package com.lanvano.banana.modules.imageLoader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import okhttp3.Dns;

@QualifierMetadata
@DaggerGenerated
public final class BananaGlideModule_MembersInjector implements MembersInjector<BananaGlideModule> {
    private final Provider<Dns> dnsProvider;

    public BananaGlideModule_MembersInjector(Provider<Dns> dnsProvider) {
        super();
        this.dnsProvider = dnsProvider;
    }

    public static MembersInjector<BananaGlideModule> create(Provider<Dns> dnsProvider) {
        return new BananaGlideModule_MembersInjector(dnsProvider);
    }

    @InjectedFieldSignature(value="com.lanvano.banana.modules.imageLoader.BananaGlideModule.dns")
    public static void injectDns(BananaGlideModule instance, Dns dns) {
        instance.dns = dns;
    }

    @Override
    public void injectMembers(BananaGlideModule instance) {
        // get() is called once per injectMembers call, so each injected instance receives whatever
        // the provider hands out at that moment.
        BananaGlideModule_MembersInjector.injectDns(instance, this.dnsProvider.get());
    }
}
