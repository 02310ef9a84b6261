/*
 * Binds BananaLaunchActivity's views and click handlers from a root view, and can release them
 * again. The constructor looks up each required view with a type check, stores it on the activity,
 * and wires the image to onAdvertisementClicked and the countdown container to
 * onSkipClickedByUser. unbind reverses this by nulling the fields and removing both listeners.
 */
package com.lanvano.banana.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class BananaLaunchActivity_ViewBinding implements Unbinder {
  private BananaLaunchActivity target;

  /**
   * Kept so unbind can remove the click listeners after the activity's fields are cleared.
   */
  private View illustrationView;

  private View countDownView;

  @UiThread
  public BananaLaunchActivity_ViewBinding(BananaLaunchActivity target) {
    // The activity form binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BananaLaunchActivity_ViewBinding(final BananaLaunchActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_illustration, "field 'ivIllustration' and method 'onAdvertisementClicked'");
    target.ivIllustration = Utils.castView(view, R.id.iv_illustration, "field 'ivIllustration'", ImageView.class);
    illustrationView = view;
    // The debouncing listener suppresses a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdvertisementClicked();
      }
    });
    target.tvIllustrationCountDown = Utils.findRequiredViewAsType(source, R.id.tv_illustration_count_down, "field 'tvIllustrationCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_illustration_count_down, "field 'flIllustrationCountDown' and method 'onSkipClickedByUser'");
    target.flIllustrationCountDown = Utils.castView(view, R.id.fl_illustration_count_down, "field 'flIllustrationCountDown'", FrameLayout.class);
    countDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipClickedByUser();
      }
    });
    target.pbIllustrationCountDown = Utils.findRequiredViewAsType(source, R.id.pb_illustration_count_down, "field 'pbIllustrationCountDown'", ProgressBar.class);
    target.clIllustration = Utils.findRequiredViewAsType(source, R.id.cl_illustration, "field 'clIllustration'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BananaLaunchActivity target = this.target;
    // target is cleared on the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIllustration = null;
    target.tvIllustrationCountDown = null;
    target.flIllustrationCountDown = null;
    target.pbIllustrationCountDown = null;
    target.clIllustration = null;

    illustrationView.setOnClickListener(null);
    illustrationView = null;
    countDownView.setOnClickListener(null);
    countDownView = null;
  }
}
