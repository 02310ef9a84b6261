/*
 * Butter Knife binding for LoanConfirmInfoViewHolder. The constructor finds the title, content and
 * more-icon views by id and stores them in the holder's fields. unbind nulls these fields and the
 * target.
 */
package com.lanvano.banana.modules.loan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class LoanConfirmInfoAdapter$LoanConfirmInfoViewHolder_ViewBinding implements Unbinder {
    private LoanConfirmInfoAdapter.LoanConfirmInfoViewHolder target;

    @UiThread
    public LoanConfirmInfoAdapter$LoanConfirmInfoViewHolder_ViewBinding(LoanConfirmInfoAdapter.LoanConfirmInfoViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is missing or the view
        // has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'tvTitle\'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field \'tvContent\'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field \'ivMore\'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the target reference be cleared first. A repeated unbind then throws
        // rather than running twice.
        LoanConfirmInfoAdapter.LoanConfirmInfoViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.ivMore = null;
    }
}
