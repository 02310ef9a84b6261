/*
 * Builds the remind animations for the vip card. The shake animators loop a horizontal wiggle
 * forever, and the entrance animator scales, rotates and scales back in a loop.
 * createShakeAnimator returns a set that has not been started, while startShakeAnimator and
 * createEntranceAnimator start theirs before returning. Callers cancel the returned set to stop
 * it.
 */
package com.lanvano.banana.modules.loan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * @des 会员卡动画工具类
 */
public class LoanVipRemindAnimUtils {

    /**
     * 返回一个无限重复的抖动动画
     */
    public static AnimatorSet createShakeAnimator(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Keyframes 0, -5, 10, 0 pixels are driven through CycleInterpolator(1). Each 2000 ms pass
        // is one back-and-forth cycle, and the pass repeats forever.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0.0f, -5.0f, 10.0f, 0.0f);

        animator.setRepeatCount(Animation.INFINITE);
        animator.setDuration(2000);
        animator.setInterpolator(new CycleInterpolator(1.0f));
        animatorSet.play(animator);
        return animatorSet;
    }

    /**
     * 返回一个入场动画,入场效果是一个由小变大，然后抖动，继而由大变小的动画
     */
    public static AnimatorSet createEntranceAnimator(View view) {

        AnimatorSet animatorSet = new AnimatorSet();

        //从小变大
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.4f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.4f, 1.0f);
        // A duration set on the set overrides its children, so both scale animators take 400 ms.
        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);

        //抖动
        ObjectAnimator shake = ObjectAnimator.ofFloat(view, "rotation", 0.0f, 16f);
        // Two back-and-forth cycles of rotation over 1000 ms, starting 200 ms after the shake is
        // launched.
        shake.setInterpolator(new CycleInterpolator(2.0f));
        shake.setDuration(1000);
        shake.setStartDelay(200);

        //从大变小
        AnimatorSet animatorSet2 = new AnimatorSet();
        ObjectAnimator scaleXAnimator2 = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.4f);
        ObjectAnimator scaleYAnimator2 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.4f);
        animatorSet2.setDuration(400);
        animatorSet2.setInterpolator(new DecelerateInterpolator());
        animatorSet2.playTogether(scaleXAnimator2, scaleYAnimator2);

        AnimatorSet finalAnimator = new AnimatorSet();
        // Both after calls tie to animatorSet2, so the scale-up and the shake start together. The
        // scale-down waits for both: the shake ends at 200 + 1000 = 1200 ms, and the scale-down
        // runs until 1600 ms.
        finalAnimator.play(animatorSet2).after(shake).after(animatorSet);

        finalAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Restarting on every end makes the sequence loop. cancel also ends the set, so
                // listeners must be removed before cancelling to stop it.
                animation.start();
            }
        });
        finalAnimator.start();
        return finalAnimator;
    }

    /**
     * Same wiggle as createShakeAnimator, but started before it is returned.
     */
    public static AnimatorSet startShakeAnimator(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0.0f, -5.0f, 10.0f, 0.0f);

        animator.setRepeatCount(Animation.INFINITE);
        animator.setDuration(2000);
        animator.setInterpolator(new CycleInterpolator(1.0f));
        animatorSet.play(animator);
        animatorSet.start();
        return animatorSet;
    }
}
