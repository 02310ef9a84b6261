/*
 * Declares a Dagger subcomponent under LibraryScope whose five methods perform members injection.
 * Each takes a screen object that already exists and fills its injectable fields.
 */
package com.lanvano.generalloanlib.infrastructure.dependency;

import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity;
import com.lanvano.generalloanlib.infrastructure.YqdCommonFragment;
import com.lanvano.generalloanlib.infrastructure.YqdCommonKtxActivity;
import com.lanvano.generalloanlib.infrastructure.scopes.LibraryScope;
import com.lanvano.generalloanlib.module.launch.YqdBaseLaunchActivity;
import com.lanvano.generalloanlib.module.user.YqdUserLoginAndRegisterActivity;

import dagger.Subcomponent;

@LibraryScope
@Subcomponent
public interface SubApplicationComponent {
  /**
   * The caller passes an existing instance; the component sets its fields but never creates the
   * object.
   */
  void injectIntoLaunchActivity(YqdBaseLaunchActivity yqdBaseLaunchActivity);

  void injectIntoCommonActivity(YqdCommonActivity yqdCommonActivity);

  void injectIntoKtxActivity(YqdCommonKtxActivity yqdCommonKtxActivity);

  void injectIntoLoginActivity(YqdUserLoginAndRegisterActivity yqdUserLoginAndRegisterActivity);

  void injectIntoFragment(YqdCommonFragment yqdCommonFragment);

}
