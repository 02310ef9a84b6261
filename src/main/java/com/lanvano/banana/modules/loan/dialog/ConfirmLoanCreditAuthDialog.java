/*
 * Shows a dialog that can't be canceled, with a title, a Markdown-rendered body and a confirm
 * button for a loan credit authorization step. The Builder collects the texts and the positive
 * listener. build creates the dialog, gives it a tracking id and hands the texts over through
 * setData. Nothing is drawn until the dialog is first shown, when onCreate wires the buttons and
 * copies the stored texts into the layout binding. The close button dismisses the dialog, while
 * the confirm button only reports to the positive listener, which must dismiss the dialog itself
 * if needed.
 */
package com.lanvano.banana.modules.loan.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lanvano.generalloanlib.databinding.LayoutConfirmLoanCreditAuthDialogBinding;
import com.lanvano.generalloanlib.utils.YqdMarkwonFactory;
import com.lanvano.generalloanlib.widgets.dialog.BaseDialog;
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.AutoTrackHelper;
import com.selberio.statistics.annotation.NonDataTrack;

import io.reactivex.annotations.NonNull;

public class ConfirmLoanCreditAuthDialog extends BaseDialogV2<LayoutConfirmLoanCreditAuthDialogBinding> {
    /**
     * These texts are held between build and onCreate. A null or empty one leaves the layout's own
     * text in place.
     */
    private String title;
    private String mkdContent;
    private String buttonText;

    public ConfirmLoanCreditAuthDialog(@NonNull Context context) {
        super(context);
    }

    private void initListeners() {
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @NonDataTrack
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reports the click with the id set in build, "dialog_credit_auth", before acting.
                // The second tracker call follows the action.
                AutoTrackHelper.trackViewOnClick(v, getId());
                ConfirmLoanCreditAuthDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @NonDataTrack
            @SensorsDataInstrumented
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v, getId());
                // -1 is the value of DialogInterface.BUTTON_POSITIVE. With no listener set, the
                // tap does nothing and the dialog stays open.
                if (getOnPositiveClickListener() != null) {
                    getOnPositiveClickListener().onClick(ConfirmLoanCreditAuthDialog.this, -1);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base call runs first, so the binding exists before listeners are attached and texts
        // are filled.
        super.onCreate(savedInstanceState);
        initView();
        fillData();
    }

    /**
     * Private, but reached from the nested Builder. It must run before the dialog is first shown,
     * because fillData reads these fields only once, in onCreate.
     */
    private void setData(String title,String mkdContent,String buttonText){
        this.title = title;
        this.mkdContent = mkdContent;
        this.buttonText = buttonText;
    }

    private void initView(){
        initListeners();
    }

    private void fillData(){
        if(!TextUtils.isEmpty(title)){
            binding.tvTitle.setText(title);
        }

        if(!TextUtils.isEmpty(mkdContent)){
            // A new renderer is created on each fill, and it turns the Markdown into styled text
            // in tvContent.
            YqdMarkwonFactory.INSTANCE.createMarkwon(getContext()).setMarkdown(binding.tvContent,mkdContent);
        }

        if(!TextUtils.isEmpty(buttonText)){
            binding.btnConfirm.setText(buttonText);
        }
    }

    //region Builder

    public static class Builder {
        private final Context context;
        private String title;
        private String mkdContent;
        private String buttonText;
        private BaseDialog.OnClickListener positiveClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public ConfirmLoanCreditAuthDialog build() {
            ConfirmLoanCreditAuthDialog dialog = new ConfirmLoanCreditAuthDialog(context);
            dialog.setId("dialog_credit_auth");
            dialog.setData(title,mkdContent,buttonText);
            // With both flags off, neither a back press nor an outside tap closes the dialog; only
            // the close button or the positive listener can.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnPositiveClickListener(positiveClickListener);
            return dialog;
        }

        public void show() {
            build().show();
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setMkdContent(String mkdContent) {
            this.mkdContent = mkdContent;
            return this;
        }

        public Builder setOnPositiveClickListener(BaseDialog.OnClickListener positiveClickListener) {
            this.positiveClickListener = positiveClickListener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    //endregion
}
