/*
 * Connects the two rows of the trade password screen to forgetPwd and changePwd on the activity,
 * keeping each row so its listener can be removed. No views are stored on the activity itself;
 * only clicks are bound, so the protected handlers must stay reachable from this package.
 */
package com.lanvano.banana.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class BananaTradePasswordManageActivity_ViewBinding implements Unbinder {
    private BananaTradePasswordManageActivity target;
    private View forgetPwdView;
    private View changePwdView;

    public BananaTradePasswordManageActivity_ViewBinding(BananaTradePasswordManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BananaTradePasswordManageActivity_ViewBinding(final BananaTradePasswordManageActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id, naming the method it was meant for.
        view = Utils.findRequiredView(source, R.id.rl_forget_password, "method 'forgetPwd'");
        forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forgetPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_change_password, "method 'changePwd'");
        changePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changePwd();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing the target first makes a repeated unbind throw, and the listeners are detached
        // so neither row keeps a reference to the activity.
        BananaTradePasswordManageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        changePwdView.setOnClickListener(null);
        changePwdView = null;
    }
}
