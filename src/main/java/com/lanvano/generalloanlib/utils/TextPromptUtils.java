/*
 * Delivers the app's text prompt to a listener. If the activity's userGlobal already holds one,
 * the listener gets it at once. A fresh copy is always requested from the API, stored back in
 * userGlobal, and passed to the listener again. With a cached value, the listener can therefore be
 * called twice.
 */
package com.lanvano.generalloanlib.utils;

import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity;
import com.lanvano.generalloanlib.interfaces.FetchTextPromptListener;
import com.lanvano.generalloanlib.models.TextPrompt;
import com.lanvano.generalloanlib.models.response.TextPromptResponse;
import com.lanvano.generalloanlib.network.YqdObserver;

public class TextPromptUtils {

    public static void fetchTextPrompt(YqdCommonActivity activity, FetchTextPromptListener listener) {
        // When nothing is cached, only the network result reaches the listener.
        TextPrompt textPrompt = activity.userGlobal.textPrompt;
        if (textPrompt != null) {
            if (listener != null) {
                listener.onTextPromptFetched(textPrompt);
            }
        }

        // The request is sent even when a cached value was just delivered.
        activity.commonApiHelper.getRetrofitApiHelper()
                .getAppFlexibleWords()
                .subscribe(new YqdObserver<TextPromptResponse>(activity) {
                    @Override
                    public void onSuccess(TextPromptResponse response) {
                        // Overwrites the cache so the next call can answer at once.
                        activity.userGlobal.textPrompt = response.body.getTextPrompt();
                        if (listener != null) {
                            listener.onTextPromptFetched(response.body.getTextPrompt());
                        }
                    }

                    @Override
                    protected boolean shouldNotifyCallBack() {
                        return false;
                    }

                });
    }
}
