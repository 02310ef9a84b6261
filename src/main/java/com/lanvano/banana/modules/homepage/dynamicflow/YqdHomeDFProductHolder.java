/*
 * Renders one product card in the home feed. bind fills the header first: the title, an optional
 * label, an optional subtitle and an optional tag. It then rebuilds the product list inside
 * llContainer, as two-column rows when columnType is "DOUBLE" and as a vertical list otherwise.
 * Each product view is inflated again on every bind and gets a click handler that opens its
 * productUrl and sends click tracking, plus an exposure listener that sends an exposure event. A
 * header click opens the card's url or, when that url is empty, falls back to the adapter
 * listener's onDefaultClick. The context and openUrl come from the base holder, whose constructor
 * binds the @BindView fields before any bind call.
 */
package com.lanvano.banana.modules.homepage.dynamicflow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.models.DFHomeProductVO;
import com.lanvano.generalloanlib.models.LoanProductItem;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.utils.exposure.ViewExposureExtensionKt;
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

/**
 * The adapter calls bind through a raw holder type, so only items whose type is "PRODUCT" may
 * reach this holder; any other subclass of DFHomeBaseVO would fail the cast to DFHomeProductVO.
 */
public class YqdHomeDFProductHolder extends YqdHomeDynamicFlowBaseViewHolder<DFHomeProductVO> {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;

    @BindView(R.id.tv_label)
    TextView tvLabel;

    @BindView(R.id.fl_header_container)
    FrameLayout flHeaderContainer;

    @BindView(R.id.tv_tag)
    TextView tvTag;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    /**
     * Created once per holder from the constructor's context and reused for every product view
     * inflated on later binds.
     */
    private LayoutInflater inflater;
    /**
     * This is the listener the adapter held when this holder was created, and it may be null.
     * onHeaderClick checks it before calling it.
     */
    private YqdHomeDynamicFlowAdapter.OnClickListener clickListener;
    /**
     * Right padding in pixels for a linear item's title row, applied only when that product shows
     * text above its button.
     */
    private int horizontalPadding;

    public YqdHomeDFProductHolder(Context context, @NonNull View itemView, YqdHomeDynamicFlowAdapter.OnClickListener clickListener) {
        super(context, itemView);
        inflater = LayoutInflater.from(context);
        // getDimensionPixelSize converts the dimension to a whole number of pixels for the current
        // density.
        horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.ds180);
        this.clickListener = clickListener;
    }

    @Override
    public void bind(DFHomeProductVO item, int position) {
        tvTitle.setText(item.title);
        tvLabel.setText(item.label);
        tvLabel.setVisibility(TextUtils.isEmpty(item.label) ? View.GONE : View.VISIBLE);

        tvSubtitle.setText(item.subTitle);
        tvSubtitle.setVisibility(TextUtils.isEmpty(item.subTitle) ? View.GONE : View.VISIBLE);
        // The lambda captures this bind's item, so a reused holder always opens the url of the
        // card it currently shows. A GONE subtitle receives no clicks.
        tvSubtitle.setOnClickListener(v -> onHeaderClick(item, v));

        // With no tag the whole header container is hidden. Its text is then not reset, which is
        // harmless because the container is not visible.
        if (TextUtils.isEmpty(item.tagMsg)) {
            flHeaderContainer.setVisibility(View.GONE);
        } else {
            tvTag.setText(item.tagMsg);
            flHeaderContainer.setVisibility(View.VISIBLE);
        }

        // Only the exact string "DOUBLE" selects the grid. Calling equals on the literal means a
        // null columnType, or any other value, falls through to the linear list without throwing.
        if ("DOUBLE".equals(item.columnType)) {
            bindGridItems(item.dataList);
        } else {
            bindLinearItems(item.dataList);
        }
    }

    /**
     * The rows of a previous bind are removed first, so a null or empty list leaves the container
     * empty.
     */
    private void bindGridItems(ArrayList<LoanProductItem> dataList) {
        llContainer.removeAllViews();
        if (CollectionUtils.isEmpty(dataList)) return;

        // The colour is read once per bind and shared by every vertical and horizontal divider in
        // the grid.
        final int dividerColor = context.getResources().getColor(R.color.loanlib_ccf0f0f0);

        //每行两个商品，不足时用Space占位
        for (int i = 0; i < dataList.size(); i += 2) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Width 0 with weight 1 lets the two cells split what remains of the row after the 2px
            // divider. The same params object is shared by both cells of a row, so changing it
            // affects both.
            LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.0f);
            rowLayout.addView(createGridItemView(dataList.get(i)), itemLayoutParams);
            // The vertical divider is added even when the second cell is only a Space placeholder.
            rowLayout.addView(createVerticalDivider(dividerColor));
            if (i + 1 < dataList.size()) {
                rowLayout.addView(createGridItemView(dataList.get(i + 1)), itemLayoutParams);
            } else {
                // With an odd count the Space takes the second weighted slot, which keeps the last
                // product at half width instead of stretching across the row.
                rowLayout.addView(new Space(context), itemLayoutParams);
            }
            llContainer.addView(rowLayout);
            if (i + 2 < dataList.size()) {
                //添加水平分割线
                llContainer.addView(createHorizontalDivider(dividerColor));
            }
        }
    }

    private View createGridItemView(LoanProductItem item) {
        // Passing llContainer with attachToRoot false resolves the layout's root params without
        // attaching the view. rowLayout.addView later replaces them with the weighted params.
        View gridItemView = inflater.inflate(R.layout.layout_market_product_item_grid_without_divider, llContainer, false);
        ImageView ivIcon = gridItemView.findViewById(R.id.iv_icon);
        TextView tvName = gridItemView.findViewById(R.id.tv_name);
        TextView tvAmount = gridItemView.findViewById(R.id.tv_amount);
        TextView tvDateRange = gridItemView.findViewById(R.id.tv_date_range);

        if (TextUtils.isEmpty(item.imageUrl)) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            Imager.getLoader().loadImage(context, item.imageUrl, ivIcon);
        }
        tvName.setText(item.name);
        // %s prints the amounts as they are, and a null amount prints as "null". For example, 500
        // and 20000 give "¥500 ~ 20000".
        tvAmount.setText(String.format("¥%s ~ %s", item.minAmount, item.maxAmount));
        tvDateRange.setText(item.dateRange);
        gridItemView.setOnClickListener(v -> onItemClick(item, v));

        //曝光埋点
        ViewExposureExtensionKt.bindExposureListener(gridItemView, ()->reportExposure(item));

        return gridItemView;
    }

    /**
     * Static, so the exposure callback keeps a reference only to the product and not to the
     * holder.
     */
    private static void reportExposure(LoanProductItem item) {
        ThirdPartEventUtils.trackSensorsEventDefault("loanMarket_b2915_d2917_exposure", jsonObject -> fillExposureParams(item, jsonObject));
    }

    /**
     * The rows of a previous bind are removed first, as in bindGridItems.
     */
    private void bindLinearItems(ArrayList<LoanProductItem> dataList) {

        llContainer.removeAllViews();

        if (CollectionUtils.isEmpty(dataList)) return;

        for (int i = 0; i < dataList.size(); i++) {
            // isLast is true only for the final index, which hides that row's divide line.
            View itemView = createLinearItemView(dataList.get(i), i, i == dataList.size() - 1);
            llContainer.addView(itemView);
        }

    }

    private View createLinearItemView(LoanProductItem item, int position, boolean isLast) {
        // Inflated with llContainer as the parent so the XML layout params apply when the view is
        // added without explicit params.
        View linearItemView = inflater.inflate(R.layout.item_home_market_product_linear, llContainer, false);
        ConstraintLayout root = linearItemView.findViewById(R.id.cl_product_item);
        LinearLayout productTitle = linearItemView.findViewById(R.id.ll_product_title);
        ImageView ivIcon = linearItemView.findViewById(R.id.iv_product_icon);
        TextView tvName = linearItemView.findViewById(R.id.tv_product_name);
        TextView tvTags = linearItemView.findViewById(R.id.tv_product_tags);

        TextView tvMiddle = linearItemView.findViewById(R.id.tv_middle);
        TextView tvBottom = linearItemView.findViewById(R.id.tv_bottom);
        TextView tvMarketLoan = linearItemView.findViewById(R.id.tv_market_loan);
        TextView tvButtonTag = linearItemView.findViewById(R.id.tv_button_tag);
        CornerTextView tvRightBar = linearItemView.findViewById(R.id.tv_right_bar);
        View viewDivideLine = linearItemView.findViewById(R.id.v_divide_line);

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

        // Each view is freshly inflated, so the padding and yellow background set in the else
        // branch never carry over to another product or to a later bind.
        if (TextUtils.isEmpty(item.textAboveButton)) {
            tvButtonTag.setVisibility(View.GONE);
        } else {
            // All other paddings are set to 0, which overrides any padding the layout gives the
            // title row.
            productTitle.setPadding(0, 0, horizontalPadding, 0);
            tvButtonTag.setVisibility(View.VISIBLE);
            tvButtonTag.setText(item.textAboveButton);
            tvMarketLoan.setBackgroundResource(R.drawable.btn_shape_rectangle_gradient_yellow);
        }

        tvMarketLoan.setText(item.buttonText);

        if (TextUtils.isEmpty(item.topRightCornerText)) {
            tvRightBar.setVisibility(View.GONE);
        } else {
            tvRightBar.setVisibility(View.VISIBLE);
            tvRightBar.setText(item.topRightCornerText);
        }

        // INVISIBLE rather than GONE keeps the line's space, so the last item stays the same
        // height as the others.
        viewDivideLine.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
        // Opens the product first and then records the click with both tracking libraries.
        // position is the index within this card's dataList, not the adapter position.
        linearItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @NonDataTrack
            @SensorsDataInstrumented
            public void onClick(View v) {
                openUrl(item.productUrl);
                //元数据埋点
                AutoTrackHelper.trackRecyclerViewItemOnClick(v, position, item);
                //神策数据埋点
                ThirdPartEventUtils.trackSensorsEventDefault("loanMarket_b2915_d2917_click", jsonObject -> fillClickTrackParams(item, jsonObject));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //曝光埋点
        ViewExposureExtensionKt.bindExposureListener(linearItemView,  ()-> reportProductExposure(item));

        return linearItemView;
    }

    /**
     * Sends the same event name as reportExposure, with the payload built by
     * fillProductExposureParams.
     */
    private static void reportProductExposure(LoanProductItem item) {
        ThirdPartEventUtils.trackSensorsEventDefault("loanMarket_b2915_d2917_exposure", jsonObject -> fillProductExposureParams(item, jsonObject));
    }


    /**
     * A 2px-wide line that fills the row's height, placed between the two grid cells.
     */
    private View createVerticalDivider(int dividerColor) {
        View lineView = new View(context);
        lineView.setBackgroundColor(dividerColor);
        ViewGroup.LayoutParams itemLayoutParams = new ViewGroup.LayoutParams(2,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lineView.setLayoutParams(itemLayoutParams);
        return lineView;
    }

    /**
     * A full-width, 2px-tall line placed between grid rows.
     */
    private View createHorizontalDivider(int dividerColor) {
        View lineView = new View(context);
        lineView.setBackgroundColor(dividerColor);
        ViewGroup.LayoutParams itemLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        lineView.setLayoutParams(itemLayoutParams);
        return lineView;
    }

    /**
     * Navigates first and then records the click with both trackers. An empty url only triggers
     * the fallback when a listener was supplied.
     */
    @SensorsDataInstrumented
    private void onHeaderClick(DFHomeProductVO item, View view) {
        if (TextUtils.isEmpty(item.url)) {
            if (clickListener != null) {
                clickListener.onDefaultClick();
            }
        } else {
            openUrl(item.url);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Unlike the linear item's click handler, this one sends the Sensors event before it opens
     * productUrl.
     */
    @SensorsDataInstrumented
    private void onItemClick(LoanProductItem item, View view) {
        //神策数据埋点
        ThirdPartEventUtils.trackSensorsEventDefault("loanMarket_b2915_d2917_click", jsonObject -> fillClickParams(item, jsonObject));
        openUrl(item.productUrl);

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        //元数据埋点
        AutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Declared to throw Exception because JSONObject.put throws a checked JSONException. The
     * payload carries the fixed requirement id, track sign and version values along with the
     * product id and its button text as status.
     */
    private static void fillExposureParams(LoanProductItem item, JSONObject jsonObject) throws Exception{
        jsonObject.put("requirement_id", 208);
        jsonObject.put("track_sign", "aloanMarket.b2915.d2917.exposure.loanMarket_b2915_d2917_exposure");
        jsonObject.put("productld", item.productId);
        jsonObject.put("status", item.buttonText);
        jsonObject.put("page_version", "V1");
        jsonObject.put("module_name", "V1");
    }


    /**
     * Builds the same keys and values as fillExposureParams, for exposure of linear items.
     */
    private static void fillProductExposureParams(LoanProductItem item, JSONObject jsonObject) throws Exception{
        jsonObject.put("requirement_id", 208);
        jsonObject.put("track_sign", "aloanMarket.b2915.d2917.exposure.loanMarket_b2915_d2917_exposure");
        jsonObject.put("productld", item.productId);
        jsonObject.put("status", item.buttonText);
        jsonObject.put("page_version", "V1");
        jsonObject.put("module_name", "V1");
    }


    /**
     * Builds the click payload for grid items, using the click track sign in place of the exposure
     * one.
     */
    private static void fillClickParams(LoanProductItem item, JSONObject jsonObject) throws Exception{
        jsonObject.put("requirement_id", 208);
        jsonObject.put("track_sign", "aloanMarket.b2915.d2917.click.loanMarket_b2915_d2917_click");
        jsonObject.put("productld", item.productId);
        jsonObject.put("status", item.buttonText);
        jsonObject.put("page_version", "V1");
        jsonObject.put("module_name", "V1");
    }


    /**
     * Builds the same click payload as fillClickParams, used by the linear item's click handler.
     */
    private static void fillClickTrackParams(LoanProductItem item, JSONObject jsonObject) throws Exception{
        jsonObject.put("requirement_id", 208);
        jsonObject.put("track_sign", "aloanMarket.b2915.d2917.click.loanMarket_b2915_d2917_click");
        jsonObject.put("productld", item.productId);
        jsonObject.put("status", item.buttonText);
        jsonObject.put("page_version", "V1");
        jsonObject.put("module_name", "V1");
    }
}
