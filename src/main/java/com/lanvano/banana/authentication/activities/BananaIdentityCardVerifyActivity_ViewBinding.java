/*
 * Adds two extra views to the identity-card binding that
 * BananaBaseIdentityCardActivity_ViewBinding already performs, for
 * BananaIdentityCardVerifyActivity. The parent constructor binds all shared card views and click
 * handlers first; this class then binds the right icon and the step container. unbind nulls those
 * two fields and then calls the parent's unbind, which releases the rest.
 */
package com.lanvano.banana.authentication.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.lanvano.banana.R;

public final class BananaIdentityCardVerifyActivity_ViewBinding extends BananaBaseIdentityCardActivity_ViewBinding {
  /**
   * A separate typed reference; the parent keeps its own, and each one guards its own unbind.
   */
  private BananaIdentityCardVerifyActivity target;

  @UiThread
  public BananaIdentityCardVerifyActivity_ViewBinding(BananaIdentityCardVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BananaIdentityCardVerifyActivity_ViewBinding(BananaIdentityCardVerifyActivity target,
      View source) {
    // Binds every base card view and handler before the two extra lookups.
    super(target, source);

    this.target = target;

    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.clAuthStepContainer = Utils.findRequiredViewAsType(source, R.id.cl_auth_step_container, "field 'clAuthStepContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BananaIdentityCardVerifyActivity target = this.target;
    // Throws on a second call before the parent's cleanup runs again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRightIcon = null;
    target.clAuthStepContainer = null;

    // Hands off to the parent, which clears the shared card views and detaches their listeners.
    super.unbind();
  }
}
