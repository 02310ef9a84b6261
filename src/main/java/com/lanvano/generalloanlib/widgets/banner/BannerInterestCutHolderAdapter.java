/*
 * Renders interest-cut banners in the toolkit's common view pager. matches accepts only IBanner
 * objects of type TYPE_INTEREST_CUT that are not flagged by isV4NewVersion. Each holder loads the
 * banner image through the shared image loader and shows the title and an amount set in the Bebas
 * font. It applies title and amount colors taken from the banner and shows a bubble label only
 * when the banner has bubble text. Tapping the image passes the bound position and banner to the
 * optional listener, then records the click with the Sensors analytics helper.
 */
package com.lanvano.generalloanlib.widgets.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.interfaces.IBanner;
import com.lanvano.generalloanlib.widgets.adapter.OnItemClickListener;
import com.lanvano.supertoolkit.widgets.commonviewpager.CommonViewHolder;
import com.lanvano.supertoolkit.widgets.commonviewpager.HolderAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.caldevio.android.bananalibrary.common.imageLoader.IImageLoader;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;
import com.selberio.statistics.annotation.NonDataTrack;

public class BannerInterestCutHolderAdapter extends HolderAdapter<IBanner> {

    private OnItemClickListener<IBanner> itemClickListener;

    @Override
    public boolean matches(Object type) {
        if (type instanceof IBanner) {
            IBanner banner = (IBanner) type;
            // getType is not null-checked here, so a banner with a null type throws
            // NullPointerException instead of being rejected.
            if (!banner.getType().equals("TYPE_INTEREST_CUT") || banner.isV4NewVersion()) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getViewType() {
        return 0;
    }

    public BannerInterestCutHolderAdapter(Context context) {
        super(context);
    }

    @Override
    public CommonViewHolder<IBanner> createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_interest_cut, parent, false);
        return new BannerRecyclerViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener<IBanner> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class BannerRecyclerViewHolder extends CommonViewHolder<IBanner> {

        ImageView imageView;
        TextView titleView;

        TextView amountView;

        TextView bubbleView;

        BannerRecyclerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            titleView = view.findViewById(R.id.tv_title);
            amountView = view.findViewById(R.id.tv_amount);
            // The typeface is loaded once per holder in the constructor, so every later bind
            // reuses it for the amount text.
            Typeface robotoRegular = ResourcesCompat.getFont(context, R.font.general_bebas_font);
            amountView.setTypeface(robotoRegular);
            bubbleView = view.findViewById(R.id.tv_amount_bubble);
            imageView.setTag(R.id.analytics_tag_view_id_prefix, "banner");
        }

        @Override
        public void bindData(int position, IBanner object) {
            // Without an image URL the whole bind is skipped, including title, amount, colors,
            // bubble and listener, so a reused holder keeps the previous banner's content.
            if (TextUtils.isEmpty(object.getImageUrl())) {
                return;
            }
            ((IImageLoader<DrawableRequestBuilder>) Imager.getLoader()).loadImage(context, object.getImageUrl(), imageView, this::applyImageOptions);
            titleView.setText(object.getTitle());
            // The amount shown is the banner's subtitle text.
            amountView.setText(object.getSubTitle());
            // Color.parseColor throws on a malformed string; both colors share this try, so if the
            // title color fails the amount color is not applied either, and both texts keep their
            // current colors.
            try {
                titleView.setTextColor(Color.parseColor(object.getTitleColor()));
                amountView.setTextColor(Color.parseColor(object.getSubTitleColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Visibility is set in both branches so a recycled holder never keeps a bubble from an
            // earlier banner.
            if (!TextUtils.isEmpty(object.getBubble())) {
                bubbleView.setVisibility(View.VISIBLE);
                bubbleView.setText(object.getBubble());
            } else {
                bubbleView.setVisibility(View.GONE);
            }

            // Set anew on each full bind, capturing this bind's position and banner for the
            // listener.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @NonDataTrack
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(imageView, position, object);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        private DrawableRequestBuilder applyImageOptions(DrawableRequestBuilder builder) {
            // Fit-center scaling with no animation; the banner placeholder covers both loading and
            // a failed load.
            return builder.dontAnimate().transform(new FitCenter(context)).placeholder(R.drawable.banner_place_holder).error(R.drawable.banner_place_holder);
        }
    }
}
