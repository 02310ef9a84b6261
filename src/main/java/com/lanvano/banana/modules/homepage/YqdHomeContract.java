/*
 * Declares the home screen's MVP contract. The view, beyond the base view, only displays version
 * info. The presenter covers page display and navigation, version info, home refresh, the loan and
 * refresh flows, loading visibility, resume handling and popup feedback.
 */
package com.lanvano.banana.modules.homepage;

import android.app.Activity;
import android.content.Context;

import com.lanvano.banana.infrastructure.mvp.IBaseView;
import com.lanvano.banana.models.response.BananaHomeResponse;
import com.lanvano.generalloanlib.models.CashLoanVersionInfo;

public interface YqdHomeContract {
    interface IView extends IBaseView {
        void showVersionInfo(CashLoanVersionInfo versionInfo);
    }

    interface IPresenter {
        void showHomePage(Activity context);

        void openPage(Context context, String url);

        void handleVersionInfo(CashLoanVersionInfo versionInfo);

        void refreshHome(Context context);

        void startLoanFlow(Context context);

        void startRefresh(Context context, BananaHomeResponse.RefreshConfig entry);

        void setLoadingVisible(Context context, boolean visible);

        void onHomeResume(Context context);

        void sendHomePopUpFeedBack(String jsonString);
    }

}
