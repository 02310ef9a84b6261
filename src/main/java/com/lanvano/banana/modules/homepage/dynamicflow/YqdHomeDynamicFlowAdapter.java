/*
 * Adapter for the home dynamic-flow RecyclerView. getItemViewType maps each item's type string to
 * an int. onCreateViewHolder inflates the matching layout and holder for that int, and
 * onBindViewHolder passes the item to the holder's bind. Types it does not recognise get an empty
 * holder. Product and credit holders receive the click listener when they are created.
 */
package com.lanvano.banana.modules.homepage.dynamicflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.models.CreditCardItem;
import com.lanvano.generalloanlib.models.DFHomeBaseVO;
import com.lanvano.supertoolkit.customtools.CollectionUtils;

import java.util.ArrayList;

public class YqdHomeDynamicFlowAdapter extends RecyclerView.Adapter<YqdHomeDynamicFlowBaseViewHolder> {

    /**
     * TYPE_EMPTY is also what any unrecognised type string maps to.
     */
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_BANNER = 2;
    private static final int TYPE_AD = 3;
    private static final int TYPE_PRODUCT = 4;
    private static final int TYPE_CREDIT = 5;
    private static final int TYPE_TEXT = 6;


    private ArrayList<DFHomeBaseVO> items;
    /**
     * Read only inside onCreateViewHolder, so holders built before setClickListener keep the old,
     * possibly null, value.
     */
    private OnClickListener clickListener;

    private LayoutInflater inflater;
    private Context context;

    public YqdHomeDynamicFlowAdapter(Context context) {
        items = new ArrayList<>();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public YqdHomeDynamicFlowBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case TYPE_BANNER:
                return new YqdHomeDFBannerHolder(
                        context,
                        inflater.inflate(R.layout.item_home_df_banner,parent,false));
            case TYPE_AD:
                return new YqdHomeDFAdHolder(
                        context,
                        inflater.inflate(R.layout.item_home_df_ad,parent,false));
            case TYPE_PRODUCT:
                return new YqdHomeDFProductHolder(
                        context,
                        inflater.inflate(R.layout.item_home_df_product,parent,false),
                        clickListener);
            case TYPE_CREDIT:
                return new YqdHomeDFCreditHolder(
                        context,
                        inflater.inflate(R.layout.item_home_df_credit,parent,false),
                        clickListener);
            case TYPE_TEXT:
                return new YqdHomeDFTextHolder(
                        context,
                        inflater.inflate(R.layout.item_home_df_text,parent,false));

            // Covers TYPE_EMPTY as well as any int not listed above.
            default:
                return new YqdHomeDFEmptyHolder(
                        context,
                        inflater.inflate(R.layout.item_home_df_empty,parent,false));

        }

    }

    @Override
    public void onBindViewHolder(@NonNull YqdHomeDynamicFlowBaseViewHolder holder, int position) {
        // The holder is raw-typed, so the call is unchecked. It stays correct only because
        // getItemViewType and onCreateViewHolder pair each type string with the holder for that
        // item class.
        holder.bind(items.get(position),position);
    }

    public void setItems(ArrayList<DFHomeBaseVO> items) {
        // A null or empty list is ignored, so the current items stay on screen; this method cannot
        // clear the feed.
        if(CollectionUtils.isEmpty(items)) return;
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list show up only after another setItems.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        String type = items.get(position).type;

        // Matching is case-sensitive, and a null type makes the String switch throw
        // NullPointerException.
        switch (type) {

            case "CREDIT":
                return TYPE_CREDIT;
            case "BANNER":
                return TYPE_BANNER;
            case "AD":
                return TYPE_AD;
            case "PRODUCT":
                return TYPE_PRODUCT;
            case "TEXT":
                return TYPE_TEXT;
            default:
                return TYPE_EMPTY;
        }
    }

    /**
     * The product holder calls onDefaultClick when its header has no url.
     */
    public interface OnClickListener {
        void onMoreClick();
        void onDefaultClick();
        void onCreditCardClick(CreditCardItem cardItem);
    }
}
