/*
 * Binds the captcha-code layout: a LinearLayout root holding a CodeInputView, a graphic captcha
 * image with a refresh image, and two nested LinearLayouts. inflate creates the view tree from
 * R.layout.layout_yqd_captcha_code. bind checks five child ids in turn and leaves through the
 * labelled block on the first absent one. The rootLayout field needs no lookup because it is the
 * root itself.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.widgets.pincodeInput.CodeInputView;

public final class LayoutYqdCaptchaCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * - 验证码输入框
   */
  @NonNull
  public final CodeInputView codeInput;

  /**
   * - 图形验证码
   */
  @NonNull
  public final ImageView graphCaptchaImage;

  @NonNull
  public final ImageView graphCaptchaRefreshImage;

  /**
   * Same object as rootView, exposed as a public field since rootView itself is private and
   * reachable only through getRoot.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * - 图形验证码布局
   */
  @NonNull
  public final LinearLayout graphCaptchaLayout;

  /**
   * Private; only bind builds instances, and only once all five lookups have returned non-null
   * views.
   */
  private LayoutYqdCaptchaCodeBinding(@NonNull LinearLayout rootView,
      @NonNull CodeInputView codeInput, @NonNull ImageView graphCaptchaImage,
      @NonNull ImageView graphCaptchaRefreshImage, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout graphCaptchaLayout) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.graphCaptchaImage = graphCaptchaImage;
    this.graphCaptchaRefreshImage = graphCaptchaRefreshImage;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.graphCaptchaLayout = graphCaptchaLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYqdCaptchaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYqdCaptchaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here. Attaching happens through
    // addView below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_yqd_captcha_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYqdCaptchaCodeBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.input;
      CodeInputView codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.iv_graph_captcha;
      ImageView graphCaptchaImage = ViewBindings.findChildViewById(rootView, id);
      if (graphCaptchaImage == null) {
        break missingId;
      }

      id = R.id.iv_graph_captcha_refresh;
      ImageView graphCaptchaRefreshImage = ViewBindings.findChildViewById(rootView, id);
      if (graphCaptchaRefreshImage == null) {
        break missingId;
      }

      // The cast sits between lookups and never touches id, so if it throws ClassCastException no
      // resource name is reported. A later missing view still reports its own id.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_graph_captcha;
      LinearLayout graphCaptchaLayout = ViewBindings.findChildViewById(rootView, id);
      if (graphCaptchaLayout == null) {
        break missingId;
      }

      return new LayoutYqdCaptchaCodeBinding((LinearLayout) rootView, codeInput, graphCaptchaImage,
          graphCaptchaRefreshImage, rootLayout, contentLayout, graphCaptchaLayout);
    }
    // getResourceName turns the failing id, for example ll_graph_captcha, into its full
    // package:type/entry name, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
