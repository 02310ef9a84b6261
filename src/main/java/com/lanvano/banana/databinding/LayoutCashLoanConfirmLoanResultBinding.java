/*
 * Gives typed, direct access to each child of the loan confirmation result layout, so callers do
 * not have to look views up by id again. Either inflate overload builds the view tree from that
 * layout and hands its root to bind. Callers can also call bind themselves on a tree already
 * inflated from the layout. bind finds every required child in a fixed order and only calls the
 * private constructor once all of them are found, so every field of an instance refers to a real
 * view. If a lookup comes back empty, bind throws a NullPointerException that names the missing id
 * and returns no partial object.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.banner.BannerView;

/**
 * The constructor is private, so instances come only from bind. Fields hold the live views found
 * in the tree, so anything set through them changes what is on screen.
 */
public final class LayoutCashLoanConfirmLoanResultBinding implements ViewBinding {
    /**
     * The top element of the tree, reached through getRootLayout or getRoot. bind casts the root
     * to LinearLayout, so the layout's outermost element must be one.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView adBannerImage;

    @NonNull
    public final ImageView tradeResultIcon;

    @NonNull
    public final LinearLayout suggestLayout;

    @NonNull
    public final RecyclerView modeOfPaymentList;

    @NonNull
    public final TextView tradeDetailText;

    @NonNull
    public final TextView tradeMessageText;

    @NonNull
    public final TextView tradeResultMessageText;

    @NonNull
    public final TextView tradeResultTitleText;

    @NonNull
    public final BannerView bannerView;

    /**
     * Stores what bind found and checks nothing itself, so the guarantee that no field is null
     * rests entirely on bind.
     */
    private LayoutCashLoanConfirmLoanResultBinding(@NonNull LinearLayout rootLayout,
            @NonNull Button confirmButton, @NonNull View divider, @NonNull ImageView adBannerImage,
            @NonNull ImageView tradeResultIcon, @NonNull LinearLayout suggestLayout,
            @NonNull RecyclerView modeOfPaymentList, @NonNull TextView tradeDetailText,
            @NonNull TextView tradeMessageText, @NonNull TextView tradeResultMessageText,
            @NonNull TextView tradeResultTitleText, @NonNull BannerView bannerView) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.divider = divider;
        this.adBannerImage = adBannerImage;
        this.tradeResultIcon = tradeResultIcon;
        this.suggestLayout = suggestLayout;
        this.modeOfPaymentList = modeOfPaymentList;
        this.tradeDetailText = tradeDetailText;
        this.tradeMessageText = tradeMessageText;
        this.tradeResultMessageText = tradeResultMessageText;
        this.tradeResultTitleText = tradeResultTitleText;
        this.bannerView = bannerView;
    }

    /**
     * Meets the ViewBinding contract by returning the same object as getRootLayout, typed as a
     * plain View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Passes a null parent, so the root gets no layout parameters from a container and is attached
     * nowhere. The caller must add getRoot() to a parent itself.
     */
    @NonNull
    public static LayoutCashLoanConfirmLoanResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCashLoanConfirmLoanResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, and parent only lets the inflater build layout parameters
        // for the root. If the inflater were asked to attach, it would return the parent, and bind
        // would then search the wrong tree.
        View root = inflater.inflate(R.layout.layout_cash_loan_confirm_loan_result, parent, false);
        // When attachToParent is true, parent must not be null, or addView is called on null and
        // throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCashLoanConfirmLoanResultBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which is reported below.
        int id;
        // The lookups stop at the first miss. If several views are absent, only the earliest in
        // this order is reported. For example, if both tv_trade_message and v_banner are missing,
        // the exception names tv_trade_message.
        missingId: {
            id = R.id.btn_confirm;
            Button confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.iv_ad_banner;
            ImageView adBannerImage = rootView.findViewById(id);
            if (adBannerImage == null) {
                break missingId;
            }

            id = R.id.iv_trade_result_icon;
            ImageView tradeResultIcon = rootView.findViewById(id);
            if (tradeResultIcon == null) {
                break missingId;
            }

            id = R.id.ll_suggest;
            LinearLayout suggestLayout = rootView.findViewById(id);
            if (suggestLayout == null) {
                break missingId;
            }

            id = R.id.rv_mode_of_payment;
            RecyclerView modeOfPaymentList = rootView.findViewById(id);
            if (modeOfPaymentList == null) {
                break missingId;
            }

            id = R.id.tv_trade_detail;
            TextView tradeDetailText = rootView.findViewById(id);
            if (tradeDetailText == null) {
                break missingId;
            }

            id = R.id.tv_trade_message;
            TextView tradeMessageText = rootView.findViewById(id);
            if (tradeMessageText == null) {
                break missingId;
            }

            id = R.id.tv_trade_result_message;
            TextView tradeResultMessageText = rootView.findViewById(id);
            if (tradeResultMessageText == null) {
                break missingId;
            }

            id = R.id.tv_trade_result_title;
            TextView tradeResultTitleText = rootView.findViewById(id);
            if (tradeResultTitleText == null) {
                break missingId;
            }

            id = R.id.v_banner;
            BannerView bannerView = rootView.findViewById(id);
            if (bannerView == null) {
                break missingId;
            }

            // This is reached only after all eleven lookups succeed. The cast throws
            // ClassCastException if rootView is not a LinearLayout, for example when bind is
            // handed a child view instead of the layout's root.
            return new LayoutCashLoanConfirmLoanResultBinding((LinearLayout) rootView, confirmButton,
                    divider, adBannerImage, tradeResultIcon, suggestLayout, modeOfPaymentList,
                    tradeDetailText, tradeMessageText, tradeResultMessageText, tradeResultTitleText,
                    bannerView);
        }
        // getResourceName returns the full package:type/entry form, so the message carries a
        // readable name such as one ending in id/v_banner instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
