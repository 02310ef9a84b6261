/*
 * Base fragment that adds an injected helper for the app's own API interface on top of the common
 * fragment.
 */
package com.lanvano.banana.infrastructure;

import com.lanvano.banana.network.YqdApiInterface;
import com.lanvano.generalloanlib.infrastructure.YqdCommonFragment;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;

import javax.inject.Inject;

public abstract class YqdBaseFragment extends YqdCommonFragment {
    @Inject
    public IBananaRetrofitApiHelper<YqdApiInterface> apiHelper;

    @Override
    protected void injectDependencies() {
        // Reaches the application component through the inherited activity, so it can only work
        // once that field is set.
        BananaApplication.get(activity).getApplicationComponent().injectFragment(this);
    }
}
