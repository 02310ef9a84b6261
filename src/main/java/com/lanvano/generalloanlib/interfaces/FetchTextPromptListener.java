/*
 * Callback that receives a TextPrompt once text prompt information has been fetched.
 */
package com.lanvano.generalloanlib.interfaces;

import com.lanvano.generalloanlib.models.TextPrompt;

public interface FetchTextPromptListener {

    /**
     * 获取到文字提示信息的回调
     * @param textPrompt 文字提示相关的信息
     */
    void onTextPromptFetched(TextPrompt textPrompt);
}
