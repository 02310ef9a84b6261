/*
 * Binds the verification-code screen's views to fields of a YqdIdentifyCodeActivity and routes
 * taps on the next button, the code-retry text and the voice text to the activity's handlers. The
 * constructor looks each view up by id and throws if one is absent. It keeps the three clickable
 * views so unbind can detach their listeners. unbind clears the activity's fields and may run only
 * once per binding.
 */
package com.lanvano.generalloanlib.module.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.generalloanlib.R;

public class YqdIdentifyCodeActivity_ViewBinding implements Unbinder {
  private YqdIdentifyCodeActivity target;

  private View btnNextView;

  private View codeRetryView;

  private View voiceRetryView;

  /**
   * Searches the window's decor view, so the activity's layout must already be set before this
   * runs.
   */
  @UiThread
  public YqdIdentifyCodeActivity_ViewBinding(YqdIdentifyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YqdIdentifyCodeActivity_ViewBinding(final YqdIdentifyCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    // DebouncingOnClickListener ignores repeat clicks delivered before the main thread re-enables
    // it, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_retry, "field 'tvCodeRetry' and method 'onCodeRetryClick'");
    target.tvCodeRetry = Utils.castView(view, R.id.tv_code_retry, "field 'tvCodeRetry'", TextView.class);
    codeRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCodeRetryClick();
      }
    });
    // tvPhone and tvNoIdentify get no listener, so no reference to them is kept for unbind.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_voice_identify, "field 'tvVoiceRetry' and method 'onYuyinClicked'");
    target.tvVoiceRetry = Utils.castView(view, R.id.tv_voice_identify, "field 'tvVoiceRetry'", TextView.class);
    voiceRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onYuyinClicked();
      }
    });
    target.tvNoIdentify = Utils.findRequiredViewAsType(source, R.id.tv_no_identify, "field 'tvNoIdentify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YqdIdentifyCodeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.tvCodeRetry = null;
    target.tvPhone = null;
    target.tvVoiceRetry = null;
    target.tvNoIdentify = null;

    // Listeners are removed because each anonymous listener captures target and would otherwise
    // keep it reachable from the views.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    codeRetryView.setOnClickListener(null);
    codeRetryView = null;
    voiceRetryView.setOnClickListener(null);
    voiceRetryView = null;
  }
}
