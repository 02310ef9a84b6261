/*
 * Animation end listener that notifies the activity on every finish and then uses the activity's
 * shared aT counter to pick a step: a count of one passes d_2.a(2), and a count of two passes
 * d_2.a(1) and calls one more helper.
 */
package com.megvii.meglive_sdk.detect.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.megvii.meglive_sdk.i.d_2;

final class FmpColorfulActivity$19 extends AnimatorListenerAdapter {
    final FmpColorfulActivity activity;
    
    FmpColorfulActivity$19(final FmpColorfulActivity activity) {
        super();
        this.activity=activity;
    }
    
    @Override
    public final void onAnimationEnd(final Animator animator) {
        super.onAnimationEnd(animator);
        // Runs before the counter check, so it happens on every finish whatever aT holds.
        FmpColorfulActivity.access$10300(activity);
        // Counts how many times this animation has finished
        ++activity.aT;
        if (activity.aT == 1) {
            FmpColorfulActivity.access$6600(activity, d_2.a(2));
            return;
        }
        // Any count other than one or two gets only the call above.
        if (activity.aT == 2) {
            FmpColorfulActivity.access$6600(activity, d_2.a(1));
            FmpColorfulActivity.access$3400(activity);
        }
    }
}
