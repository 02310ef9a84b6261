// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): hands a handler's reply back to the page.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
