/*
 * Screen with a single URL field whose button opens the typed address through the base class's
 * jumpToWebPage. The layout comes from getLayoutID, the tap is wired by annotation, and both init
 * hooks do nothing.
 */
package com.lanvano.banana.activities;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvano.banana.R;
import com.lanvano.banana.infrastructure.YqdBaseActivity;

public class WebTestActivity extends YqdBaseActivity {

    @BindView(R.id.et_input_url)
    EditText etUrl;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_web_test;
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.btn_open_web)
    public void openweb() {
        // Empty input is ignored; any other text is passed on unchanged, with no URL check.
        if (!TextUtils.isEmpty(etUrl.getText())) {
            jumpToWebPage(etUrl.getText().toString());
        }
    }

    @Override
    protected void initData() {

    }
}
