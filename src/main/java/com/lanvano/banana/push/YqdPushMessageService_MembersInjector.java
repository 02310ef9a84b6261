/*
 * Fills three fields of a YqdPushMessageService whose instance is created elsewhere, so only field
 * injection applies: an API helper typed to YqdApiInterface, the user session, and the UserGlobal
 * model. injectMembers() reads one value from each stored provider and passes it to a static
 * setter that assigns the field directly. The service has to be injected before it uses any of
 * these fields, because nothing in this class sets them earlier.
 */
package com.lanvano.banana.push;

import com.lanvano.banana.models.UserGlobal;
import com.lanvano.banana.network.YqdApiInterface;
import com.lanvano.generalloanlib.infrastructure.IUserSession;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class YqdPushMessageService_MembersInjector implements MembersInjector<YqdPushMessageService> {
  /**
   * The key is the full parameterized type IBananaRetrofitApiHelper<YqdApiInterface>, so the
   * binding has to be provided under exactly that type, not under a concrete helper class or
   * another type argument.
   */
  private final Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider;

  private final Provider<IUserSession> userSessionProvider;

  private final Provider<UserGlobal> userGlobalProvider;

  public YqdPushMessageService_MembersInjector(
      Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider,
      Provider<IUserSession> userSessionProvider,
      Provider<UserGlobal> userGlobalProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.userSessionProvider = userSessionProvider;
    this.userGlobalProvider = userGlobalProvider;
  }

  public static MembersInjector<YqdPushMessageService> create(
      Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider,
      Provider<IUserSession> userSessionProvider,
      Provider<UserGlobal> userGlobalProvider) {
    return new YqdPushMessageService_MembersInjector(apiHelperProvider, userSessionProvider, userGlobalProvider);
  }

  @Override
  public void injectMembers(YqdPushMessageService instance) {
    // Each provider is asked once per call, in the order api helper, user session, user global. If
    // one provider throws, the fields before it are already assigned and the ones after it stay
    // unset.
    injectApiHelper(instance, apiHelperProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectUserGlobal(instance, userGlobalProvider.get());
  }

  /**
   * The annotation string names the field written by the assignment below and has to match it
   * exactly.
   */
  @InjectedFieldSignature("com.lanvano.banana.push.YqdPushMessageService.apiHelper")
  public static void injectApiHelper(YqdPushMessageService instance,
      IBananaRetrofitApiHelper<YqdApiInterface> apiHelper) {
    instance.apiHelper = apiHelper;
  }

  @InjectedFieldSignature("com.lanvano.banana.push.YqdPushMessageService.userSession")
  public static void injectUserSession(YqdPushMessageService instance, IUserSession userSession) {
    instance.userSession = userSession;
  }

  /**
   * Each setter stores the value as given. The fields must stay non-private in
   * com.lanvano.banana.push for the direct assignment to compile.
   */
  @InjectedFieldSignature("com.lanvano.banana.push.YqdPushMessageService.userGlobal")
  public static void injectUserGlobal(YqdPushMessageService instance, UserGlobal userGlobal) {
    instance.userGlobal = userGlobal;
  }
}
