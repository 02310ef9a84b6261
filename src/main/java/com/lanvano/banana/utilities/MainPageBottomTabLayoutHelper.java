/*
 * Drives a Material TabLayout used as a bottom bar from a list of NavigationTab models. Callers
 * first give the model list to setTabs. populateTabs then builds one MainPageBottomTabHolder per
 * model and adds its tab. refreshTabs later syncs titles and asks holders to redraw the models
 * flagged hasChanged. The model list, the holder list and the layout's tabs are all addressed by
 * the same index, which indexOfTab computes from the model list. Drawables loaded through
 * loadDrawable go into a URL-keyed map that every holder shares, and setGrayscale desaturates the
 * whole bar.
 */
package com.lanvano.banana.utilities;

import android.animation.TimeInterpolator;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.material.tabs.TabLayout;
import com.lanvano.banana.models.NavigationTab;
import com.lanvano.banana.modules.homepage.bottomtab.MainPageBottomTabHolder;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.customtools.ScreenUtils;
import com.caldevio.android.bananalibrary.net.ICallBack;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPageBottomTabLayoutHelper {
    private TabLayout tabLayout;
    private OnTabChangeInterceptor interceptor;
    /**
     * Model list replaced by setTabs; its order is the order populateTabs adds tabs and the index
     * space used by refreshTabs, removeTab, badges and selection.
     */
    private ArrayList<NavigationTab> tabs = new ArrayList<>();
    /**
     * Holders in the order their tabs were added; refreshTabs and removeTab index it with model
     * positions.
     */
    private ArrayList<MainPageBottomTabHolder> tabHolders = new ArrayList<>();

    private Paint grayscalePaint;
    /**
     * Tracks whether the grayscale layer is currently applied, so setGrayscale only changes the
     * layer when the requested state differs.
     */
    private boolean grayscaleEnabled = false;

    /**
     * Filled by loadDrawable on success and handed to every holder built in populateTabs; loadIcon
     * answers from it without going to Glide.
     */
    private final Map<String, Drawable> drawableCache = new HashMap<>();

    /**
     * Passed to each holder; a tension of 8.5 makes the motion overshoot well past its end value
     * before settling back.
     */
    private TimeInterpolator interpolator = new OvershootInterpolator(8.5F);
    private final ICallBack<?> callBack;

    public MainPageBottomTabLayoutHelper(TabLayout tabLayout, ICallBack<?> callBack, OnTabChangeInterceptor interceptor) {
        this.tabLayout = tabLayout;
        this.callBack = callBack;
        this.interceptor = interceptor;
    }

    /**
     * Shows the badge by making it visible and then scaling it to 1 over 200 ms, or hides it by
     * scaling it to 0 while still visible. The listener sets GONE only once the shrink ends or is
     * cancelled.
     */
    private void animateBadge(final View badgeView, final boolean visible) {
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(badgeView);
        // Stops any animation already running on this view, so the new target scale starts from
        // wherever the badge currently is.
        animator.cancel();
        animator.setDuration(200L);
        if (visible) {
            badgeView.setVisibility(View.VISIBLE);
            animator.scaleX(1F)
                    .scaleY(1F);
        } else {
            animator.scaleX(0F)
                    .scaleY(0F);
        }
        animator.setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {

            }

            @Override
            public void onAnimationEnd(View view) {
                // Settling visibility on both end and cancel means an interrupted hide still
                // leaves the badge GONE, and an interrupted show leaves it VISIBLE.
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationCancel(View view) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
        animator.start();
    }

    /**
     * Emits the cached drawable for a known URL at once. Otherwise it asks Glide for a bitmap and
     * wraps it in a BitmapDrawable. Both callbacks do nothing once the subscriber has disposed.
     */
    private void loadIcon(String url, SingleEmitter<Drawable> emitter) throws Exception {
        if (drawableCache.containsKey(url)) {
            emitter.onSuccess(drawableCache.get(url));
            return;
        }

        // Glide decodes at this square size, 28 dp converted to pixels for the current screen,
        // rather than at the image's full size.
        final int iconSize = ScreenUtils.dpToPx(tabLayout.getContext(), 28);
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>(iconSize, iconSize) {

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (emitter.isDisposed()) {
                    return;
                }

                emitter.onError(e);
            }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (emitter.isDisposed()) {
                    return;
                }

                // A null bitmap becomes an error, so subscribers never receive a null drawable.
                if (resource == null) {
                    emitter.onError(new NullPointerException());
                    return;
                }

                BitmapDrawable drawable = new BitmapDrawable(tabLayout.getContext().getResources(), resource);
                emitter.onSuccess(drawable);
            }
        };

        // skipMemoryCache(true) bypasses Glide's memory cache, so reuse across calls comes from
        // drawableCache instead.
        Glide.with(tabLayout.getContext())
                .load(url)
                .asBitmap()
                .skipMemoryCache(true)
                .into(target);
    }

    /**
     * Lazy: nothing loads until subscription. A success is stored under the URL, so a later
     * subscription for the same URL is served from the map. Failures are not stored, so
     * subscribing again retries the download.
     */
    public Single<Drawable> loadDrawable(final String url) {
        return Single.<Drawable>create(e -> loadIcon(url, e))
                .doOnSuccess(drawable -> cacheDrawable(url, drawable));
    }

    /**
     * Acts only on a change of state. Turning it on builds the saturation-0 filter paint once and
     * renders the TabLayout in a hardware layer drawn through it. Turning it off removes the
     * layer.
     */
    public void setGrayscale(boolean grayscale) {
        if (!grayscale && grayscaleEnabled) {
            tabLayout.setLayerType(View.LAYER_TYPE_NONE, null);
            grayscaleEnabled = false;
        } else if (grayscale && !grayscaleEnabled) {
            if (grayscalePaint == null) {
                grayscalePaint = new Paint();
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                grayscalePaint.setColorFilter(new ColorMatrixColorFilter(matrix));
            }

            tabLayout.setLayerType(View.LAYER_TYPE_HARDWARE, grayscalePaint);
        }

        grayscaleEnabled = grayscale;
    }

    /**
     * Rebuilds from scratch, removing every tab and holder and then adding one per model. A tab is
     * added selected only when its model is the very instance passed as selectedTab (compared with
     * ==). hasChanged is cleared because a fresh tab already reflects its model.
     */
    public void populateTabs(NavigationTab selectedTab) {
        tabLayout.removeAllTabs();
        tabHolders.clear();
        for (int i = 0; i < tabs.size(); i++) {
            NavigationTab tab = tabs.get(i);
            MainPageBottomTabHolder holder = new MainPageBottomTabHolder(drawableCache, callBack, tabLayout, tab, interpolator, interceptor);
            TabLayout.Tab tabView = holder.getTab();
            // A holder that yields no tab view is left out of both the holder list and the layout.
            if (tabView != null) {
                tabView.setTag(tab.tag);
                tabHolders.add(holder);
                tabLayout.addTab(tabView, tab == selectedTab);
                tab.hasChanged = false;
            }
        }
    }

    /**
     * Pairs each model with the tab and holder at the same index. The title is set only when the
     * model's title is non-null and differs from the shown text, so a null title keeps the old
     * text. Holders are refreshed only for models flagged hasChanged, and the flag is then cleared
     * on every model.
     */
    public void refreshTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            NavigationTab tab = tabs.get(i);
            TabLayout.Tab tabView = tabLayout.getTabAt(i);
            String currentTitle = tab.title;
            String preTitle = tabView != null && tabView.getText() != null ? tabView.getText().toString() : null;
            if (currentTitle != null && !currentTitle.equals(preTitle) && tabView != null) tabView.setText(currentTitle);
            if (tab.hasChanged) {
                // Requires a holder at index i, which holds once populateTabs has run with the
                // current models.
                MainPageBottomTabHolder holder = tabHolders.get(i);
                holder.refreshTab(tab);
            }
            tab.hasChanged = false;
        }
    }

    public int indexOfTab(final NavigationTab tab) {
        return tabs.indexOf(tab);
    }

    public boolean tabsDiffer(final List<NavigationTab> tabs) {
        // List.equals compares size and then each element pairwise in order, so the same tabs in a
        // new order count as different.
        return !this.tabs.equals(tabs);
    }

    /**
     * Only replaces the model list; the layout is not rebuilt until populateTabs runs. Input that
     * CollectionUtils.isEmpty rejects is ignored and the previous list is kept.
     */
    public void setTabs(final List<NavigationTab> tabs) {
        if (CollectionUtils.isEmpty(tabs)) return;
        this.tabs.clear();
        this.tabs.addAll(tabs);
    }

    /**
     * Removes the tab from the layout, the holder list and the model list at the model's index,
     * keeping all three aligned. The tab must be present in the list.
     */
    public void removeTab(NavigationTab tab) {
        int index = indexOfTab(tab);
        removeTabAt(index);
        tabHolders.remove(index);
        tabs.remove(tab);
    }

    public void removeTabAt(int index) {
        tabLayout.removeTabAt(index);
    }

    /**
     * An unknown model maps to index -1, which updateBadge's range check ignores.
     */
    public void updateBadgeFor(NavigationTab tab, int visibility) {
        int indexOfTab = indexOfTab(tab);
        updateBadge(indexOfTab, visibility);
    }

    /**
     * Any visibility other than VISIBLE, such as INVISIBLE or GONE, animates the badge away. Every
     * tab must have a custom view that contains iv_badge.
     */
    public void updateBadge(int indexOfTab, int visibility) {
        if (indexOfTab >= 0 && indexOfTab < tabLayout.getTabCount()) {
            View badgeView = tabLayout.getTabAt(indexOfTab).getCustomView().findViewById(com.lanvano.banana.R.id.iv_badge);
            animateBadge(badgeView, visibility == View.VISIBLE);
        }
    }

    /**
     * Throws for a model that is not in the list. A known index whose tab view is missing is
     * ignored without an error.
     */
    public void selectTab(NavigationTab tab) throws IllegalStateException {
        int indexTab = indexOfTab(tab);
        if (indexTab == -1) {
            throw new IllegalStateException("Tab not attached to a TabLayout");
        }
        TabLayout.Tab tabView = tabLayout.getTabAt(indexTab);
        if(tabView != null) tabView.select();
    }

    private void cacheDrawable(String url, Drawable drawable) throws Exception {
        drawableCache.put(url, drawable);
    }

    /**
     * Passed through to every MainPageBottomTabHolder, whose code decides when these two callbacks
     * are invoked.
     */
    public interface OnTabChangeInterceptor {
        boolean shouldIntercept(NavigationTab navigationTab);


        void onTabClicked(NavigationTab navigationTab);
    }
}
