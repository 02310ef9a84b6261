/*
 * Shows a notice bar on the home page in one of two modes. Tip type ONE shows a single text. The
 * other mode shows default tips, loaded from remote config and cached, which rotate in a
 * ViewFlipper. setHomeBody picks the mode, applies the image and background tint from the tip bar,
 * and stores currentTipBar so the default list is rebuilt only when the type or text color
 * changes. Once the close icon sets closed, later binds keep the bar hidden until a
 * login-or-register-end event clears the flag. Clicking the flipper, or the icon when the tip bar
 * cannot be closed, logs an event and opens the action URL.
 */
package com.lanvano.banana.modules.homepage.hometab;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvano.banana.R;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.response.BananaHomeResponse;
import com.lanvano.generalloanlib.commons.YqdGeneralConfigKey;
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity;
import com.lanvano.generalloanlib.models.EventLoginOrRegisterEnd;
import com.lanvano.generalloanlib.models.response.GeneralConfigResponse;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.customtools.ScreenUtils;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;

import java.util.ArrayList;

import org.json.JSONArray;

public class HomeNotificationCardHolder extends HomeBaseViewHolder {
    public static final String TIP_TYPE_ONE = "ONE";
    public static final String TIP_TYPE_DEFAULT_ROLL = "DEFAULT_ROLL";

    @BindView(R.id.vf_notification)
    ViewFlipper viewFlipper;
    @BindView(R.id.iv_notification_close)
    ImageView ivClose;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;

    /**
     * tip文案间隔
     */
    private int tipPadding;

    /**
     * Set by the close icon and cleared only in onLoginOrRegisterEnd. While it is true, every bind
     * hides the bar.
     */
    private boolean closed;
    /**
     * The last tip bar that was shown. null makes isTipChanged return true, which forces a
     * rebuild.
     */
    private BananaHomeResponse.TipBarVO currentTipBar;
    /**
     * Filled once by loadDefaultTips and reused by later binds. It stays empty or null until a
     * load succeeds.
     */
    private ArrayList<String> defaultTips;

    public HomeNotificationCardHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
        tipPadding = ScreenUtils.dpToPx(context, 3);
    }

    @Override
    public void setHomeBody(BananaHomeResponse.HomeBody homeBody) {
        super.setHomeBody(homeBody);
        // currentTipBar is reset here so the next visible bind counts as a change and rebuilds the
        // list.
        if (homeBody.tipBar == null || closed) {
            // 隐藏公告
            currentTipBar = null;
            viewFlipper.stopFlipping();
            rootView.setVisibility(View.GONE);
            return;
        }
        if (TIP_TYPE_ONE.equals(homeBody.tipBar.tipType)) {
            // 单条消息
            if (TextUtils.isEmpty(homeBody.tipBar.tips)) {
                rootView.setVisibility(View.GONE);
            } else {
                // The single tip replaces all flipper children and flipping is never started, so
                // the view stays static.
                viewFlipper.stopFlipping();
                viewFlipper.removeAllViews();
                rootView.setVisibility(View.VISIBLE);
                View textView = createTipView(homeBody.tipBar.tips);
                viewFlipper.addView(textView);
            }
        } else {
            // 默认消息
            if (isTipChanged(homeBody.tipBar)) {
                if (CollectionUtils.isEmpty(defaultTips)) {
                    // The load is asynchronous. The list appears later, through showTipList in the
                    // success callback.
                    loadDefaultTips();
                } else {
                    showTipList();
                }
            }
        }

        // 公告头部icon
        if (TextUtils.isEmpty(homeBody.tipBar.imageUrl)) {
            ivClose.setVisibility(View.GONE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
            Imager.getLoader().loadImage(context, homeBody.tipBar.imageUrl, ivClose);
        }
        // 背景色
        rlContainer.getBackground().mutate().setTint(Color.parseColor(homeBody.tipBar.getBackgroundColor()));

        // Stored in both modes, so the next bind compares against this tip bar.
        currentTipBar = homeBody.tipBar;
    }

    /**
     * Only the tip type and the text color are compared. For example, two DEFAULT_ROLL bars with
     * the same color return false even when their other fields differ, and the flipper is left
     * alone.
     */
    private boolean isTipChanged(BananaHomeResponse.TipBarVO tipBar) {
        return currentTipBar == null
                || !currentTipBar.tipType.equals(tipBar.tipType)
                || !currentTipBar.getTipColor().equals(tipBar.getTipColor());
    }

    @OnClick(R.id.vf_notification)
    public void onViewFlipperClicked() {
        // homeBody is the field stored by super.setHomeBody, so the URL comes from the most recent
        // bind.
        onTipClicked(homeBody.tipBar.actionUrl);
    }

    private void onTipClicked(String actionUrl) {
        // The event includes JSON built from the action URL and the user status from the current
        // home body.
        ThirdPartEventUtils.trackEventAll(context, "zebra_uv_home_page_click_tipbar",
                ThirdPartEventUtils.buildActionUrlJson(actionUrl),
                homeBody.loanStatusInfo.userStatus);
        openUrl(actionUrl);
    }

    /**
     * The text color comes from the current tip bar, and tipPadding (3 dp) pads the top and bottom
     * of each line.
     */
    private View createTipView(String text) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setText(text);
        textView.setTextColor(Color.parseColor(homeBody.tipBar.getTipColor()));
        textView.setPadding(0, tipPadding, 0, tipPadding);
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    private void loadDefaultTips() {
        // Outside a YqdBaseActivity nothing is requested, and the bar keeps whatever visibility it
        // had.
        if (!(context instanceof YqdBaseActivity)) {
            return;
        }
        YqdCommonActivity activity = (YqdBaseActivity) context;
        activity.commonApiHelper.getRetrofitApiHelper().getSelectConfigInfo(YqdGeneralConfigKey.makeRequestKey("homeTipDefaultContent"))
                .subscribe(new YqdObserver<GeneralConfigResponse>(activity.getCallBack()) {
                    @Override
                    protected void handleError(Throwable t, GeneralConfigResponse data) {
                        super.handleError(t, data);
                        // A failed config request hides the bar, and defaultTips stays unloaded,
                        // so a later changed bind will try again.
                        rootView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(GeneralConfigResponse response) {
                        // The config value is parsed as a JSON array, and optString turns each
                        // entry into a string.
                        String tips = response.body.configMap.get("homeTipDefaultContent");
                        try {
                            // The list is replaced before parsing. If parsing fails, it keeps only
                            // the entries added before the failure, and showTipList hides the bar
                            // when it is empty.
                            defaultTips = new ArrayList<>();
                            JSONArray array = new JSONArray(tips);
                            for (int i = 0; i < array.length(); i++) {
                                defaultTips.add(array.optString(i));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showTipList();

                    }
                });
    }

    void showTipList() {
        if (CollectionUtils.isEmpty(defaultTips)) {
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        viewFlipper.stopFlipping();
        viewFlipper.removeAllViews();

        for (String str : defaultTips) {
            viewFlipper.addView(createTipView(str));
        }
        // Flipping starts only with two or more tips. With one tip, that text stays in place.
        if (defaultTips.size() > 1) {
            viewFlipper.startFlipping();
        }
    }

    @OnClick(R.id.iv_notification_close)
    public void onCloseButtonClicked() {
        // When canClose is false, tapping the icon behaves like tapping the tip itself.
        if (homeBody.tipBar.canClose) {
            closed = true;
            this.viewFlipper.stopFlipping();
            rootView.setVisibility(View.GONE);
        } else {
            onTipClicked(homeBody.tipBar.actionUrl);
        }
    }

    @Override
    public void onLoginOrRegisterEnd(EventLoginOrRegisterEnd event) {
        // Clearing the flag hides nothing and shows nothing now. The bar can show again on the
        // next setHomeBody.
        closed = false;
    }

    @Override
    public void onLoginStatusChanged(boolean hasLoggedIn) {
        // Flipping stops after login and restarts after logout. Clearing the current view's
        // animation stops any partial transition on the visible tip.
        if (hasLoggedIn) {
            this.viewFlipper.stopFlipping();
        } else {
            this.viewFlipper.startFlipping();
            if (this.viewFlipper.getCurrentView() != null) {
                this.viewFlipper.getCurrentView().clearAnimation();
            }
        }
    }
}
