/*
 * Drives the identity-card read popup through the reader's callbacks. onStart restarts the
 * one-second countdown and shows the looping reading animation. onSuccess stops the timer and
 * plays a one-shot success animation whose end hands the result to hideAndDeliverResult. onFailed
 * splits into a timeout screen, a network-error screen that closes the popup after 2000 ms, a
 * final failure screen when tickCount is 3, and a transient error screen that returns to the ready
 * state after 1000 ms. Each failure branch reports to popup.listener, and most UI work sits in try
 * blocks that swallow exceptions.
 */
package app.nfc.popup;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.eidlink.idocr.sdk.bean.EidlinkResult;
import com.drarato.identity.R;
import com.drarato.identity.readcard.bean.HardwareInfo;
import com.drarato.identity.readcard.bean.UIConfig;
import com.drarato.identity.readcard.listener.OnResultListener;
import com.drarato.identity.serviceimpl.ReadCardImpl;
import com.drarato.identity.serviceimpl.ReadCardUIImpl;
import com.drarato.identity.widget.ReadIdentityCardPopup;

import java.util.Timer;

public class ReadResultListener extends OnResultListener {

    /**
     * Shared state: every callback reads and writes this popup's views, counters, timer,
     * readerState and listener directly.
     */
    public final ReadIdentityCardPopup popup;

    public ReadResultListener(ReadIdentityCardPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onStart() {
        // The outer try swallows any failure in the UI update, so setReadFinished after it still
        // runs.
        try {
            popup.animationView.removeAllAnimatorListeners();
            // 重新开始倒计时
            try {
                // A new Timer is created each time because a cancelled java.util.Timer rejects
                // further schedules. Counters reset to retryCount 4 and readCount 0, and
                // CountdownTask fires immediately and then every 1000 ms.
                popup.cancelTimer();
                popup.retryCount = 4;
                popup.readCount = 0;
                popup.timer = new Timer();
                popup.timer.schedule(new CountdownTask(popup), 0L, 1000L);
            } catch (Exception ignored) {
            }
            popup.titleView.setVisibility(View.VISIBLE);
            popup.titleView.setText("正在读取...");
            popup.readTimeView.setVisibility(View.VISIBLE);
            popup.animationView.setImageAssetsFolder("images/");
            popup.animationView.setAnimation("lottie/tc_reading_circle.json");
            // The reading animation loops until a later callback replaces, pauses or hides it.
            popup.animationView.loop(true);
            popup.animationView.playAnimation();
            popup.animationView.setVisibility(View.VISIBLE);//显示动画
            popup.cardImage.setVisibility(View.INVISIBLE);//隐藏背景
            popup.stateView.setVisibility(View.VISIBLE);
            // Tells the user to hold the card against the phone for more than 3 seconds.
            popup.stateView.setText("请保持贴紧3秒以上");
            popup.clickView.setVisibility(View.VISIBLE);
            UIConfig uiConfig = ReadCardUIImpl.getInstance().getMUIConfig();
            popup.clickView.setText(uiConfig.getBtnCancelReadText());
            popup.toOtherView.setVisibility(View.INVISIBLE);
            // The listener learns that reading started, with the current tickCount and cycleCount,
            // before the state becomes READING and the popup's onReadingStarted hook runs.
            popup.listener.startReading(popup.tickCount, popup.cycleCount);
            popup.readerState = ReadIdentityCardPopup.ReaderState.READING;
            popup.onReadingStarted();
        } catch (Exception ignored) {
        }

        // Sits outside the try, so it runs even when the UI update above threw.
        ReadIdentityCardPopup.setReadFinished(popup, true);
    }

    @Override
    public void onSuccess(EidlinkResult result, HardwareInfo info) {
        // advanceTick runs first in both onSuccess and onFailed, so any tickCount read later in a
        // callback is the value after the advance.
        ReadIdentityCardPopup.advanceTick(popup);
        try {
            popup.cancelTimer();
            // booleanCanReadTag(false) is called before the result screen is built; each failure
            // branch calls it as well.
            ReadCardImpl.getInstance().booleanCanReadTag(false);
            popup.cancelTimer();
            popup.titleView.setVisibility(View.INVISIBLE);
            popup.animationView.removeAllAnimatorListeners();
            popup.readTimeView.setVisibility(View.INVISIBLE);
            popup.animationView.setImageAssetsFolder("images/");
            popup.animationView.removeAllAnimatorListeners();
            popup.animationView.setAnimation("lottie/tc_read_ok.json");
            popup.animationView.loop(false);
            // Old listeners are removed before this one is added, and the animation plays once
            // (loop false), so only this listener hands the result on when the animation ends.
            popup.animationView.addAnimatorListener(new ResultAnimatorListener(popup, result, info));//动画监听
            popup.removeTextView.setVisibility(View.VISIBLE);
            popup.animationView.playAnimation();
            popup.animationView.setVisibility(View.VISIBLE);//显示动画
            popup.cardImage.setVisibility(View.INVISIBLE);//隐藏背景
            popup.stateView.setVisibility(View.VISIBLE);
            popup.stateView.setText("读取成功");
            popup.stateView.setTextColor(Color.parseColor("#0A7AFF"));
            UIConfig uiConfig = ReadCardUIImpl.getInstance().getMUIConfig();
            popup.clickView.setVisibility(View.GONE);
            popup.clickView.setText(uiConfig.getBtnContinueReadText());
            popup.toOtherView.setVisibility(View.GONE);
            // readerState becomes READ_SUCCESS now, before the animation ends and the result is
            // delivered.
            popup.readerState = ReadIdentityCardPopup.ReaderState.READ_SUCCESS;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailed(int errCode, String msg, HardwareInfo info) {
        ReadIdentityCardPopup.advanceTick(popup);
        if (errCode == 10005) {//超时提示释放阅读
            // errorCount is incremented before the try, so each timeout is counted even if the UI
            // update fails; readOutTime below receives the total including this timeout.
            popup.errorCount += 1;
            try {
                UIConfig uiConfig = ReadCardUIImpl.getInstance().getMUIConfig();
                // replaceIdStr's result is written back into popup.timeoutText, so later timeouts
                // start from the rewritten text.
                popup.timeoutText = uiConfig.replaceIdStr(popup.timeoutText);

                popup.animationView.removeAllAnimatorListeners();
                ReadCardImpl.getInstance().booleanCanReadTag(false);
                popup.cancelTimer();
                popup.titleView.setVisibility(View.VISIBLE);
                popup.titleView.setText(popup.timeoutText);
                popup.readTimeView.setVisibility(View.INVISIBLE);
                // The animation is paused rather than cancelled, then its view is hidden and the
                // no-card image shown in its place.
                if (popup.animationView.isAnimating()) {
                    popup.animationView.pauseAnimation();
                }
                popup.animationView.setVisibility(View.INVISIBLE);//隐藏动画
                popup.cardImage.setVisibility(View.VISIBLE);//显示背景
                popup.cardImage.setBackground(popup.activity.getResources().getDrawable(R.drawable.tc_ic_no_card));
                popup.stateView.setVisibility(View.GONE);
                popup.clickView.setVisibility(View.VISIBLE);
                popup.clickView.setText("继续读取");
                // The switch-to-other-mode link is shown only when the app UI config enables other
                // modes; otherwise it keeps its previous visibility.
                if (ReadCardUIImpl.getInstance().getAppUiConfig().isShowOtherMode()) {
                    popup.toOtherView.setVisibility(View.VISIBLE);
                }

                // The configured continue-read text replaces the fixed label set above, so the
                // config's text is what the user sees.
                popup.clickView.setText(uiConfig.getBtnContinueReadText());
                if (ReadCardUIImpl.getInstance().getAppUiConfig().isShowOtherMode()) {
                    popup.toOtherView.setVisibility(View.VISIBLE);
                }
                popup.readerState = ReadIdentityCardPopup.ReaderState.READ_OUT_TIME;
                popup.listener.readOutTime(popup.errorCount);
                if (popup.animationView != null) {
                    popup.animationView.pauseAnimation();
                }
                popup.styleContinueButton();
            } catch (Exception ignored) {

            }

        } else if (errCode == -20001) {
            // 网络错误
            if (popup.listener != null) {
                // The network error is reported first, before the UI changes and the delayed
                // close, and only when a listener is set.
                popup.listener.readError(errCode, msg, info, popup.tickCount, popup.cycleCount);
            }
            try {
                popup.cancelTimer();
                ReadCardImpl.getInstance().booleanCanReadTag(false);
                popup.titleView.setVisibility(View.INVISIBLE);
                popup.readTimeView.setVisibility(View.INVISIBLE);
                if (popup.animationView.isAnimating()) {
                    popup.animationView.pauseAnimation();
                }
                popup.animationView.setVisibility(View.INVISIBLE);//隐藏动画
                popup.cardImage.setVisibility(View.VISIBLE);//显示背景
                popup.cardImage.setBackground(popup.activity.getResources().getDrawable(R.drawable.tc_img_nowifi));
                popup.stateView.setVisibility(View.VISIBLE);
                popup.stateView.setText("网络故障，请检查网络连接");
                // clickView stays INVISIBLE, so the reload label is set but the button is not
                // shown; the popup closes by itself instead.
                popup.clickView.setVisibility(View.INVISIBLE);
                popup.clickView.setText("重新加载");
                popup.toOtherView.setVisibility(View.GONE);
                popup.styleContinueButton();
            } catch (Exception ignored) {
            }

            // After 2000 ms the popup goes through hideAndDeliverResult with null result and info.
            // Unlike the other branches, this one does not change readerState.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ReadIdentityCardPopup.hideAndDeliverResult(popup, null, null);
                }
            }, 2000);


        } else {
            // When tickCount, after advanceTick, equals 3, the failure is treated as final: the
            // error animation plays once and readFailed is reported. Any other tick count takes
            // the transient error path below.
            if (popup.tickCount == 3) {
                try {
                    popup.animationView.removeAllAnimatorListeners();
                    ReadCardImpl.getInstance().booleanCanReadTag(false);
                    popup.cancelTimer();
                    popup.titleView.setVisibility(View.VISIBLE);
                    popup.titleView.setText("未能读取成功");
                    popup.readTimeView.setVisibility(View.INVISIBLE);
                    popup.animationView.setImageAssetsFolder("images/");
                    popup.animationView.setAnimation("lottie/tc_read_error.json");
                    popup.animationView.loop(false);
                    popup.animationView.playAnimation();
                    popup.animationView.setVisibility(View.VISIBLE);//显示动画
                    popup.cardImage.setVisibility(View.INVISIBLE);//隐藏背景
                    popup.stateView.setVisibility(View.GONE);

                    UIConfig uiConfig = ReadCardUIImpl.getInstance().getMUIConfig();
                    popup.clickView.setVisibility(View.VISIBLE);
                    popup.clickView.setText("继续读取");
                    if (ReadCardUIImpl.getInstance().getAppUiConfig().isShowOtherMode()) {
                        popup.toOtherView.setVisibility(View.VISIBLE);
                    }
                    popup.clickView.setText(uiConfig.getBtnContinueReadText());
                    if (ReadCardUIImpl.getInstance().getAppUiConfig().isShowOtherMode()) {
                        popup.toOtherView.setVisibility(View.VISIBLE);
                    }
                    // readFailed gets the error code, message, hardware info and both counters;
                    // readerState then becomes READ_FAILED.
                    popup.listener.readFailed(errCode, msg, info, popup.tickCount, popup.cycleCount);
                    popup.readerState = ReadIdentityCardPopup.ReaderState.READ_FAILED;
                    popup.styleContinueButton();
                } catch (Exception e) {

                }
            } else {
                try {
                    popup.animationView.removeAllAnimatorListeners();
                    popup.cancelTimer();
                    ReadCardImpl.getInstance().booleanCanReadTag(false);
                    popup.cancelTimer();
                    popup.titleView.setVisibility(View.INVISIBLE);
                    popup.readTimeView.setVisibility(View.INVISIBLE);
                    if (popup.animationView.isAnimating()) {
                        // Here the running animation is cancelled, not paused, before its view is
                        // hidden.
                        popup.animationView.cancelAnimation();
                    }
                    popup.animationView.setVisibility(View.INVISIBLE);//隐藏动画
                    popup.cardImage.setVisibility(View.VISIBLE);//显示背景
                    popup.cardImage.setBackground(popup.activity.getResources().getDrawable(R.drawable.tc_img_read_error));
                    popup.stateView.setVisibility(View.VISIBLE);
                    // Asks the user to lift the card and place it again, without moving it, for
                    // more than 3 seconds.
                    popup.stateView.setText("请移开证件，再次贴紧\n 读取中不要移动证件，保持贴紧3秒以上");
                    UIConfig uiConfig = ReadCardUIImpl.getInstance().getMUIConfig();
                    popup.clickView.setVisibility(View.GONE);
                    popup.clickView.setText(uiConfig.getBtnContinueReadText());
                    popup.toOtherView.setVisibility(View.GONE);
                    // After 1000 ms ShowReadyRunnable calls showReadyState; until then no action
                    // button is offered, because clickView is GONE.
                    new Handler().postDelayed(new ShowReadyRunnable(popup), 1000);
                    // The error report and the READ_ERROR state are set right away, before the
                    // delayed ready state runs.
                    popup.listener.readError(errCode, msg, info, popup.tickCount, popup.cycleCount);
                    popup.readerState = ReadIdentityCardPopup.ReaderState.READ_ERROR;
                    if (popup.animationView != null) {
                        popup.animationView.pauseAnimation();
                    }
                } catch (Exception e) {

                }
            }
        }
    }
}
