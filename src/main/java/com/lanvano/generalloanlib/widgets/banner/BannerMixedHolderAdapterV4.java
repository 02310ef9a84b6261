/*
 * Supplies the banner pager with pages for banners whose isV4NewVersion flag is set, each page
 * showing an image, a title, a subtitle and an optional action label. createViewHolder inflates
 * the page layout, and bindData fills it from one IBanner. The image is loaded through the shared
 * image loader with fit-center scaling and a placeholder. Text colours come from the banner, and a
 * highlight word in the subtitle is coloured. A tap on the image goes to the listener set through
 * setClickListener, which BannerView sets to its own item listener.
 */
package com.lanvano.generalloanlib.widgets.banner;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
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
import com.lanvano.supertoolkit.formattools.SpannableUtils;
import com.lanvano.supertoolkit.widgets.commonviewpager.CommonViewHolder;
import com.lanvano.supertoolkit.widgets.commonviewpager.HolderAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.caldevio.android.bananalibrary.common.imageLoader.IImageLoader;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;
import com.selberio.statistics.annotation.NonDataTrack;

import java.util.ArrayList;

public class BannerMixedHolderAdapterV4 extends HolderAdapter<IBanner> {
    /**
     * May be null. It is read from this adapter when the tap happens, not when the page is bound,
     * so a listener set after binding still receives taps on pages already shown.
     */
    private OnItemClickListener<IBanner> clickListener;

    public BannerMixedHolderAdapterV4(Context context) {
        super(context);
    }

    @Override
    public CommonViewHolder<IBanner> createViewHolder(ViewGroup parent) {
        return new BannerRecyclerViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_banner_mixed_v4, parent, false));
    }

    @Override
    public boolean matches(Object item) {
        // The pager offers every item to each holder adapter; this one claims only IBanner objects
        // flagged as the v4 version, and other banner kinds fall to the other adapters.
        return item instanceof IBanner && ((IBanner) item).isV4NewVersion();
    }

    @Override
    public int getViewType() {
        return 0;
    }

    public class BannerRecyclerViewHolder extends CommonViewHolder<IBanner> {
        ImageView imageView;
        TextView titleView;
        TextView subtitleView;
        TextView actionView;

        BannerRecyclerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            titleView = itemView.findViewById(R.id.tv_title);
            subtitleView = itemView.findViewById(R.id.tv_subtitle);
            actionView = itemView.findViewById(R.id.tv_action);
            // Stores the label under the analytics tag key on the image view, which is the only
            // view here that reacts to taps.
            imageView.setTag(R.id.analytics_tag_view_id_prefix, "banner");
        }

        /**
         * Applied to the image request: no fade-in, the image is scaled to fit inside the view,
         * and the same placeholder drawable shows while loading and after a failed load.
         */
        private DrawableRequestBuilder applyImageOptions(DrawableRequestBuilder request) {
            return request.dontAnimate().transform(new FitCenter(context)).placeholder(R.drawable.banner_place_holder)
                    .error(R.drawable.banner_place_holder);
        }

        @Override
        public void bindData(int position, final IBanner item) {
            // A banner with no image URL returns before any view is touched, so title, subtitle,
            // action label and click handler keep whatever this holder showed before. BannerView
            // filters such banners out before they reach the pager.
            if (TextUtils.isEmpty(item.getImageUrl())) {
                return;
            }
            ((IImageLoader<DrawableRequestBuilder>) Imager.getLoader()).loadImage(context, item.getImageUrl(), imageView, this::applyImageOptions);

            titleView.setText(item.getTitle());
            subtitleView.setText(item.getSubTitle());

            // Color.parseColor throws IllegalArgumentException on a malformed string. The catch
            // keeps the default colour, but it also skips every later step in this block: a bad
            // title colour means the subtitle colour and highlight are not applied.
            try {
                if (!TextUtils.isEmpty(item.getTitleColor())) {
                    titleView.setTextColor(Color.parseColor(item.getTitleColor()));
                }
                if (!TextUtils.isEmpty(item.getSubTitleColor())) {
                    subtitleView.setTextColor(Color.parseColor(item.getSubTitleColor()));
                }

                if (!TextUtils.isEmpty(item.getSubtitleHighlight())) { //高亮文字不为空
                    // Fallback highlight colour, used when the banner gives a highlight word but
                    // no colour for it.
                    String colorString = "#fa5757";
                    if (!TextUtils.isEmpty(item.getSubtitleHighlightColor())) {
                        colorString = item.getSubtitleHighlightColor();
                    }
                    ArrayList<String> lists = new ArrayList<>();
                    lists.add(item.getSubtitleHighlight());

                    int color = Color.parseColor(colorString);
                    // Replaces the plain subtitle set above with a span version built by
                    // SpannableUtils from the subtitle and the one highlight string in the list.
                    SpannableString highlightText = SpannableUtils.colorMatchesNoBold(item.getSubTitle(), lists, color);
                    subtitleView.setText(highlightText);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            // The action label takes no space when the banner has no button text, because GONE
            // removes it from the layout rather than just hiding it.
            if (!TextUtils.isEmpty(item.getButtonText())) {
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(item.getButtonText());
            } else {
                actionView.setVisibility(View.GONE);
            }
            // Only the image is clickable. The position and item used are those captured by this
            // bindData call.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @NonDataTrack
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // With no listener set, the tap is still reported to the analytics helper
                    // below.
                    if (clickListener != null) {
                        clickListener.onItemClick(imageView, position, item);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * BannerView calls this from setupAdapters with its shared item listener, which handles
     * interception, popup or navigation, and statistics.
     */
    public void setClickListener(OnItemClickListener<IBanner> listener) {
        clickListener = listener;
    }

}
