/*
 * Shows a share dialog with moment and friends channels and a close button, filled from an
 * SnsShareMeta. A Builder collects the metadata, a share callback and per-channel
 * ChannelClickListeners and passes them to the constructor. onCreate inflates the layout, wires
 * the clicks and fills the title and detail text. Each channel click logs an event carrying the
 * share link, then either calls the listener registered for that channel or shares through
 * BananaShareUtil, and dismisses the dialog.
 */
package com.lanvano.banana.modules.share;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanvano.banana.R;
import com.lanvano.banana.models.SnsShareMeta;
import com.lanvano.banana.modules.share.common.BananaShareUtil;
import com.lanvano.banana.modules.share.common.IShareCallBack;
import com.lanvano.banana.modules.share.common.IShareUtil;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.AutoTrackHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SnsShareDialog extends AlertDialog {

    /**
     * Channel keys for addClickListener and setClickListener: shareToMoment looks up key 0 and
     * shareToWechat key 1.
     */
    public static final int SHARE_MOMENT = 0;

    public static final int SHARE_WECHAT = 1;

    public static final int SHARE_WEIBO = 2;
    private TextView tvInviteFriendsDetail;
    private TextView tvInviteFriendsTitle;
    private Activity activity;
    private SnsShareMeta snsShareMeta;
    private IShareCallBack shareCallBack;
    private LinearLayout llShareMoment;
    private ImageView ivClose;
    private LinearLayout llShareWechat;
    /**
     * The same SparseArray instance as the builder's, so setClickListener on the dialog changes
     * the builder's map too.
     */
    private SparseArray<ChannelClickListener> listeners;

    /**
     * Reads the builder's state through its static accessors; build() ensures snsShareMeta is not
     * null.
     */
    protected SnsShareDialog(Activity activity, Builder builder) {
        super(activity, R.style.BananaSnsShareDialog);
        this.activity = activity;
        this.listeners = Builder.getListeners(builder);
        this.snsShareMeta = Builder.getSnsShareMeta(builder);
        this.shareCallBack = Builder.getShareCallBack(builder);
    }

    /**
     * Uses the view fields, so it must run after initViews.
     */
    private void fillViews() {
        tvInviteFriendsTitle.setText(snsShareMeta.title);
        tvInviteFriendsDetail.setText(snsShareMeta.content);
    }

    /**
     * Must run after setContentView, since findViewById searches the inflated layout.
     */
    private void initViews() {
        ivClose = findViewById(R.id.iv_close);
        tvInviteFriendsTitle = findViewById(R.id.tv_invite_friends_title);
        tvInviteFriendsDetail = findViewById(R.id.tv_invite_friends_detail);
        llShareWechat = findViewById(R.id.ll_share_wechat);
        llShareMoment = findViewById(R.id.ll_share_moment);
        llShareMoment.setOnClickListener(new View.OnClickListener() {
            @Override @SensorsDataInstrumented
            public void onClick(View view) {
                // The event is logged before sharing, with the link wrapped as action-URL JSON.
                ThirdPartEventUtils.trackEventAll(activity, "zebra_uv_share_dialog_click_moment"
                        , ThirdPartEventUtils.buildActionUrlJson(snsShareMeta.link)
                        , null);
                shareToMoment();
                // The dialog closes right after the share starts, whether a custom listener or the
                // share utility handled it.
                dismiss();
                // The click is tracked after dismissal, using the view that was clicked.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AutoTrackHelper.trackViewOnClick(view);
            }
        });
        llShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override @SensorsDataInstrumented
            public void onClick(View view) {
                ThirdPartEventUtils.trackEventAll(activity, "zebra_uv_share_dialog_click_friends"
                        , ThirdPartEventUtils.buildActionUrlJson(snsShareMeta.link)
                        , null);
                shareToWechat();
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AutoTrackHelper.trackViewOnClick(view);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                AutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Shares the meta's link, using content as both description and text and imageUrl as both
     * thumbnail and image; results go to shareCallBack, null if never set.
     */
    private void performShare(IShareUtil.SharePlatform sharePlatform) {
        BananaShareUtil.createShareUtil(activity)
                .setTitle(snsShareMeta.title)
                .setDescription(snsShareMeta.content)
                .setText(snsShareMeta.content)
                .setUrl(snsShareMeta.link)
                .setThumbUrl(snsShareMeta.imageUrl)
                .setImageUrl(snsShareMeta.imageUrl)
                .setPlatform(sharePlatform)
                .setCallback(shareCallBack).share();
    }

    private void shareToMoment() {
        // A listener registered under key 0 replaces the default share entirely.
        if (listeners.get(0) != null) {
            listeners.get(0).onChannelClick();
        } else {
            performShare(IShareUtil.SharePlatform.WX_CIRCLE);
        }
    }

    private void shareToWechat() {
        // Same rule for key 1, with WX_FRIEND as the default platform.
        if (listeners.get(1) != null) {
            listeners.get(1).onChannelClick();
        } else {
            performShare(IShareUtil.SharePlatform.WX_FRIEND);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.layout_share_dialog);
        initViews();
        fillViews();
        if (getWindow() != null && getWindow().getAttributes() != null) {
            // Dims the content behind the dialog to 80 percent.
            getWindow().getAttributes().dimAmount = .8f;
        }
    }

    /**
     * Collects the dialog's inputs; the listener map starts empty, so channels without a listener
     * use the default share.
     */
    public static class Builder {
        private Activity activity;
        private SnsShareMeta snsShareMeta;
        private IShareCallBack shareCallBack;
        private SparseArray<ChannelClickListener> listeners = new SparseArray<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Supplies an empty SnsShareMeta when none was set, so fillViews and the shares never read
         * a null meta.
         */
        public SnsShareDialog build() {
            if (snsShareMeta == null) {
                snsShareMeta = new SnsShareMeta();
            }
            return new SnsShareDialog(activity, this);
        }

        /**
         * Builds a new dialog and shows it at once, returning it so the caller can dismiss it
         * later.
         */
        public SnsShareDialog show() {
            SnsShareDialog snsShareDialog = build();
            snsShareDialog.show();
            return snsShareDialog;
        }

        /**
         * Package-level accessors the dialog constructor uses to read the builder's private
         * fields.
         */
        static SparseArray<ChannelClickListener> getListeners(Builder builder) {
            return builder.listeners;
        }

        static IShareCallBack getShareCallBack(Builder builder) {
            return builder.shareCallBack;
        }

        static SnsShareMeta getSnsShareMeta(Builder builder) {
            return builder.snsShareMeta;
        }

        /**
         * A later call for the same channel replaces the earlier listener.
         */
        public Builder addClickListener(int channel, ChannelClickListener clickListener) {
            this.listeners.put(channel, clickListener);
            return this;
        }

        public Builder setShareCallBack(IShareCallBack shareCallBack) {
            this.shareCallBack = shareCallBack;
            return this;
        }

        public Builder setSnsShareMeta(SnsShareMeta snsShareMeta) {
            this.snsShareMeta = snsShareMeta;
            return this;
        }
    }

    /**
     * Listeners are read at click time, so one set after construction still applies to later
     * clicks.
     */
    public SnsShareDialog setClickListener(int channel, ChannelClickListener listener) {
        this.listeners.put(channel, listener);
        return this;
    }

    public interface ChannelClickListener {
        void onChannelClick();
    }

    /**
     * Source-only annotation with no members, dropped from compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareChannel {
    }
}
