package com.lanvano.banana.modules.webpage;

import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lanvano.banana.R;

public class YqdWebPageFragment_ViewBinding implements Unbinder {
  private YqdWebPageFragment target;

  @UiThread
  public YqdWebPageFragment_ViewBinding(YqdWebPageFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_web_view, "field 'wvWebView'", BridgeWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.vsError = Utils.findRequiredViewAsType(source, R.id.vs_error, "field 'vsError'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YqdWebPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.vsError = null;
  }
}
