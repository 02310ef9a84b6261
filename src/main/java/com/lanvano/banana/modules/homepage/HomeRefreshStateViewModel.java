/*
 * Holds the home screen's refresh state as observable LiveData, which callers switch between
 * START_REFRESH and REFRESH_END.
 */
package com.lanvano.banana.modules.homepage;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanvano.banana.models.HomeRefreshState;

public class HomeRefreshStateViewModel extends ViewModel {

    private final MutableLiveData<HomeRefreshState> refreshState = new MutableLiveData<>();

    public LiveData<HomeRefreshState> getRefreshState() {
        return refreshState;
    }

    /**
     * setValue updates synchronously and must run on the main thread, so observers see each change
     * in call order.
     */
    public void startRefresh() {
        refreshState.setValue(HomeRefreshState.START_REFRESH);
    }

    public void endRefresh() {
        refreshState.setValue(HomeRefreshState.REFRESH_END);
    }
}
