// Stand-in for Umeng share's WeChat callback activity (com.umeng.socialize.weixin.view): the base of the app's
// WXEntryActivity. Plain stand-in: it receives no WeChat callbacks itself; onReq/onResp do nothing.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    }
}
