/*
 * Renders plain image banners in the toolkit's common view pager. matches accepts any IBanner
 * whose type is empty or TYPE_IMAGE, and createViewHolder inflates the banner item layout. Each
 * holder loads the banner's image URL through the shared image loader with fit-center scaling, no
 * animation, and one placeholder for both loading and error. Tapping the image passes the bound
 * position and banner to the optional listener, then records the click with the Sensors analytics
 * helper. getViewType returns 0.
 */
package com.lanvano.generalloanlib.widgets.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class BannerHolderAdapter extends HolderAdapter<IBanner> {

    private OnItemClickListener<IBanner> itemClickListener;

    @Override
    public boolean matches(Object type) {
        // Any object that is not an IBanner is rejected.
        if (type instanceof IBanner) {
            IBanner banner = (IBanner) type;
            // A null or empty type counts as an image banner; any other non-empty type that is not
            // TYPE_IMAGE is rejected.
            if (!TextUtils.isEmpty(banner.getType()) && !"TYPE_IMAGE".equals(banner.getType())) {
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

    public BannerHolderAdapter(Context context) {
        super(context);
    }

    @Override
    public CommonViewHolder<IBanner> createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false);
        return new BannerRecyclerViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener<IBanner> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class BannerRecyclerViewHolder extends CommonViewHolder<IBanner> {

        ImageView imageView;

        BannerRecyclerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            // Tags the image view under the analytics id-prefix key with the string banner.
            imageView.setTag(R.id.analytics_tag_view_id_prefix, "banner");
        }

        @Override
        public void bindData(int position, IBanner object) {
            // With no image URL the bind ends here, with no image load and no click listener, so a
            // reused holder keeps whatever it showed and did before.
            if (TextUtils.isEmpty(object.getImageUrl())) {
                return;
            }
            ((IImageLoader<DrawableRequestBuilder>) Imager.getLoader()).loadImage(context, object.getImageUrl(), imageView, this::applyImageOptions);

            // The listener captures this bind's position and banner, replacing any listener from
            // an earlier bind of this holder.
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
            // The same drawable serves as placeholder and error image, so a failed load looks like
            // one still pending.
            return builder.dontAnimate().transform(new FitCenter(context)).placeholder(R.drawable.banner_place_holder).error(R.drawable.banner_place_holder);
        }
    }
}
