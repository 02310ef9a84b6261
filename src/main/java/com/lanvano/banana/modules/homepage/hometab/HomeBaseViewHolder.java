/*
 * Base for the home page card holders. It keeps the context, the root view and the latest home
 * body, and binds annotated view fields during construction. Subclasses get URL navigation and
 * empty login hooks they may override.
 */
package com.lanvano.banana.modules.homepage.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.lanvano.banana.models.response.BananaHomeResponse;
import com.lanvano.generalloanlib.models.EventLoginOrRegisterEnd;
import com.lanvano.generalloanlib.module.arouter.UriHandler;

public abstract class HomeBaseViewHolder {
    protected View rootView;
    protected Context context;
    protected BananaHomeResponse.HomeBody homeBody;

    public HomeBaseViewHolder(Context context, @NonNull View rootView) {
        this.context = context;
        this.rootView = rootView;
        // Binding runs inside the super constructor, before any subclass field initializers. A
        // bound field given an initializer in a subclass would be reset after binding.
        ButterKnife.bind(this, rootView);
    }

    protected void openUrl(String url) {
        // Null or empty URLs are ignored, with no navigation.
        if (!TextUtils.isEmpty(url)) {
            UriHandler.navigate(context, url);
        }
    }

    public void setHomeBody(BananaHomeResponse.HomeBody homeBody) {
        this.homeBody = homeBody;
    }

    /**
     * No-op by default; subclasses override this to react to login changes.
     */
    public void onLoginStatusChanged(boolean isLogin){}

    public void onLoginOrRegisterEnd(EventLoginOrRegisterEnd event){}
}
