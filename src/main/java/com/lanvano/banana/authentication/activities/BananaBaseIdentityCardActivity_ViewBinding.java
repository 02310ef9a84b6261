/*
 * Binds BananaBaseIdentityCardActivity's identity-card views and click handlers with ButterKnife,
 * after the parent binding has bound the base auth views. The constructor looks up each required
 * view under the given root and writes it into the activity's fields. For the front card, back
 * card and next-step views it also installs debounced click handlers and keeps the views so they
 * can be released later. unbind reverses this in the opposite order: it nulls the activity fields,
 * detaches those three listeners and then lets the parent clear its own bindings. A binding can be
 * unbound only once.
 */
package com.lanvano.banana.authentication.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;
import com.lanvano.banana.modules.auth.BaseAuthActivity_ViewBinding;
import com.lanvano.generalloanlib.widgets.MarkdownCheckBox;

public class BananaBaseIdentityCardActivity_ViewBinding extends BaseAuthActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private BananaBaseIdentityCardActivity target;

  /**
   * The three view fields exist only so unbind can remove the listeners, which hold a reference to
   * the activity.
   */
  private View idCardFrontView;

  private View idCardBackView;

  private View nextStepView;

  /**
   * Uses the window's decor view as the lookup root, so any view in the activity's layout can be
   * found.
   */
  @UiThread
  public BananaBaseIdentityCardActivity_ViewBinding(BananaBaseIdentityCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BananaBaseIdentityCardActivity_ViewBinding(final BananaBaseIdentityCardActivity target,
      View source) {
    // Runs first so the parent's fields are bound before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // The message string is only used in the exception ButterKnife throws when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.cl_id_card_front, "field 'clIdCardFront' and method 'onIdCardFrontClick'");
    // Cast separately from the lookup because the same view is needed both as a typed field and as
    // a plain View for the listener.
    target.clIdCardFront = Utils.castView(view, R.id.cl_id_card_front, "field 'clIdCardFront'", ConstraintLayout.class);
    idCardFrontView = view;
    // DebouncingOnClickListener drops extra clicks that arrive while one is still being handled,
    // so a double tap opens the front-card flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIdCardFrontClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_id_card_back, "field 'clIdCardBack' and method 'onIdCardBackClick'");
    target.clIdCardBack = Utils.castView(view, R.id.cl_id_card_back, "field 'clIdCardBack'", ConstraintLayout.class);
    idCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIdCardBackClick(v);
      }
    });
    // findRequiredViewAsType does lookup and cast in one call for views that need no click
    // handler.
    target.tvVerifyResultFront = Utils.findRequiredViewAsType(source, R.id.tv_verify_result_front, "field 'tvVerifyResultFront'", TextView.class);
    target.tvVerifyResultBack = Utils.findRequiredViewAsType(source, R.id.tv_verify_result_back, "field 'tvVerifyResultBack'", TextView.class);
    target.llVerifyResult = Utils.findRequiredViewAsType(source, R.id.ll_verify_result, "field 'llVerifyResult'", LinearLayout.class);
    target.tvUploadFront = Utils.findRequiredViewAsType(source, R.id.tv_upload_front, "field 'tvUploadFront'", TextView.class);
    target.tvUploadBack = Utils.findRequiredViewAsType(source, R.id.tv_upload_back, "field 'tvUploadBack'", TextView.class);
    target.tvHeadExplain = Utils.findRequiredViewAsType(source, R.id.tv_id_card_head_explain, "field 'tvHeadExplain'", TextView.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", MarkdownCheckBox.class);
    target.tbModifyName = Utils.findRequiredViewAsType(source, R.id.tb_modify_name, "field 'tbModifyName'", ToggleButton.class);
    target.etIdName = Utils.findRequiredViewAsType(source, R.id.et_id_name, "field 'etIdName'", EditText.class);
    target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tvIdNumber'", TextView.class);
    target.tvIdExpiredDate = Utils.findRequiredViewAsType(source, R.id.tv_id_expired_date, "field 'tvIdExpiredDate'", TextView.class);
    target.llIdNumber = Utils.findRequiredViewAsType(source, R.id.ll_id_number, "field 'llIdNumber'", LinearLayout.class);
    target.llIdName = Utils.findRequiredViewAsType(source, R.id.ll_id_name, "field 'llIdName'", LinearLayout.class);
    target.llIdExpiredDate = Utils.findRequiredViewAsType(source, R.id.ll_id_expired_date, "field 'llIdExpiredDate'", LinearLayout.class);
    target.ivIdCardFront = Utils.findRequiredViewAsType(source, R.id.iv_id_card_front, "field 'ivIdCardFront'", ImageView.class);
    target.ivIdCardBack = Utils.findRequiredViewAsType(source, R.id.iv_id_card_back, "field 'ivIdCardBack'", ImageView.class);
    target.ivWatermarkFront = Utils.findRequiredViewAsType(source, R.id.iv_watermark_front, "field 'ivWatermarkFront'", ImageView.class);
    target.ivWatermarkBack = Utils.findRequiredViewAsType(source, R.id.iv_watermark_back, "field 'ivWatermarkBack'", ImageView.class);
    // Same pattern as the card views: the next-step button is both a typed field and a click
    // source.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onBtnNextStepClick'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnNextStepClick(v);
      }
    });
    target.tvNotAround = Utils.findRequiredViewAsType(source, R.id.tv_not_around, "field 'tvNotAround'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be cleared before the activity's views are released.
    BananaBaseIdentityCardActivity target = this.target;
    // A second call lands here, because the first call already set the field to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.clIdCardFront = null;
    target.clIdCardBack = null;
    target.tvVerifyResultFront = null;
    target.tvVerifyResultBack = null;
    target.llVerifyResult = null;
    target.tvUploadFront = null;
    target.tvUploadBack = null;
    target.tvHeadExplain = null;
    target.cbProtocol = null;
    target.tbModifyName = null;
    target.etIdName = null;
    target.tvIdNumber = null;
    target.tvIdExpiredDate = null;
    target.llIdNumber = null;
    target.llIdName = null;
    target.llIdExpiredDate = null;
    target.ivIdCardFront = null;
    target.ivIdCardBack = null;
    target.ivWatermarkFront = null;
    target.ivWatermarkBack = null;
    target.btnNextStep = null;
    target.tvNotAround = null;

    // Listeners are removed before the view references are dropped; otherwise the views would
    // still call into the activity.
    idCardFrontView.setOnClickListener(null);
    idCardFrontView = null;
    idCardBackView.setOnClickListener(null);
    idCardBackView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;

    // Called last so the parent clears its bindings after this class's bindings are gone,
    // mirroring the constructor's order.
    super.unbind();
  }
}
