/*
 * Renders a home-page card that lists loan products. setHomeBody hides the whole card when there
 * is no product component or its display list is empty. Otherwise it logs a card exposure event,
 * fills the title and the optional tag header, and passes the list to renderProducts.
 * renderProducts rebuilds the container with one row per product from createProductView. That
 * method binds the item's text and image, hides optional views whose text is empty, and wires a
 * click that opens the product URL and logs tracking. It also logs an exposure event for each row
 * as the row is built.
 */
package com.lanvano.banana.modules.homepage.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.lanvano.banana.R;
import com.lanvano.banana.models.response.BananaHomeResponse;
import com.lanvano.generalloanlib.models.LoanProductItem;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.widgets.CornerTextView;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.formattools.SpannableUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;
import com.selberio.statistics.AutoTrackHelper;
import com.selberio.statistics.annotation.NonDataTrack;

import java.util.ArrayList;

import org.json.JSONObject;

public class HomeMktProductCardHolder extends HomeBaseViewHolder {
    @BindView(R.id.fl_header_container)
    FrameLayout flHeaderContainer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    private LayoutInflater inflater;
    /**
     * Right padding in pixels from dimension ds180, read once in the constructor and applied to a
     * row's title block only when that row shows a button tag.
     */
    private int titlePaddingRight;

    public HomeMktProductCardHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
        inflater = LayoutInflater.from(context);
        titlePaddingRight = context.getResources().getDimensionPixelSize(R.dimen.ds180);
    }

    /**
     * Builds one row. position is passed to click tracking, and isLast controls the divider. A new
     * row is inflated on every call, so no view state carries over from an earlier bind.
     */
    private View createProductView(final LoanProductItem item, final int position, boolean isLast) {
        // attachToRoot is false so the container's layout params are used, while renderProducts
        // does the actual addView.
        View itemView = inflater.inflate(R.layout.item_home_market_product_linear, llContainer, false);

        ConstraintLayout clItem = itemView.findViewById(R.id.cl_product_item);

        LinearLayout llTitle = itemView.findViewById(R.id.ll_product_title);
        ImageView ivIcon = itemView.findViewById(R.id.iv_product_icon);
        TextView tvName = itemView.findViewById(R.id.tv_product_name);
        TextView tvTags = itemView.findViewById(R.id.tv_product_tags);
        TextView tvMiddle = itemView.findViewById(R.id.tv_middle);
        TextView tvBottom = itemView.findViewById(R.id.tv_bottom);
        TextView tvMarketLoan = itemView.findViewById(R.id.tv_market_loan);
        TextView tvButtonTag = itemView.findViewById(R.id.tv_button_tag);

        CornerTextView ctvRightBar = itemView.findViewById(R.id.tv_right_bar);

        View dividerLine = itemView.findViewById(R.id.v_divide_line);

        if (TextUtils.isEmpty(item.imageUrl)) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            Imager.getLoader().loadImage(context, item.imageUrl, ivIcon);
        }

        tvName.setText(item.name);
        tvMiddle.setText(SpannableUtils.sizeMatches(item.amountText, item.amountTextHighLights, 24));
        tvBottom.setText(item.tips);

        if (TextUtils.isEmpty(item.features)) {
            tvTags.setVisibility(View.GONE);
        } else {
            tvTags.setVisibility(View.VISIBLE);
            tvTags.setText(item.features);
        }

        if (TextUtils.isEmpty(item.textAboveButton)) {
            tvButtonTag.setVisibility(View.GONE);
        } else {
            // Padding is set only in this branch and never reset. This works because the row is
            // freshly inflated, so rows without a button tag keep the layout's default padding.
            llTitle.setPadding(0, 0, titlePaddingRight, 0);
            tvButtonTag.setVisibility(View.VISIBLE);
            tvButtonTag.setText(item.textAboveButton);
        }
        tvMarketLoan.setText(item.buttonText);

        if (TextUtils.isEmpty(item.topRightCornerText)) {
            ctvRightBar.setVisibility(View.GONE);
        } else {
            ctvRightBar.setVisibility(View.VISIBLE);
            ctvRightBar.setText(item.topRightCornerText);
        }

        // INVISIBLE rather than GONE keeps the divider's space, so the last row keeps the same
        // height as the others.
        dividerLine.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @NonDataTrack
            @SensorsDataInstrumented
            public void onClick(View v) {
                openUrl(item.productUrl);
                AutoTrackHelper.trackRecyclerViewItemOnClick(v, position, item);

                // The click event carries the requirement id, the track sign, the button text as
                // status, and the product name and id.
                ThirdPartEventUtils.trackSensorsEventDefault(
                        "login_b91_c3154_d3155_click",
                        jsonObject -> {
                            putClickProps(item, jsonObject);
                        }
                );

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            private void putClickProps(LoanProductItem item, JSONObject jsonObject) throws Exception {
                jsonObject.put("requirement_id", 208);
                jsonObject.put("track_sign", "alogin.b91.c3154.d3155.click.login_b91_c3154_d3155_click");
                jsonObject.put("status", item.buttonText);
                jsonObject.put("product_name", item.name);
                jsonObject.put("product_id", item.productId);
            }
        });

        // Exposure is logged when the row is built, not when it scrolls into view, so every bind
        // that renders products logs it again.
        ThirdPartEventUtils.trackSensorsEventDefault(
                "login_b91_c3154_d3155_exposure",
                jsonObject -> {
                    putExposureProps(item, jsonObject);
                }
        );

        return itemView;
    }

    /**
     * Same properties as the click event, but with the exposure track sign.
     */
    private static void putExposureProps(LoanProductItem item, JSONObject jsonObject) throws Exception {
        jsonObject.put("requirement_id", 208);
        jsonObject.put("track_sign", "alogin.b91.c3154.d3155.exposure.login_b91_c3154_d3155_exposure");
        jsonObject.put("status", item.buttonText);
        jsonObject.put("product_name", item.name);
        jsonObject.put("product_id", item.productId);
    }

    /**
     * The card-level exposure has only the requirement id and track sign, with no product fields.
     */
    private static void putBannerExposureProps(JSONObject jsonObject) throws Exception {
        jsonObject.put("requirement_id", 208);
        jsonObject.put("track_sign", "alogin.b91.c3154.exposure.login_b91_c3154_exposure");
    }

    /**
     * The early return skips removeAllViews. setHomeBody calls this only with a non-empty list, so
     * existing rows are never left showing.
     */
    private void renderProducts(ArrayList<LoanProductItem> products) {
        if (CollectionUtils.isEmpty(products)) {
            return;
        }
        // Clearing first keeps repeated binds from stacking rows. For example, with 3 products the
        // indices are 0, 1 and 2, and isLast is true only for index 2.
        llContainer.removeAllViews();
        for (int i = 0; i < products.size(); i++) {
            llContainer.addView(createProductView(products.get(i), i, i == products.size() - 1));
        }
    }

    @Override
    public void setHomeBody(BananaHomeResponse.HomeBody homeBody) {
        super.setHomeBody(homeBody);
        if (homeBody.productComponent == null || CollectionUtils.isEmpty(homeBody.productComponent.displayProducts)) {
            rootView.setVisibility(View.GONE);
        } else {
            // The card exposure is logged on every bind that has products, before the views are
            // filled.
            ThirdPartEventUtils.trackSensorsEventDefault(
                    "login_b91_c3154_exposure",
                    jsonObject -> {
                        putBannerExposureProps(jsonObject);
                    }
            );
            rootView.setVisibility(View.VISIBLE);
            tvTitle.setText(homeBody.productComponent.title);
            // An empty tagMsg hides the whole header frame, not just the tag text.
            if (TextUtils.isEmpty(homeBody.productComponent.tagMsg)) {
                flHeaderContainer.setVisibility(View.GONE);
            } else {
                tvTag.setText(homeBody.productComponent.tagMsg);
                flHeaderContainer.setVisibility(View.VISIBLE);
            }
            renderProducts(homeBody.productComponent.displayProducts);
        }
    }
}
