/*
 * Binds the ID card result screen's name field, edit toggle, ID number and expiry date views to
 * the activity, and routes clicks to its handlers. The ID number, expiry date and organization
 * views all open the same explanation dialog, while confirm and cancel call their own methods.
 * Views are looked up under the given root, or under the window's decor view in the one-argument
 * constructor. Clickable views are held privately so unbind can remove their listeners after
 * nulling the activity's fields; unbind may run only once.
 */
package com.lanvano.banana.loanmarket.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class LoanmktIdCardResultBackupActivity_ViewBinding implements Unbinder {
    private LoanmktIdCardResultBackupActivity target;

    private View viewIdNumber;
    private View viewIdExpiredDate;
    private View viewOrganization;
    private View viewConfirm;
    private View viewCancel;

    public LoanmktIdCardResultBackupActivity_ViewBinding(LoanmktIdCardResultBackupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoanmktIdCardResultBackupActivity_ViewBinding(final LoanmktIdCardResultBackupActivity target, View source) {
        this.target = target;

        target.etIdName = Utils.findRequiredViewAsType(source, R.id.et_id_name, "field 'etIdName'", EditText.class);
        target.tbModifyName = Utils.findRequiredViewAsType(source, R.id.tb_modify_name, "field 'tbModifyName'", ToggleButton.class);
        View view;
        // These two views serve both as injected fields and as click targets, so each is found
        // once and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.tv_id_number, "field 'tvIdNumber' and method 'showExplanationDialog'");
        target.tvIdNumber = Utils.castView(view, R.id.tv_id_number, "field 'tvIdNumber'", TextView.class);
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
        // The organization, confirm and cancel views get listeners only; no field on the activity
        // holds them.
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
    public void unbind() {
        LoanmktIdCardResultBackupActivity target = this.target;
        // target doubles as the bound marker, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etIdName = null;
        target.tbModifyName = null;
        target.tvIdNumber = null;
        target.tvIdExpiredDate = null;

        // All five listeners are removed, so no view keeps a reference to the activity after
        // unbinding.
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
