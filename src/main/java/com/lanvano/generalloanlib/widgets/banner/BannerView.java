/*
 * Shows banners in a view pager that seems endless, with an indicator, automatic paging every four
 * seconds, click handling and per-banner exposure reports. The constructor reads the layout
 * attributes, inflates and binds the child views, registers five holder adapters with a looping
 * page adapter, and swaps in a fixed-speed scroller. bindData keeps only banners that have an
 * image URL, then loads the first image to learn its aspect ratio. Once that image is ready,
 * refreshBanners hands the list to the pager and jumps to a middle page. The view's height follows
 * that ratio, which is cached in shared preferences for each display location. A main-thread
 * handler drives auto-scrolling; dragging cancels it and the idle state restarts it.
 */
package com.lanvano.generalloanlib.widgets.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.R2;
import com.lanvano.generalloanlib.interfaces.IBanner;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.utils.ClickInterceptor;
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils;
import com.lanvano.generalloanlib.utils.exposure.OnExposureResetListener;
import com.lanvano.generalloanlib.utils.exposure.ViewExposureExtensionKt;
import com.lanvano.generalloanlib.utils.exposure.ViewExposureHelper;
import com.lanvano.generalloanlib.widgets.adapter.OnItemClickListener;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.widgets.FixedSpeedScroller;
import com.lanvano.supertoolkit.widgets.banner.ViewPagerIndicatorView;
import com.lanvano.supertoolkit.widgets.commonviewpager.CommonPagerAdapter;
import com.lanvano.supertoolkit.widgets.commonviewpager.CommonViewPagerWrap;
import com.selberio.statistics.AutoTrackHelper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class BannerView extends FrameLayout implements ViewPager.OnPageChangeListener {
    /**
     * displayLocation is appended to this key, so each placement keeps its own cached ratio.
     */
    private static final String ASPECT_PREF_KEY = "bannerViewAspect";
    /**
     * Delay in milliseconds between automatic page advances, and also the wait before the first
     * advance after binding or a user swipe.
     */
    private static final long AUTO_PLAY_INTERVAL = 4000;
    /**
     * Message code for the auto-advance; cancelAutoScroll removes only messages with this code.
     */
    private static final int MSG_AUTO_SCROLL = 2100;

    @BindView(R2.id.v_indicator)
    ViewPagerIndicatorView viewPagerIndicatorView;
    @BindView(R2.id.vp_banner)
    CommonViewPagerWrap vpBannerWrap;
    // 是否在拖动，主要用于自动播放时
    private boolean dragging;

    private final Context context;
    /**
     * Holds only banners that have an image URL. Positions given to the statistics listener are
     * indexes into this list, not virtual page numbers.
     */
    private final ArrayList<IBanner> banners = new ArrayList<>();
    private ClickInterceptor clickInterceptor;

    private String displayLocation;
    /**
     * Width divided by height. A value of -1 means unknown, and onMeasure then gives the view zero
     * height.
     */
    private float aspectRatio;
    /**
     * Size of the last loaded first image. Both start at 0, so the first bitmap always counts as a
     * change.
     */
    private float imageWidth;
    private float imageHeight;

    private StatisticsListener statisticsListener;

    /**
     * Real banner indexes already reported as exposed since the last exposure reset. It stops
     * repeat onItemExposed calls when the same banner comes round again.
     */
    private Set<Integer> exposedPositions = new HashSet<>();

    private PopupHandler popupHandler;
    private ViewExposureHelper exposureHelper = new ViewExposureHelper(this);

    private float cornerRadius;
    /**
     * One listener shared by all five holder adapters, so every banner kind gets the same
     * interception, popup, navigation and statistics handling.
     */
    private OnItemClickListener<IBanner> itemClickListener = new OnItemClickListener<IBanner>() {
        public void handleItemClick(View view, int position, @Nullable IBanner item) {
            // An interceptor that returns true stops navigation and the click statistic; the
            // analytics tracking in onItemClick still runs.
            if (clickInterceptor != null) {
                if (clickInterceptor.intercept(view, null)) {
                    return;
                }
            }
            if (item != null) {
                // The popup is used only when the banner has a popup component and a handler is
                // set. Otherwise the banner's action URL is opened, even when it has a popup but
                // no handler exists.
                if (item.getPopupComponent() != null && popupHandler != null) {
                    popupHandler.showPopup(getContext(), item, position);
                } else {
                    UriHandler.navigate(getContext(), item.getActionUrl());
                }
                if (statisticsListener != null) {
                    statisticsListener.onItemClick(item, position);
                }
            }
        }

        @Override
        public void onItemClick(View view, int position, @Nullable IBanner item) {
            // Tracking runs after the handling, whether or not the click was intercepted or the
            // item was null.
            handleItemClick(view, position, item);
            AutoTrackHelper.trackRecyclerViewItemOnClick(view, position, item);
        }
    };

    private Handler innerHandler;

    public BannerView(@NonNull Context context) {
        this(context, null);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The attributes must be read before initViews, which uses cornerRadius for the pager and
        // displayLocation for the cached ratio key.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BannerView);
        displayLocation = a.getString(R.styleable.BannerView_displayLocation);
        cornerRadius = a.getDimension(R.styleable.BannerView_cardCornerRadius, 0);
        a.recycle();
        // initViews binds vpBannerWrap and viewPagerIndicatorView, and setupAdapters and
        // setScrollerSpeed use both, so this order is required.
        initViews();
        setupAdapters();
        setScrollerSpeed();
    }

    /**
     * Uses reflection to replace ViewPager's private mScroller field with a FixedSpeedScroller,
     * which sets the page animation speed. Any failure is only printed, and the pager keeps its
     * default scroller.
     */
    private void setScrollerSpeed() {
        try {
            FixedSpeedScroller mScroller = new FixedSpeedScroller(context);
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            mField.set(vpBannerWrap.getWrapViewPager(), mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupAdapters() {
        BannerHolderAdapter bannerHolderAdapter = new BannerHolderAdapter(context);
        bannerHolderAdapter.setOnItemClickListener(itemClickListener);
        BannerMixedHolderAdapter mixedBannerHolderAdapter = new BannerMixedHolderAdapter(context);
        mixedBannerHolderAdapter.setOnItemClickListener(itemClickListener);
        BannerMixedHolderAdapterV4 bannerMixedHolderAdapterV4 = new BannerMixedHolderAdapterV4(context);
        bannerMixedHolderAdapterV4.setClickListener(itemClickListener);
        BannerInterestCutHolderAdapter interestCutHolderAdapter = new BannerInterestCutHolderAdapter(context);
        interestCutHolderAdapter.setOnItemClickListener(itemClickListener);

        BannerOperationHolderAdapter bannerOperationHolderAdapter = new BannerOperationHolderAdapter(context);
        bannerOperationHolderAdapter.setOnItemClickListener(itemClickListener);

        // The page adapter maps virtual pages to banners, and each holder adapter's matches
        // decides which banners it renders.
        CommonPagerAdapter commonPagerAdapter = new BannerPageAdapter();
        commonPagerAdapter.addHolderAdapter(bannerHolderAdapter);
        commonPagerAdapter.addHolderAdapter(mixedBannerHolderAdapter);
        commonPagerAdapter.addHolderAdapter(interestCutHolderAdapter);
        commonPagerAdapter.addHolderAdapter(bannerMixedHolderAdapterV4);
        commonPagerAdapter.addHolderAdapter(bannerOperationHolderAdapter);
        // This view listens to page changes for exposure reports and to pause or resume
        // auto-scrolling.
        vpBannerWrap.setCommonPagerAdapter(commonPagerAdapter).getAttachedViewPager().addOnPageChangeListener(this);
        viewPagerIndicatorView.setViewPager(vpBannerWrap.getWrapViewPager());
        vpBannerWrap.getWrapViewPager().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Asks the pager to measure and lay out again each time it is attached to a
                // window.
                vpBannerWrap.getWrapViewPager().requestLayout();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void initViews() {
        inflate(context, R.layout.banner, this);
        ButterKnife.bind(this);
        vpBannerWrap.setRadius(cornerRadius);
        // Falls back to -1 when no ratio is stored. With no displayLocation the key ends in
        // "null", and saveAspectRatio never writes for an empty location, so such a view starts
        // with an unknown ratio.
        aspectRatio = YqdSharedPreferenceCompatUtils
                .getFloatValue(context, ASPECT_PREF_KEY + displayLocation, -1);
        //重置曝光的位置集合
        exposureHelper.setResetListener(new OnExposureResetListener() {
            @Override
            public void onExposureReset() {
                // After a reset every banner can be reported as exposed again.
                exposedPositions.clear();
            }
        });
        //检测曝光的时候
        exposureHelper.addExposureListener(this, () -> {
            // Runs when the helper finds this view exposed, and reports the banner currently on
            // screen.
            reportCurrentExposure();
        });
        ViewExposureExtensionKt.bindExposureHelper(vpBannerWrap.getWrapViewPager(), exposureHelper);
    }

    private void reportCurrentExposure() {
        // This is the virtual page index. For example, page 6001 with three banners maps to real
        // position 2 below.
        final int realCurrentItem = vpBannerWrap.getWrapViewPager().getCurrentItem();
        if (banners.isEmpty()) {
            return;
        }
        //真实的当前位置算法用的pageAdapter里面的
        int realPosition = realCurrentItem % banners.size();
        if (exposedPositions.contains(realPosition)) {
            return;
        }
        IBanner banner = banners.get(realPosition);
        if (null != statisticsListener) {
            statisticsListener.onItemExposed(banner, realPosition);
        }
        exposedPositions.add(realPosition);
    }

    private void refreshExposure() {
        exposureHelper.checkParentExposure();
    }

    @Override
    public void onPageSelected(int position) {
        // Counts a newly selected page as an exposure only while the helper reports exposure as
        // enabled, using the same modulo and dedupe as reportCurrentExposure.
        if (exposureHelper.isEnabled()) {
            if (banners.isEmpty()) {
                return;
            }
            int realPosition = position % banners.size();
            if (exposedPositions.contains(realPosition)) {
                return;
            }
            IBanner banner = banners.get(realPosition);
            if (null != statisticsListener) {
                statisticsListener.onItemExposed(banner, realPosition);
            }
            exposedPositions.add(realPosition);
        }
        // Set only by a user drag. After the swipe lands, the timer restarts from a full interval
        // and the indicator count is set again.
        if (dragging) {
            dragging = false;
            scheduleAutoScroll();
            viewPagerIndicatorView.setDefaultIndicatorCount(banners != null ? banners.size() : 0);
        }
    }

    @Override
    public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            // Reaching idle after any scroll, including an automatic one, restarts the full
            // interval.
            case ViewPager.SCROLL_STATE_IDLE:
                scheduleAutoScroll();
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                // Cancelling while the user drags keeps the timer from moving the page under their
                // finger.
                dragging = true;
                cancelAutoScroll();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the statistics listener, even with null, and clears the banner list. An empty or
     * null result hides the view. Otherwise the pager receives the new list only in
     * refreshBanners, which runs once the first image's bitmap is ready, while the auto-scroll
     * timer starts now.
     */
    public <T extends IBanner> void bindData(ArrayList<T> data, StatisticsListener<T> listener) {
        statisticsListener = listener;
        banners.clear();
        ArrayList<T> modifiedData = filterValidBanners(data);
        if (CollectionUtils.isEmpty(modifiedData)) {
            setVisibility(GONE);
        } else {
            banners.addAll(modifiedData);
            loadAspectRatio();
            scheduleAutoScroll();
        }
    }

    public <T extends IBanner> void setData(ArrayList<T> data) {
        // Same as bindData but with no statistics listener, so clicks, exposures and data-set
        // events are not reported.
        bindData(data, null);
    }

    /**
     * 高度不确定时按保存的宽高比计算高度
     */
    @Override
    protected void onMeasure(int w, int h) {
        int wMode = MeasureSpec.getMode(w);
        int wSize = MeasureSpec.getSize(w);
        int hMode = MeasureSpec.getMode(h);
        int hSize = MeasureSpec.getSize(h);
        int newHeight = hSize;
        // An exact height is kept. Otherwise the height is width divided by ratio: 1080 px wide at
        // a ratio of 2.5 gives 432 px, and an unknown ratio (-1) gives 0. The child is always
        // measured with an exact height.
        if (hMode == MeasureSpec.UNSPECIFIED || hMode == MeasureSpec.AT_MOST) {
            if (aspectRatio == -1) {
                newHeight = 0;
            } else {
                newHeight = (int) (wSize / aspectRatio);
            }
        }
        super.onMeasure(w, MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
    }

    /**
     * Returns null for a null list, and otherwise a new list without banners whose image URL is
     * null or empty, in the original order.
     */
    private <T extends IBanner> ArrayList<T> filterValidBanners(ArrayList<T> list) {
        ArrayList<T> validBanners = null;
        if (list != null) {
            validBanners = new ArrayList<>();
            for (T banner : list) {
                if (!TextUtils.isEmpty(banner.getImageUrl())) {
                    validBanners.add(banner);
                }
            }
        }
        return validBanners;
    }

    private void loadAspectRatio() {
        // Only the first banner's image sets the height used for all banners.
        String url = banners.get(0).getImageUrl();
        Glide.with(context)
                .load(url)
                .asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                float tempHeight = bitmap.getHeight();
                float tempWidth = bitmap.getWidth();
                // A 750×300 bitmap gives a ratio of 2.5. A changed size is cached and, if the view
                // is visible, applied now through the layout params, since onMeasure keeps an
                // exact height.
                if (imageHeight != tempHeight || imageWidth != tempWidth) {
                    imageHeight = tempHeight;
                    imageWidth = tempWidth;
                    aspectRatio = imageWidth / imageHeight;
                    saveAspectRatio(aspectRatio);
                    if (getVisibility() == VISIBLE) {
                        int newHeight = (int) (getWidth() / aspectRatio);
                        ViewGroup.LayoutParams params = getLayoutParams();
                        params.height = newHeight;
                        setLayoutParams(params);
                    }
                }
                // Runs on every ready callback, even when the size is unchanged.
                refreshBanners();
            }
        });
    }

    private void refreshBanners() {
        if (CollectionUtils.isEmpty(banners)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (statisticsListener != null) {
            statisticsListener.onDataSet(banners);
        }
        // With one banner there is a single page, so the indicator is hidden.
        if (banners.size() == 1) {
            viewPagerIndicatorView.setVisibility(GONE);
        } else {
            viewPagerIndicatorView.setVisibility(VISIBLE);
            viewPagerIndicatorView.setDefaultIndicatorCount(banners.size());
        }
        vpBannerWrap.getCommonPagerAdapter().setItems(banners);
        // The exposure check is posted so it runs after the new items have been laid out.
        post(() -> refreshExposure());
        // The count is size × 2000, so half of it is a multiple of the size and the remainder
        // added is 0. For three banners the pager starts at page 3000, which is banner 0, with
        // about 1000 rounds of room in each direction. A single banner gives page 0.
        int defaultPoint = vpBannerWrap.getCommonPagerAdapter().getCount() / 2;
        defaultPoint = defaultPoint + (defaultPoint %  banners.size());
        vpBannerWrap.getWrapViewPager().setCurrentItem(defaultPoint,false);
    }

    private void saveAspectRatio(float ratio) {
        // Without a display location the ratio is not cached, so the next view starts at -1 again.
        if (!TextUtils.isEmpty(displayLocation)) {
            YqdSharedPreferenceCompatUtils.putFloatValue(context, ASPECT_PREF_KEY + displayLocation, ratio);
        }
    }

    private void cancelAutoScroll() {
        getInnerHandler().removeMessages(MSG_AUTO_SCROLL);
    }

    private void scheduleAutoScroll() {
        // Cancelling first keeps at most one pending advance, so repeated calls do not speed up
        // paging.
        cancelAutoScroll();
        getInnerHandler().sendEmptyMessageDelayed(MSG_AUTO_SCROLL, AUTO_PLAY_INTERVAL);
    }

    private Handler getInnerHandler() {
        if (innerHandler == null) {
            // Created on first use and bound to the main looper, so the advance runs on the UI
            // thread whichever thread scheduled it.
            innerHandler = new InnerHandler(this);
        }
        return innerHandler;
    }

    private void handleAutoScroll(Message msg) {
        switch (msg.what) {
            case MSG_AUTO_SCROLL:
                if (vpBannerWrap == null || vpBannerWrap.getWrapViewPager() == null
                        || vpBannerWrap.getWrapViewPager().getAdapter() == null) {
                    return;
                }
                ViewPager viewPager = vpBannerWrap.getWrapViewPager();
                // With one page or fewer nothing moves and nothing is rescheduled, so the chain
                // stops until the next schedule call. The modulo wraps the last page back to 0.
                if (viewPager.getAdapter().getCount() > 1) {
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % viewPager.getAdapter().getCount(), true);
                    scheduleAutoScroll();
                }
                break;
            default:
        }
    }

    /**
     * A static class holding only a weak reference, so a pending message does not keep the view
     * alive. If the view has been collected, the message is dropped.
     */
    private static class InnerHandler extends Handler {
        private WeakReference<BannerView> viewRef;

        InnerHandler(BannerView view) {
            super(Looper.getMainLooper());
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().handleAutoScroll(msg);
            }
        }
    }

    public void setIndicatorPointColor(@ColorRes int color) {
        viewPagerIndicatorView.setPointColor(color);
    }

    public void setIndicatorUnselectedPointColor(@ColorRes int color) {
        viewPagerIndicatorView.setPointUnselectedColor(color);

    }

    public void setClickInterceptor(ClickInterceptor clickInterceptor) {
        this.clickInterceptor = clickInterceptor;
    }

    public void setPopupHandler(PopupHandler popupHandler) {
        this.popupHandler = popupHandler;
    }

    /**
     * Positions passed to these callbacks are indexes into the filtered banner list. onDataSet
     * receives that filtered list each time a first-image load completes.
     */
    public interface StatisticsListener<T extends IBanner> {

        void onItemClick(T item, int position);

        void onDataSet(ArrayList<T> item);

        void onItemExposed(T item, int position);
    }

    /**
     * When set, it receives clicks on banners that carry a popup component, in place of URL
     * navigation.
     */
    public interface PopupHandler {
        void showPopup(Context context, IBanner banner, int position);
    }
}
