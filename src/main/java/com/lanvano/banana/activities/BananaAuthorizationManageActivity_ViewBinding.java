/*
 * Wires the activity's views and click handlers in the Butter Knife pattern. The constructor finds
 * each required view under the root, assigns it to the activity's package-private field, and
 * attaches a debouncing listener that calls the matching handler method. unbind clears the fields
 * and detaches the five listeners, and it may run only once.
 */
package com.lanvano.banana.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

/**
 * 授权管理
 */
public class BananaAuthorizationManageActivity_ViewBinding implements Unbinder{
    /**
     * Set to null by unbind; a second unbind then throws.
     */
    private BananaAuthorizationManageActivity target;

    /**
     * Kept only so unbind can detach listeners. Three of these views (limit row, term row,
     * authorized-info text) have no field on the activity.
     */
    private View btnUpdateView;
    private View getHelpView;
    private View authorizeAmountView;
    private View authorizeDateView;
    private View authorizedStateView;


    /**
     * Uses the window's decor view as the root, so the layout must already be set.
     */
    public BananaAuthorizationManageActivity_ViewBinding(BananaAuthorizationManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BananaAuthorizationManageActivity_ViewBinding(final BananaAuthorizationManageActivity target, View source){
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // quoted text names the field in that error.
        target.tvWarmTip = Utils.findRequiredViewAsType(source,R.id.tv_warm_tip,"field 'tvWarmTip'", TextView.class);
        target.cbAuthorizeState = Utils.findRequiredViewAsType(source, R.id.cb_authorized,"field 'cbAuthorizeState'", CheckBox.class);
        target.tvLimitInfo = Utils.findRequiredViewAsType(source,R.id.tv_authorized_limit_info,"field 'tvLimitInfo'", TextView.class);
        target.tvTermInfo = Utils.findRequiredViewAsType(source, R.id.tv_authorized_term_info,"field 'tvTermInfo'", TextView.class);
        // This view is both a field and a click target, so it is found once and then cast.
        View view = Utils.findRequiredView(source, R.id.btn_update_authorization,"field 'btnUpdateAuthorization' and method 'updateAuthorization'");
        target.btnUpdateAuthorization = Utils.castView(view, R.id.btn_update_authorization,"field 'btnUpdateAuthorization'", Button.class);

        btnUpdateView = view;

        // Butter Knife's debouncing listener drops further clicks until its reset runs after the
        // current one; the activity's isFastClick check adds its own interval on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updateAuthorization();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_help,"field 'tvGetHelp' and method 'getHelp'");
        target.tvGetHelp = Utils.castView(view, R.id.tv_get_help,"field 'tvGetHelp'", TextView.class);

        getHelpView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getHelp();
            }
        });
        target.rlProtocol = Utils.findRequiredViewAsType(source, R.id.rl_protocol,"field 'rlProtocol'", RelativeLayout.class);
        target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol,"field 'cbProtocol'", CheckBox.class);
        target.tvProtocol = Utils.findRequiredViewAsType(source,R.id.tv_protocols,"field 'tvProtocol'", TextView.class);
        // Found only as a click target; nothing is assigned to the activity.
        view = Utils.findRequiredView(source, R.id.rl_authorized_limit,"method 'authorizeAmount'");
        authorizeAmountView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.authorizeAmount();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_authorized_term,"method 'authorizeDate'");

        authorizeDateView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.authorizeDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_authorized_info,"method 'updateAuthorizedState'");

        authorizedStateView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.updateAuthorizedState();
            }
        });
    }

    @Override
    public void unbind() {
        BananaAuthorizationManageActivity target = this.target;
        // Reading the target first and clearing it at once makes a repeat call fail instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvWarmTip = null;
        target.cbAuthorizeState = null;
        target.tvLimitInfo = null;
        target.tvTermInfo = null;
        target.btnUpdateAuthorization = null;
        target.tvGetHelp = null;
        target.rlProtocol = null;
        target.cbProtocol = null;
        target.tvProtocol = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // handler closures.
        btnUpdateView.setOnClickListener(null);
        btnUpdateView = null;

        getHelpView.setOnClickListener(null);
        getHelpView = null;

        authorizeAmountView.setOnClickListener(null);
        authorizeAmountView = null;

        authorizeDateView.setOnClickListener(null);
        authorizeDateView = null;

        authorizedStateView.setOnClickListener(null);
        authorizedStateView = null;

    }
}
