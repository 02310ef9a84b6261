/*
 * Renders mixed text-and-image banners in the toolkit's common view pager. matches accepts only
 * IBanner objects of type TYPE_MIXED_TEXT_CENTER that are not flagged by isV4NewVersion. Each
 * holder loads the banner image through the shared image loader, then writes the title and
 * subtitle in colors taken from the banner. Tapping the image passes the bound position and banner
 * to the optional listener before the Sensors analytics helper records the click. getViewType
 * returns 0.
 */
package com.lanvano.generalloanlib.widgets.banner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class BannerMixedHolderAdapter extends HolderAdapter<IBanner> {

    private OnItemClickListener<IBanner> itemClickListener;

    @Override
    public boolean matches(Object type) {
        if (type instanceof IBanner) {
            IBanner banner = (IBanner) type;
            // getType is not null-checked, so a banner with a null type throws
            // NullPointerException here rather than returning false.
            if (!banner.getType().equals("TYPE_MIXED_TEXT_CENTER") || banner.isV4NewVersion()) {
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

    public BannerMixedHolderAdapter(Context context) {
        super(context);
    }

    @Override
    public CommonViewHolder<IBanner> createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_mixed, parent, false);
        return new BannerRecyclerViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener<IBanner> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class BannerRecyclerViewHolder extends CommonViewHolder<IBanner> {

        ImageView imageView;
        TextView titleView;
        TextView subtitleView;

        BannerRecyclerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            titleView = view.findViewById(R.id.tv_title);
            subtitleView = view.findViewById(R.id.tv_subtitle);
            // Tags the image view under the analytics id-prefix key with the string banner.
            imageView.setTag(R.id.analytics_tag_view_id_prefix, "banner");
        }

        @Override
        public void bindData(int position, IBanner object) {
            // No image URL means nothing is bound, neither texts, colors nor listener, so a
            // recycled holder keeps its previous banner's content.
            if (TextUtils.isEmpty(object.getImageUrl())) {
                return;
            }
            ((IImageLoader<DrawableRequestBuilder>) Imager.getLoader()).loadImage(context, object.getImageUrl(), imageView, this::applyImageOptions);
            titleView.setText(object.getTitle());
            subtitleView.setText(object.getSubTitle());
            // A malformed color string makes parseColor throw; since both calls share this try, a
            // bad title color also leaves the subtitle color unchanged.
            try {
                titleView.setTextColor(Color.parseColor(object.getTitleColor()));
                subtitleView.setTextColor(Color.parseColor(object.getSubTitleColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The listener is replaced on each full bind and reports this bind's position and
            // banner.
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
            // One drawable serves as both placeholder and error image, with fit-center scaling and
            // no animation.
            return builder.dontAnimate().transform(new FitCenter(context)).placeholder(R.drawable.banner_place_holder).error(R.drawable.banner_place_holder);
        }
    }
}
