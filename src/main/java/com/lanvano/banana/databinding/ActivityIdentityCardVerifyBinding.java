/*
 * Gives typed, non-null access to the views of layout activity_identity_card_verify, whose root is
 * a LinearLayout. Either inflate method builds the view tree and hands its root to bind. bind
 * looks up each required child by ID and passes all of them to the private constructor in one
 * call. bind can also wrap a tree inflated elsewhere, as long as its root is a LinearLayout and
 * every listed ID exists under it. The object only stores references, so each field keeps pointing
 * at the same view for as long as the binding is kept.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.MarkdownCheckBox;

/**
 * Every field is final and set once by the private constructor, so the only way to get an instance
 * is through bind, either called directly or reached through inflate.
 */
public final class ActivityIdentityCardVerifyBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so binding a tree with
   * any other root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the child found under the ID with the matching snake_case name, for
   * example btnNextStep comes from R.id.btn_next_step. None can be null, because bind throws
   * instead of passing a missing view on.
   */
  @NonNull
  public final Button btnNextStep;

  /**
   * Declared with the library MarkdownCheckBox type. If the layout declares a different class for
   * cb_protocol, the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MarkdownCheckBox cbProtocol;

  @NonNull
  public final ConstraintLayout clIdCardBack;

  @NonNull
  public final ConstraintLayout clIdCardFront;

  @NonNull
  public final EditText etIdName;

  @NonNull
  public final ImageView ivIconVerifyBack;

  @NonNull
  public final ImageView ivIconVerifyFront;

  @NonNull
  public final ImageView ivIdCardBack;

  @NonNull
  public final ImageView ivIdCardFront;

  @NonNull
  public final ImageView ivWatermarkBack;

  @NonNull
  public final ImageView ivWatermarkFront;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final LinearLayout llIdExpiredDate;

  @NonNull
  public final LinearLayout llIdName;

  @NonNull
  public final LinearLayout llIdNumber;

  @NonNull
  public final LinearLayout llVerifyResult;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ToggleButton tbModifyName;

  @NonNull
  public final TextView tvAuthTipBar;

  @NonNull
  public final TextView tvIdCardHeadExplain;

  @NonNull
  public final TextView tvIdExpiredDate;

  @NonNull
  public final TextView tvIdNumber;

  @NonNull
  public final TextView tvNotAround;

  @NonNull
  public final TextView tvUploadBack;

  @NonNull
  public final TextView tvUploadFront;

  @NonNull
  public final TextView tvVerifyResultBack;

  @NonNull
  public final TextView tvVerifyResultFront;

  @NonNull
  public final TextView tvVerifyTip;

  private ActivityIdentityCardVerifyBinding(@NonNull LinearLayout rootView, @NonNull Button btnNextStep,
      @NonNull MarkdownCheckBox cbProtocol, @NonNull ConstraintLayout clIdCardBack,
      @NonNull ConstraintLayout clIdCardFront, @NonNull EditText etIdName,
      @NonNull ImageView ivIconVerifyBack, @NonNull ImageView ivIconVerifyFront,
      @NonNull ImageView ivIdCardBack, @NonNull ImageView ivIdCardFront,
      @NonNull ImageView ivWatermarkBack, @NonNull ImageView ivWatermarkFront,
      @NonNull LinearLayout llBottomContainer, @NonNull LinearLayout llIdExpiredDate,
      @NonNull LinearLayout llIdName, @NonNull LinearLayout llIdNumber,
      @NonNull LinearLayout llVerifyResult, @NonNull ScrollView scrollView,
      @NonNull ToggleButton tbModifyName, @NonNull TextView tvAuthTipBar,
      @NonNull TextView tvIdCardHeadExplain, @NonNull TextView tvIdExpiredDate,
      @NonNull TextView tvIdNumber, @NonNull TextView tvNotAround,
      @NonNull TextView tvUploadBack, @NonNull TextView tvUploadFront,
      @NonNull TextView tvVerifyResultBack, @NonNull TextView tvVerifyResultFront,
      @NonNull TextView tvVerifyTip) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.cbProtocol = cbProtocol;
    this.clIdCardBack = clIdCardBack;
    this.clIdCardFront = clIdCardFront;
    this.etIdName = etIdName;
    this.ivIconVerifyBack = ivIconVerifyBack;
    this.ivIconVerifyFront = ivIconVerifyFront;
    this.ivIdCardBack = ivIdCardBack;
    this.ivIdCardFront = ivIdCardFront;
    this.ivWatermarkBack = ivWatermarkBack;
    this.ivWatermarkFront = ivWatermarkFront;
    this.llBottomContainer = llBottomContainer;
    this.llIdExpiredDate = llIdExpiredDate;
    this.llIdName = llIdName;
    this.llIdNumber = llIdNumber;
    this.llVerifyResult = llVerifyResult;
    this.scrollView = scrollView;
    this.tbModifyName = tbModifyName;
    this.tvAuthTipBar = tvAuthTipBar;
    this.tvIdCardHeadExplain = tvIdCardHeadExplain;
    this.tvIdExpiredDate = tvIdExpiredDate;
    this.tvIdNumber = tvIdNumber;
    this.tvNotAround = tvNotAround;
    this.tvUploadBack = tvUploadBack;
    this.tvUploadFront = tvUploadFront;
    this.tvVerifyResultBack = tvVerifyResultBack;
    this.tvVerifyResultFront = tvVerifyResultFront;
    this.tvVerifyTip = tvVerifyTip;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use the root as a
   * LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and is not attached
   * anywhere. The caller must add it to a window or container itself.
   */
  @NonNull
  public static ActivityIdentityCardVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityCardVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root and bind
    // receives it. With true, the inflater would return parent instead. A non-null parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_identity_card_verify, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the child views in a fixed order and stops at the first one that is missing. The
   * labelled block lets every failure share one exit below, with id still holding the ID that
   * failed.
   */
  @NonNull
  public static ActivityIdentityCardVerifyBinding bind(@NonNull View rootView) {
    // Declared outside the block, so its last value survives the break and identifies the missing
    // view.
    int id;
    missingId: {
      // Lookups run in field order, starting with btn_next_step. When several IDs are absent, only
      // the first one checked is reported.
      id = R.id.btn_next_step;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      MarkdownCheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cl_id_card_back;
      ConstraintLayout clIdCardBack = ViewBindings.findChildViewById(rootView, id);
      if (clIdCardBack == null) {
        break missingId;
      }

      id = R.id.cl_id_card_front;
      ConstraintLayout clIdCardFront = ViewBindings.findChildViewById(rootView, id);
      if (clIdCardFront == null) {
        break missingId;
      }

      id = R.id.et_id_name;
      EditText etIdName = ViewBindings.findChildViewById(rootView, id);
      if (etIdName == null) {
        break missingId;
      }

      id = R.id.iv_icon_verify_back;
      ImageView ivIconVerifyBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVerifyBack == null) {
        break missingId;
      }

      id = R.id.iv_icon_verify_front;
      ImageView ivIconVerifyFront = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVerifyFront == null) {
        break missingId;
      }

      id = R.id.iv_id_card_back;
      ImageView ivIdCardBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardBack == null) {
        break missingId;
      }

      id = R.id.iv_id_card_front;
      ImageView ivIdCardFront = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardFront == null) {
        break missingId;
      }

      id = R.id.iv_watermark_back;
      ImageView ivWatermarkBack = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermarkBack == null) {
        break missingId;
      }

      id = R.id.iv_watermark_front;
      ImageView ivWatermarkFront = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermarkFront == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_id_expired_date;
      LinearLayout llIdExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (llIdExpiredDate == null) {
        break missingId;
      }

      id = R.id.ll_id_name;
      LinearLayout llIdName = ViewBindings.findChildViewById(rootView, id);
      if (llIdName == null) {
        break missingId;
      }

      id = R.id.ll_id_number;
      LinearLayout llIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (llIdNumber == null) {
        break missingId;
      }

      id = R.id.ll_verify_result;
      LinearLayout llVerifyResult = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyResult == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tb_modify_name;
      ToggleButton tbModifyName = ViewBindings.findChildViewById(rootView, id);
      if (tbModifyName == null) {
        break missingId;
      }

      id = R.id.tv_auth_tip_bar;
      TextView tvAuthTipBar = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthTipBar == null) {
        break missingId;
      }

      id = R.id.tv_id_card_head_explain;
      TextView tvIdCardHeadExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardHeadExplain == null) {
        break missingId;
      }

      id = R.id.tv_id_expired_date;
      TextView tvIdExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (tvIdExpiredDate == null) {
        break missingId;
      }

      id = R.id.tv_id_number;
      TextView tvIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNumber == null) {
        break missingId;
      }

      id = R.id.tv_not_around;
      TextView tvNotAround = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAround == null) {
        break missingId;
      }

      id = R.id.tv_upload_back;
      TextView tvUploadBack = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadBack == null) {
        break missingId;
      }

      id = R.id.tv_upload_front;
      TextView tvUploadFront = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadFront == null) {
        break missingId;
      }

      id = R.id.tv_verify_result_back;
      TextView tvVerifyResultBack = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyResultBack == null) {
        break missingId;
      }

      id = R.id.tv_verify_result_front;
      TextView tvVerifyResultFront = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyResultFront == null) {
        break missingId;
      }

      id = R.id.tv_verify_tip;
      TextView tvVerifyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyTip == null) {
        break missingId;
      }

      // Reached only when all 28 child lookups succeeded. The argument order must match the
      // constructor's parameter order: many neighbouring parameters share a type, so a swap would
      // still compile but bind the wrong views.
      return new ActivityIdentityCardVerifyBinding((LinearLayout) rootView, btnNextStep, cbProtocol,
          clIdCardBack, clIdCardFront, etIdName, ivIconVerifyBack, ivIconVerifyFront, ivIdCardBack,
          ivIdCardFront, ivWatermarkBack, ivWatermarkFront, llBottomContainer, llIdExpiredDate,
          llIdName, llIdNumber, llVerifyResult, scrollView, tbModifyName, tvAuthTipBar,
          tvIdCardHeadExplain, tvIdExpiredDate, tvIdNumber, tvNotAround, tvUploadBack, tvUploadFront,
          tvVerifyResultBack, tvVerifyResultFront, tvVerifyTip);
    }
    // getResourceName gives the full name in package:type/entry form. For example, a missing
    // tv_verify_tip produces a message ending in id/tv_verify_tip.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception needs no try block at call sites. A layout mismatch therefore fails
    // at bind time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
