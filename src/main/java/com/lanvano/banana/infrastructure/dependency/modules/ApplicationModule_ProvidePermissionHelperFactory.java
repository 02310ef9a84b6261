/*
 * Wraps ApplicationModule.providePermissionHelper as a Dagger Factory that depends on a
 * PermissionGuideDialogProxy provider. get() pulls the proxy, passes it to the module, and checks
 * the result for null. The static method lets a caller that already holds a proxy skip the
 * provider. Nothing is cached, so each unwrapped get() builds a new PermissionHelper.
 */
package com.lanvano.banana.infrastructure.dependency.modules;

import com.lanvano.banana.infrastructure.PermissionGuideDialogProxy;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ApplicationModule_ProvidePermissionHelperFactory implements Factory<PermissionHelper> {
  private final ApplicationModule module;

  private final Provider<PermissionGuideDialogProxy> proxyProvider;

  public ApplicationModule_ProvidePermissionHelperFactory(ApplicationModule module,
      Provider<PermissionGuideDialogProxy> proxyProvider) {
    this.module = module;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public PermissionHelper get() {
    // The proxy is resolved before the module is called, so any failure while obtaining it stops
    // the helper from being built.
    return providePermissionHelper(module, proxyProvider.get());
  }

  public static ApplicationModule_ProvidePermissionHelperFactory create(ApplicationModule module,
      Provider<PermissionGuideDialogProxy> proxyProvider) {
    return new ApplicationModule_ProvidePermissionHelperFactory(module, proxyProvider);
  }

  public static PermissionHelper providePermissionHelper(ApplicationModule instance,
      PermissionGuideDialogProxy guideDialogProxy) {
    return Preconditions.checkNotNullFromProvides(instance.providePermissionHelper(guideDialogProxy));
  }
}
