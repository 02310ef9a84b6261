/*
 * Shows LoanProductItem entries either as full-width rows or as two-per-line cards, and the choice
 * is made once for the whole list from displayTypeName. getItemViewType turns that name into a
 * view type, and onCreateViewHolder inflates the matching layout and holder. onBindViewHolder
 * fills the holder from the product at that position, and onAttachedToRecyclerView makes rows span
 * the full width of a GridLayoutManager. products and displayTypeName are shared by all these
 * calls and are replaced together by setProducts; clicks go to the optional itemClickListener.
 */
package com.lanvano.banana.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvano.banana.R;
import com.lanvano.banana.models.ThirdPartyProductDisplayType;
import com.lanvano.generalloanlib.models.LoanProductItem;
import com.lanvano.generalloanlib.widgets.adapter.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;
import com.selberio.statistics.annotation.NonDataTrack;

import java.util.List;

public class HomeSuggestedProductsAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; null counts as empty in getItemCount and getItem.
     */
    private List<LoanProductItem> products;

    private OnItemClickListener<LoanProductItem> itemClickListener;

    /**
     * 每行个数
     */
    public static final int SPAN_COUNT = 2;

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and in the
     * span lookup.
     */
    private final int viewTypeList = 1;
    private final int viewTypeGrid = 2;

    /**
     * Resolved through ThirdPartyProductDisplayType.fromName on every getItemViewType call, so it
     * applies to all positions alike.
     */
    private String displayTypeName;

    private Context context;

    public HomeSuggestedProductsAdapter(Context context, List<LoanProductItem> products, String displayTypeName) {
        this.context = context;
        this.products = products;
        this.displayTypeName = displayTypeName;
    }

    /**
     * Returns null only when no list is set; with a list, an out-of-range position still throws
     * from List.get.
     */
    public LoanProductItem getItem(int position) {
        if (products == null) {
            return null;
        }
        return products.get(position);
    }

    /**
     * Leaves products null, so the adapter shows nothing until setProducts is called.
     */
    public HomeSuggestedProductsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Swaps the data and the display mode without calling any notify method, so the caller has to
     * notify the adapter before the RecyclerView redraws.
     */
    public void setProducts(List<LoanProductItem> products, String displayTypeName) {
        this.products = products;
        this.displayTypeName = displayTypeName;
    }

    public void setItemClickListener(OnItemClickListener<LoanProductItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (ThirdPartyProductDisplayType.LIST == ThirdPartyProductDisplayType.fromName(displayTypeName)) {
            return viewTypeList;
        }
        // TWO_COLUMNS and the fall-through below both yield the grid type, so any name that
        // fromName does not map to LIST shows cards.
        if (ThirdPartyProductDisplayType.TWO_COLUMNS == ThirdPartyProductDisplayType.fromName(displayTypeName)) {
            return viewTypeGrid;
        }
        return viewTypeGrid;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is installed only when a GridLayoutManager is already set at attach
        // time; other layout managers keep their own sizing.
        RecyclerView.LayoutManager  layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof  GridLayoutManager)
        {
            ((GridLayoutManager)layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In a grid of SPAN_COUNT 2 columns, a card takes 1 span so two sit on each
                    // line, and a list row takes 2 so it fills the line alone.
                    if (getItemViewType(position)!=viewTypeList)
                    {
                        return 1 ;
                    }
                    else
                    {
                        return 2 ;
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // No null check on products: this runs only for positions below getItemCount, which is 0
        // when the list is null.
        final LoanProductItem product = products.get(position);
        if (holder instanceof ProductItemGridViewHolder) {
            final ProductItemGridViewHolder gridHolder = (ProductItemGridViewHolder) holder;

            // Visibility is set on both branches because a recycled holder may still carry an
            // earlier product's state; GONE also removes the icon's space.
            if (TextUtils.isEmpty(product.imageUrl)) {
                gridHolder.ivIcon.setVisibility(View.GONE);
            } else {
                gridHolder.ivIcon.setVisibility(View.VISIBLE);
                Imager.getLoader().loadImage(context, product.imageUrl,  gridHolder.ivIcon );
            }

            gridHolder.tvName.setText(product.name);
            // For minAmount 1000 and maxAmount 5000 this shows "¥1000 ~ 5000"; a null value prints
            // as "null" through %s.
            gridHolder.tvAmount.setText(String.format("¥%s ~ %s", product.minAmount, product.maxAmount));
            gridHolder.tvDateRange.setText(product.dateRange);
            gridHolder.llProductItem.setOnClickListener(new View.OnClickListener() {
                @Override
                @NonDataTrack
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position is read at click time, so it follows later moves, while
                        // product is the item captured at bind time; getAdapterPosition gives
                        // RecyclerView.NO_POSITION when the holder has no current position.
                        itemClickListener.onItemClick(v, gridHolder.getAdapterPosition(), product);
                    }
                    // Reports the click to the Sensors Data tracker whether or not a listener is
                    // set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });



        } else if (holder instanceof ProductItemListViewHolder) {
            // Row variant: it keeps the card's icon and click rules and adds the interest and
            // feature text.
            final ProductItemListViewHolder listHolder = (ProductItemListViewHolder) holder;
            if (TextUtils.isEmpty(product.imageUrl)) {
                listHolder.ivProductIcon.setVisibility(View.GONE);
            } else {
                listHolder.ivProductIcon.setVisibility(View.VISIBLE);
                Imager.getLoader().loadImage(context, product.imageUrl,  listHolder.ivProductIcon );
            }
            listHolder.tvProductName.setText(product.name);
            // 金额
            listHolder.tvProductRange.setText(String.format("¥%s ~ %s", product.minAmount, product.maxAmount));
            // 日期范围
            listHolder.tvProductDateRange.setText(product.dateRange);
            // 年利率
            listHolder.tvProductInterest.setText(product.interestDesc);
            //特点
            listHolder.tvProductTags.setText(product.features);


            listHolder.rlProductItem.setOnClickListener(new View.OnClickListener() {
                @Override
                @NonDataTrack
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (itemClickListener!=null)
                    {
                        // Same split as for the card: the position is read at click time and the
                        // product is fixed at bind time.
                        itemClickListener.onItemClick(v,listHolder.getAdapterPosition(),product);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });



        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must use the codes from getItemViewType; any value other than viewTypeList falls through
        // to the grid layout.
        if (viewType==viewTypeList)
        {
            View itemView = LayoutInflater.from(context).inflate(R.layout.layout_market_product_item_linear, parent, false);
            return new ProductItemListViewHolder(itemView);
        }

        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_market_product_item_grid, parent, false);
        return new ProductItemGridViewHolder(itemView);
    }

    /**
     * Card holder for the grid layout; ButterKnife.bind fills the annotated fields through the
     * matching _ViewBinding class.
     */
    class ProductItemGridViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_date_range)
        TextView tvDateRange;
        @BindView(R.id.ll_product_item)
        LinearLayout llProductItem;

        private ProductItemGridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Row holder for the linear layout, bound the same way, so every annotated id must exist in
     * layout_market_product_item_linear.
     */
    class ProductItemListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_product_icon)
        ImageView ivProductIcon;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_product_tags)
        TextView tvProductTags;
        @BindView(R.id.tv_product_range)
        TextView tvProductRange;
        @BindView(R.id.tv_product_date_range)
        TextView tvProductDateRange;
        @BindView(R.id.tv_product_interest)
        TextView tvProductInterest;
        @BindView(R.id.rl_product_item)
        RelativeLayout rlProductItem;

        private ProductItemListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
