/*
 * Runs an NFC identity-card read inside a full-screen popup and switches its title, image, hint
 * and button to match each reader state. The constructor stores the activity and calls initView,
 * which inflates and binds the views, wires the two buttons and starts the read with a
 * ReadResultListener that wraps this popup. showPopup places and animates the window, then
 * checkNfcSupport shows either the no-NFC view or the ready view. The readerState field decides
 * what each button tap does, and hideAndDeliverResult plays the closing animations before handing
 * the result to a ResultRunnable. Because the buttons and onDismiss call listener directly,
 * listener must be assigned before the popup is used.
 */
package com.drarato.identity.widget;

import app.nfc.report.DataPointUtils;
import app.nfc.popup.ResultRunnable;
import app.nfc.popup.ReadResultListener;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.eidlink.idocr.sdk.bean.EidlinkResult;
import com.drarato.identity.R;
import com.drarato.identity.listener.NoDoubleListener;
import com.drarato.identity.readcard.NFCState;
import com.drarato.identity.readcard.bean.HardwareInfo;
import com.drarato.identity.readcard.bean.UIConfig;
import com.drarato.identity.serviceimpl.ReadCardImpl;
import com.drarato.identity.serviceimpl.ReadCardUIImpl;
import com.drarato.identity.ui.ErrorInfoForUI;
import com.drarato.identity.utils.ShapeUtil;

import java.util.Timer;

public class ReadIdentityCardPopup extends PopupWindow implements PopupWindow.OnDismissListener {

    /**
     * Step counter that runs 1, 2, 3, 1, … through advanceTick, adding one to cycleCount on each
     * wrap.
     */
    public int tickCount = 0;
    public ReadCardPopupListener listener;
    public UIConfig uiConfig;
    public Activity activity;

    /**
     * Must run after initView has bound the views, or the animation and state code finds null
     * fields and its catch blocks hide the failure.
     */
    public void showPopup() {
        try {
            if (activity == null) {return;}
            // Reset so that any dismiss from here on is logged as a cancel until the read is
            // marked finished.
            readFinished = false;
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int screenHeight = activity.getWindow().getDecorView().getHeight();
            // The y offset lifts the popup above the part of the decor view outside the visible
            // frame: with a decor height of 2400 and a visible bottom of 2280, the popup sits 120
            // px up.
            this.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, screenHeight - rect.bottom);
            // Each animation has its own try so that a failure in one still lets the other run and
            // the NFC check follow.
            try {
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.tc_popuwindow_bg_in);
                animation.setFillAfter(true);
                bgView.startAnimation(animation);
            }catch (Exception e){
            }
            try {
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.tc_popuwindow_bottom_in);
                animation.setFillAfter(true);
                mainView.startAnimation(animation);
            }catch (Exception e){
            }
            this.checkNfcSupport();
        }catch (Exception e){
        }
    }

    /**
     * 检测是否支持NFC
     */
    public final void checkNfcSupport() {
        // 判断NFC的支持状态
        NFCState nfcState = ReadCardImpl.getInstance().getReadCardService().getNFCState(activity);
        // Any state other than NOT_SUPPORT goes to the ready view.
        if (nfcState == NFCState.NOT_SUPPORT){
            // 不支持NFC
            try {
                cancelTimer();
                this.titleView.setVisibility(View.VISIBLE);
                titleView.setText("不支持NFC");
                readTimeView.setVisibility(View.INVISIBLE);
                if (animationView.isAnimating()) {
                    animationView.pauseAnimation();
                }
                animationView.setVisibility(View.INVISIBLE);
                cardImage.setVisibility(View.VISIBLE);

                cardImage.setBackground(activity.getResources().getDrawable(R.drawable.tc_ic_no_nfc));
                stateView.setVisibility(View.VISIBLE);
                stateView.setText("该设备不支持NFC功能");
                clickView.setVisibility(View.VISIBLE);
                clickView.setText("尝试其他方式");
                toOtherView.setVisibility(View.INVISIBLE);
                // With this state a tap on clickView reports code 10003 through
                // onChooseOtherClick.
                this.readerState = ReaderState.NOT_SUPPORT_NFC;
                if (animationView!=null) {
                    animationView.pauseAnimation();
                }
                // Not-supported uses the continue-button style, not the cancel style.
                styleContinueButton();
            }catch (Exception e){
            }
        }else {
            // 支持NFC
            showReadyState();
        }
    }

    /**
     * 显示准备读卡状态
     */
    public void showReadyState() {
        try {
            // Reloads the config on each call so that the text, colours and read type follow the
            // current UIConfig.
            uiConfig = ReadCardUIImpl.getInstance().getMUIConfig();

            ReadCardImpl.getInstance().booleanCanReadTag(true);
            cancelTimer();
            titleView.setVisibility(View.VISIBLE);
            titleView.setText("已准备好读取");
            readTimeView.setVisibility(View.INVISIBLE);
            if (animationView.isAnimating()) {
                animationView.cancelAnimation();
            }
            removeTextView.setVisibility(View.GONE);
            animationView.setVisibility(View.INVISIBLE);
            cardImage.setVisibility(View.VISIBLE);
            // The read type only selects which card illustration to show.
            if(uiConfig.getReadCardType() == UIConfig.READ_TYPE_IDENTITY){
                cardImage.setBackground(activity.getResources().getDrawable(R.drawable.tc_img_fell_card));
            }else {
                cardImage.setBackground(activity.getResources().getDrawable(R.drawable.tc_img_fell_card_prc));
            }
            stateView.setVisibility(View.VISIBLE);
            // The replaced text is stored back in hintText, so each later call runs replaceIdStr
            // on the already replaced string.
            hintText = uiConfig.replaceIdStr(hintText);
            stateView.setText(hintText);
            clickView.setVisibility(View.VISIBLE);
            stateView.setTextColor(Color.parseColor("#333333"));
            clickView.setText(uiConfig.getBtnCancelReadText());
            toOtherView.setVisibility(View.INVISIBLE);
            // In DEFAULT a tap on clickView closes the popup with a null result.
            this.readerState = ReaderState.DEFAULT;
            if (animationView!=null) {
                animationView.pauseAnimation();
            }
            removeTextView.setText(uiConfig.replaceIdStr("请移开身份证"));
            styleCancelButton();
        }catch (Exception e){
        }
    }

    /**
     * 初始化界面
     */
    public final void initView(Activity activity) {
        // On this early return no content view is set and every view field stays null.
        if (activity == null || activity.isFinishing()) {return;}

        // 初始化contentView
        View contentView = LayoutInflater.from(activity).inflate(R.layout.tc_popup_read_card, null);
        this.contentView = contentView;
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Not focusable, so key events stay with the activity.
        this.setFocusable(false);
        this.setOnDismissListener(this);
        // With clipping off the full-screen window may extend past the screen edges.
        this.setClippingEnabled(false);

        titleView = contentView.findViewById(R.id.tv_title);
        readTimeView = contentView.findViewById(R.id.tv_read_time);
        cardImage = contentView.findViewById(R.id.iv_card_mage);
        animationView = contentView.findViewById(R.id.lot_image);
        stateView = contentView.findViewById(R.id.tv_state);
        clickView = contentView.findViewById(R.id.tv_click);
        toOtherView = contentView.findViewById(R.id.tv_to_other);
        bgView = contentView.findViewById(R.id.view_bg);
        mainView = contentView.findViewById(R.id.view_main);
        removeTextView = contentView.findViewById(R.id.tv_text_remove);

        // Only timeout, failure and no-NFC map to error codes (10001, 10002, 10003). A tap in any
        // other state does nothing, and so does a tap before readerState is first set.
        toOtherView.setOnClickListener(new NoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (readerState == ReaderState.READ_OUT_TIME) {
                    listener.onChooseOtherClick(10001, ErrorInfoForUI.getErrorMsg(10001));
                }
                if (readerState == ReaderState.READ_FAILED) {
                    listener.onChooseOtherClick(10002, ErrorInfoForUI.getErrorMsg(10002));
                }
                if (readerState == ReaderState.NOT_SUPPORT_NFC) {
                    listener.onChooseOtherClick(10003, ErrorInfoForUI.getErrorMsg(10003));
                }
            }
        });
        // The state checks are separate ifs: a READING tap first logs the cancel event, then
        // closes the popup.
        clickView.setOnClickListener(new NoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 读卡中
                if (readerState == ReaderState.READING) {
                    DataPointUtils utils = DataPointUtils.Holder.INSTANCE;
                    utils.getEnterNfc().setNfcShowReadingCardCancel();
                    utils.saveLog();
                }

                // 准备读卡
                if (readerState == ReaderState.DEFAULT) {
                    hideAndDeliverResult(ReadIdentityCardPopup.this, null, null);
                }

                // 读卡中
                if (readerState == ReaderState.READING) {
                    hideAndDeliverResult(ReadIdentityCardPopup.this, null, null);
                }

                // 读卡超时、读卡出错、读卡失败
                if (readerState == ReaderState.READ_OUT_TIME || readerState == ReaderState.READ_ERROR || readerState == ReaderState.READ_FAILED) {
                    listener.continueReadClick();
                }

                // 不支持NFC
                if (readerState == ReaderState.NOT_SUPPORT_NFC) {
                    // Unlike toOtherView, this passes a fixed message and does not use
                    // ErrorInfoForUI.
                    listener.onChooseOtherClick(10003, "设备不支持NFC");
                }
            }
        });

        // The read starts as soon as the views exist, so it already runs before showPopup is
        // called.
        ReadCardImpl.getInstance().getReadCardService().readIdCard(activity, 10, 3, new ReadResultListener(this));
    }

    /**
     * 结束读卡
     */
    public static void hideAndDeliverResult(ReadIdentityCardPopup popup, EidlinkResult eidlinkResult, HardwareInfo info) {
        try {
            Animation animation = AnimationUtils.loadAnimation(popup.activity, R.anim.tc_popuwindow_bg_out);
            animation.setFillAfter(true);
            popup.bgView.startAnimation(animation);
        }catch (Exception e){
        }
        try {
            Animation animation = AnimationUtils.loadAnimation(popup.activity, R.anim.tc_popuwindow_bottom_out);
            animation.setFillAfter(true);
            popup.mainView.startAnimation(animation);
        }catch (Exception e){
        }
        // Hands the popup and result to ResultRunnable after 300 ms so the two out animations
        // started above can play first. A Handler created on a thread without a Looper throws, and
        // the catch then drops the task.
        try {new Handler().postDelayed(new ResultRunnable(popup,eidlinkResult,info), 300L);}catch (Exception e){}
    }

    /**
     * 每满3次计数进入下一轮
     */
    public static void advanceTick(ReadIdentityCardPopup popup) {
        // Trace from 0: calls give tickCount 1, 2, 3. The fourth call sees 3, resets it to 0,
        // raises cycleCount and ends at 1.
        if (popup.tickCount == 3) {
            popup.tickCount = 0;
            popup.cycleCount++;
        }
        popup.tickCount++;
    }

    /**
     * 进入读卡中状态：记下本次读取的开始时间
     */
    public void onReadingStarted() {
        // Stores the current time in the enter-NFC data point of the shared DataPointUtils
        // instance, then saves the log.
        DataPointUtils utils = DataPointUtils.Holder.INSTANCE;
        utils.getEnterNfc().addStartReadTime(System.currentTimeMillis());
        utils.saveLog();
    }

    /**
     * Returns the value it was given, so a caller can set the flag and test it in one expression.
     */
    public static boolean setReadFinished(ReadIdentityCardPopup popup, boolean readFinished) {
        popup.readFinished = readFinished;
        return readFinished;
    }

    /**
     * Nulling after cancel makes repeat calls do nothing and lets a new Timer be assigned.
     */
    public final void cancelTimer() {
        if (timer!=null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 样式自定义，取消按钮
     */
    public final void styleCancelButton() {
        try {
            // The config is fetched again here rather than read from the uiConfig field.
            UIConfig cm = ReadCardUIImpl.getInstance().getMUIConfig();
            // 取消按钮
            clickView.setTextColor(Color.parseColor(cm.getBtnCancelReadTextColor()));
            // Both colour arguments get the same cancel background colour. If a colour string
            // fails to parse, the exception is caught and the button keeps its earlier style.
            GradientDrawable background = ShapeUtil.createShape(activity, -1, 25, -1,
                    cm.getBtnCancelReadBackGroundColor(), cm.getBtnCancelReadBackGroundColor());
            clickView.setBackground(background);
        }catch (Exception e){
        }
    }

    /**
     * 样式自定义，继续识别按钮
     */
    public final void styleContinueButton() {
        try {
            UIConfig cm = ReadCardUIImpl.getInstance().getMUIConfig();
            // 继续识别
            clickView.setTextColor(Color.parseColor(cm.getBtnContinueReadTextColor()));
            // Same shape as the cancel button, built from the continue-read colours.
            GradientDrawable background = ShapeUtil.createShape(activity, -1, 25, -1,
                    cm.getBtnContinueReadBackGroundColor(), cm.getBtnContinueReadBackGroundColor());
            clickView.setBackground(background);
        }catch (Exception e){
        }
    }

    /**
     * Bound in initView; each stays null if the activity was missing or finishing.
     */
    public TextView readTimeView;
    public ImageView cardImage;
    public LottieAnimationView animationView;
    public TextView stateView;
    public TextView toOtherView;
    public TextView clickView;
    public TextView titleView;
    public TextView removeTextView;

    public View contentView;
    public View bgView;
    public ConstraintLayout mainView;

    public int readCount;
    public int retryCount;
    /**
     * cancelTimer stops it and clears it each time the popup shows the no-NFC or ready view, and
     * on dismiss.
     */
    public Timer timer;
    /**
     * Null until checkNfcSupport sets it, so all state checks in the click handlers are false
     * before then.
     */
    public ReaderState readerState;
    public int cycleCount = 0;
    public int errorCount = 0;

    /**
     * While false, onDismiss logs the dismiss as a cancel with no user action.
     */
    public boolean readFinished = false;

    // 读卡提示文字
    public String hintText = "请把身份证贴紧手机背面NFC区域";
    public String timeoutText = "长时间未感应到身份证";

    @Override
    public void onDismiss() {
        try {
            // 改变一下窗口透明度
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            // Sets the window back to fully opaque.
            params.alpha = 1.0F;
            activity.getWindow().setAttributes(params);

            cancelTimer();
            // The listener is told before the cancel event is logged. Any exception here, such as
            // a null listener, is caught and skips the logging.
            listener.onPopupDismiss();

            // Only a dismiss before the read is marked finished counts as a cancel without action.
            if (!readFinished) {
                // 在读卡状态下未操作手动取消读卡
                DataPointUtils utils = DataPointUtils.Holder.INSTANCE;
                utils.getEnterNfc().setNfcShowNotOperationCancel();
                utils.saveLog();
            }
        }catch (Exception e){
        }
    }

    @Keep
    public enum ReaderState {
        /**
         * 默认状态
         */
        DEFAULT,
        /**
         * 读卡中
         */
        READING,
        /**
         * 读卡超时
         */
        READ_OUT_TIME,
        /**
         * 读卡出错
         */
        READ_ERROR,
        /**
         * 读卡失败
         */
        READ_FAILED,
        /**
         * 读卡成功
         */
        READ_SUCCESS,
        /**
         * 不支持NFC
         */
        NOT_SUPPORT_NFC
    }

    /**
     * Callback interface for the read flow: five methods are abstract, and readOutTime,
     * continueReadClick and onPopupDismiss default to doing nothing.
     */
    @Keep
    public static abstract class ReadCardPopupListener{

        public abstract void startReading(int totalSeconds, int totalCount);
        public abstract void readSuccess(EidlinkResult cardContent, HardwareInfo info);
        public void readOutTime(int count){}
        public abstract void readFailed(int errorCode, String errorMsg, HardwareInfo hardwareInfo, int retryCount, int readId);
        public abstract void readError(int errorCode, String errorMsg, HardwareInfo hardwareInfo, int retryCount, int readId);
        public void continueReadClick(){}
        public abstract void onChooseOtherClick(int errorCode, String errorMsg);
        public void onPopupDismiss(){}

    }

    /**
     * The activity must be set before initView, since later methods read this field; if the
     * activity is null or finishing, the popup is left without views.
     */
    public ReadIdentityCardPopup(Activity activity) {
        this.activity = activity;
        this.initView(activity);
    }

}
