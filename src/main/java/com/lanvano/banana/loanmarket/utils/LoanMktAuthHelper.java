/*
 * Sends the user into loan-market authentication for one product, either on a native screen or on
 * a web page. startAuth checks the product id, passes a null step to startAuthByType, then
 * notifies the listener. startAuthByType maps the step name through LoanMktAuthType.fromName and
 * picks the ID card preview screen, the additional info screen, or the authentication web page.
 * The web page URL comes from the server config plus the authenticate route and query.
 */
package com.lanvano.banana.loanmarket.utils;

import android.text.TextUtils;

import com.lanvano.banana.activities.YqdWebPageActivity;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.loanmarket.activities.LoanmktAdditionalInfoActivity;
import com.lanvano.banana.loanmarket.activities.LoanmktIdCardPreviewActivity;
import com.lanvano.loanmarketsdk.models.LoanMktAuthStatus;
import com.lanvano.loanmarketsdk.models.LoanMktAuthStep;
import com.lanvano.loanmarketsdk.models.LoanMktAuthType;
import com.lanvano.banana.network.YqdApiRoute;

import java.util.ArrayList;

public class LoanMktAuthHelper {

    /**
     * Returns the type of the first step, in list order, whose status maps to NOT_CERTIFIED;
     * returns null when the list is empty or no step matches.
     */
    private static String findNotCertifiedStepType(ArrayList<LoanMktAuthStep> steps) {
        for (LoanMktAuthStep step : steps) {
            if (LoanMktAuthStatus.NOT_CERTIFIED == LoanMktAuthStatus.fromName(step.status)) {
                return step.type;
            }
        }
        return null;
    }

    /**
     * Example: step "X" and product "p1" give web server + route + "?authStep=X&productId=p1". A
     * null or empty step drops the authStep pair and leaves "?productId=p1". Both values are
     * appended as given.
     */
    private static void openAuthWebPage(YqdBaseActivity activity, String step, String productId) {
        YqdWebPageActivity.startAuthPage(activity, activity.appGlobal.serverConfig.getWebServer() + YqdApiRoute.WEB_VIEW_LOAN_MARKET_AUTHENTICATE.getRoute() + "?" +
                (TextUtils.isEmpty(step) ? "" : "authStep=" + step + "&") + "productId=" + productId);
    }

    public interface OnAuthListener {
        void onResult(boolean success);
    }

    /**
     * The listener gets true right after the launch call returns, not after the user finishes
     * authentication. A null listener is skipped.
     */
    public static void startAuth(YqdBaseActivity activity, String productId, OnAuthListener onAuthListener) {
        checkProductId(productId);
        startAuthByType(activity, null, productId);
        if (onAuthListener != null) {
            onAuthListener.onResult(true);
        }
    }

    public static void startAuthByType(YqdBaseActivity activity, String step, String productId) {
        checkProductId(productId);
        LoanMktAuthType stepType = LoanMktAuthType.fromName(step);
        // The parsed step type chooses the target. The raw step string, not the parsed type, is
        // what the web page receives.
        switch (stepType) {
            case ID_LIVING:
                // The ID card preview opens only when the user's face V3 switch is on; otherwise
                // this case launches nothing.
                if(activity.userGlobal.mktFaceV3Switch){
                LoanmktIdCardPreviewActivity.launch(activity,productId);
            }
            break;
            case SUPPLEMENT:
                LoanmktAdditionalInfoActivity.start(activity, productId);
                break;
            default:
                // Every type not handled above falls back to the web page, with the original step
                // name as authStep.
                openAuthWebPage(activity, step, productId);
                break;
        }
    }

    // The result is not used; an empty product id is not handled
    private static void checkProductId(String productId) {
        TextUtils.isEmpty(productId);
    }
}
