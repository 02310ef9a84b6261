/*
 * Response whose body carries app wording as a raw JSON string and turns it into a TextPrompt on
 * first request.
 */
package com.lanvano.generalloanlib.models.response;

import com.google.gson.Gson;
import com.lanvano.generalloanlib.models.TextPrompt;
import com.lanvano.generalloanlib.utils.AlmerixCrashReportUtils;

public class TextPromptResponse extends YqdBaseResponse {

    public Body body;

    public class Body {
        private TextPrompt textPrompt;//转换后的对象
        public String appWords;//原始JSON字符串

        /**
         * Parses appWords with Gson on first use and caches the result. If parsing throws, the
         * exception is reported and null is returned. A null result leaves the cache empty, so the
         * next call parses again.
         */
        public TextPrompt getTextPrompt() {
            if (null == textPrompt) {
                try {
                    textPrompt = new Gson().fromJson(appWords, TextPrompt.class);
                } catch (Exception e) {
                    AlmerixCrashReportUtils.reportException(e);
                }
            }
            return textPrompt;
        }
    }
}
