/*
 * Dagger module for user-level singletons. It exposes UserGlobal as BaseUserGlobal, obtains the
 * IUserSession from UserSession.getInstance, and builds an IAuthHelper from the two auth routers.
 * All three bindings are @Singleton.
 */
package com.lanvano.banana.infrastructure.dependency.modules;

import android.content.Context;

import com.lanvano.banana.authentication.utils.AuthRouter;
import com.lanvano.banana.authentication.utils.SupplementAuthRouter;
import com.lanvano.banana.authentication.utils.YqdAuthHelper;
import com.lanvano.banana.models.UserGlobal;
import com.lanvano.banana.models.UserSession;
import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal;
import com.lanvano.generalloanlib.infrastructure.IUserSession;
import com.lanvano.generalloanlib.interfaces.IAuthHelper;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class UserSessionModule {

    @Provides
    @Singleton
    BaseUserGlobal provideBaseUserGlobal(UserGlobal userGlobal) {
        // Returns the injected UserGlobal unchanged, upcast to BaseUserGlobal. The cached
        // singleton is that same object.
        return userGlobal;
    }

    @Provides
    @Singleton
    IUserSession provideUserSession(Context context) {
        // The Context is handed to UserSession.getInstance, and @Singleton caches the result for
        // the component.
        return UserSession.getInstance(context);
    }

    @Provides
    @Singleton
    IAuthHelper provideAuthHelper(AuthRouter authRouter, SupplementAuthRouter supplementAuthRouter) {
        return new YqdAuthHelper(authRouter, supplementAuthRouter);
    }
}
