/*
 * Animation listener that, when its animation finishes, hands control back to the activity that
 * created it through one of the activity's static helpers.
 */
package com.megvii.meglive_sdk.detect.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FmpColorfulActivity$13 extends AnimatorListenerAdapter {
    final FmpColorfulActivity activity;
    
    FmpColorfulActivity$13(final FmpColorfulActivity activity) {
        super();
        this.activity=activity;
    }
    
    @Override
    public final void onAnimationEnd(final Animator animator) {
        super.onAnimationEnd(animator);
        // Runs only after the superclass end handling, once per animation end.
        FmpColorfulActivity.access$10200(activity);
    }
}
