/*
 * Binds the activity's views from its layout and wires its click handlers. The name field and the
 * toggle are only assigned; the number and validity fields are assigned and made clickable; the
 * organization, confirm and cancel views only get listeners. Each listener is a
 * DebouncingOnClickListener that forwards to the activity's annotated method. unbind undoes this
 * by clearing the target's view fields and every listener.
 */
package com.lanvano.banana.loanmarket.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class LoanmktIdCardResultActivity_ViewBinding implements Unbinder {
   private LoanmktIdCardResultActivity target;

   private View viewIdNumber;

   private View viewIdExpiredDate;

   private View viewConfirm;

   private View viewOrganization;

   private View viewCancel;

   @UiThread
   public LoanmktIdCardResultActivity_ViewBinding(LoanmktIdCardResultActivity target) {
      // For the activity, lookups search the whole window through its decor view.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public LoanmktIdCardResultActivity_ViewBinding(final LoanmktIdCardResultActivity target, View source) {
      this.target = target;

      View view;
      // The required-view lookups fail with the quoted description when an id is missing or has
      // the wrong type, so the layout must contain every bound id.
      target.etIdName = Utils.findRequiredViewAsType(source, R.id.et_id_name, "field 'etIdName'", EditText.class);
      target.tbModifyName = Utils.findRequiredViewAsType(source, R.id.tb_modify_name, "field 'tbModifyName'", ToggleButton.class);
      view = Utils.findRequiredView(source, R.id.tv_id_number, "field 'tvIdNumber' and method 'showExplanationDialog'");
      target.tvIdNumber = Utils.castView(view, R.id.tv_id_number, "field 'tvIdNumber'", TextView.class);
      // Each clickable view is kept so unbind can remove its listener.
      viewIdNumber = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.showExplanationDialog();
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_id_expired_date, "field 'tvIdExpiredDate' and method 'showExplanationDialog'");
      target.tvIdExpiredDate = Utils.castView(view, R.id.tv_id_expired_date, "field 'tvIdExpiredDate'", TextView.class);
      viewIdExpiredDate = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.showExplanationDialog();
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_organization, "method 'showExplanationDialog'");
      viewOrganization = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.showExplanationDialog();
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirmUpload'");
      viewConfirm = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.confirmUpload();
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
      viewCancel = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.cancel();
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      LoanmktIdCardResultActivity target = this.target;
      // target is null only after an earlier unbind, so a second call throws
      // IllegalStateException.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;

         target.etIdName = null;
         target.tbModifyName = null;
         target.tvIdNumber = null;
         target.tvIdExpiredDate = null;
         viewIdNumber.setOnClickListener(null);
         viewIdNumber = null;
         viewIdExpiredDate.setOnClickListener(null);
         viewIdExpiredDate = null;
         viewOrganization.setOnClickListener(null);
         viewOrganization = null;
         viewConfirm.setOnClickListener(null);
         viewConfirm = null;
         viewCancel.setOnClickListener(null);
         viewCancel = null;
      }
   }
}
