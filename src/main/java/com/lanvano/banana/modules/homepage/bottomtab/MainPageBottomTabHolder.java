/*
 * Builds one bottom navigation tab of a TabLayout from a NavigationTab. The tab shows either a
 * Lottie animation, beside the label or in place of the whole tab, or a static icon taken from a
 * resource id or from a pair of image URLs. URL icons load through Glide into a shared cache and
 * are combined into a selected/unselected state drawable. A drawing-free background Drawable
 * reacts to pressed and selected states by scaling the tab and bolding the label. Touches pass
 * through a gesture detector that reports confirmed taps to the interceptor, and refreshTab
 * reapplies all of this for new tab data.
 */
package com.lanvano.banana.modules.homepage.bottomtab;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.TextDelegate;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.material.tabs.TabLayout;
import com.lanvano.banana.R;
import com.lanvano.banana.models.NavigationTab;
import com.lanvano.banana.models.response.BananaHomeResponse;
import com.lanvano.banana.utilities.MainPageBottomTabLayoutHelper;
import com.lanvano.generalloanlib.utils.YqdLottieBoldFontMap;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.customtools.ScreenUtils;
import com.caldevio.android.bananalibrary.net.ICallBack;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

public class MainPageBottomTabHolder {
    /**
     * Matched as a substring, ignoring case, against font family names requested by Lottie.
     */
    private static final String bebasFontName = "Bebas";
    /**
     * URL-keyed cache supplied by the caller. Successful loads are stored here, and after a failed
     * pair load the default icon is stored under both URLs, so later loads of those URLs skip
     * Glide.
     */
    private Map<String, Drawable> drawableCache;
    /**
     * Receives the Disposable of every icon-pair load.
     */
    private ICallBack<?> callBack;
    private TimeInterpolator interpolator;
    private MainPageBottomTabLayoutHelper.OnTabChangeInterceptor tabChangeInterceptor;
    /**
     * Created once in setupTab; refreshTab keeps reusing this same tab.
     */
    private TabLayout.Tab tab;
    private ImageView iconView;
    private LottieAnimationView iconLottieView;
    private LottieAnimationView tabLottieView;
    private TextView labelView;

    /**
     * The collaborators are stored before setupTab because its listeners and icon loading read
     * them.
     */
    public MainPageBottomTabHolder(Map<String, Drawable> drawableCache, ICallBack<?> callBack,
                                   @NonNull TabLayout tabLayout, @NonNull NavigationTab navigationTab,
                                   TimeInterpolator interpolator,
                                   MainPageBottomTabLayoutHelper.OnTabChangeInterceptor tabChangeInterceptor) {
        this.drawableCache = drawableCache;
        this.callBack = callBack;
        this.interpolator = interpolator;
        this.tabChangeInterceptor = tabChangeInterceptor;

        setupTab(tabLayout, navigationTab);
    }

    private void setupTab(@NonNull TabLayout tabLayout, @NonNull final NavigationTab navigationTab) {
        // newTab only creates the tab; getTab exposes it so the caller can add it.
        tab = tabLayout.newTab();
        // The background is replaced by a ViewStateObserver in setupStateBackground below.
        tab.view.setBackground(null);
        tab.setCustomView(R.layout.item_main_page_bottom_tab_v4);
        tab.setText(navigationTab.title);
        // Long-press and tooltips are turned off; setTooltipText exists only from API 26.
        tab.view.setLongClickable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            tab.view.setTooltipText(null);
        }

        // The custom layout supplies the four views every later method uses.
        iconLottieView = tab.getCustomView().findViewById(R.id.iv_lottie_icon);
        tabLottieView = tab.getCustomView().findViewById(R.id.iv_lottie);
        iconView = tab.getCustomView().findViewById(R.id.iv_icon);
        labelView = tab.getCustomView().findViewById(android.R.id.text1);

        // Visibility is set first, then the state background, then the icon content.
        updateVisibility(navigationTab);
        setupStateBackground(tab, navigationTab);
        if (navigationTab.lottieIcon != null) {
            setupLottieIcon(tab, navigationTab);
        } else {
            applyIcon(navigationTab);
        }

        // onSingleTapConfirmed fires only once the double-tap timeout passes, so a double tap does
        // not report a click.
        GestureDetector gestureDetector = new GestureDetector(tab.getCustomView().getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                tabChangeInterceptor.onTabClicked(navigationTab);
                return true;
            }
        });
        // Returning true from shouldIntercept consumes the touch, so the tab view never handles it
        // and the TabLayout does not select the tab itself.
        tab.getCustomView().setOnTouchListener((v, event) -> handleTouch(gestureDetector, navigationTab, v, event));

    }

    /**
     * An icon List is read as [unselected URL, selected URL], and an Integer as a drawable
     * resource id. Any other type leaves the current image unchanged, and nothing is done at all
     * if the hosting Activity is destroyed.
     */
    private void applyIcon(final NavigationTab navigationTab) {
        if (tab.parent != null && tab.parent.getContext() instanceof Activity && ((Activity) tab.parent.getContext()).isDestroyed()) {
            return;
        }
        if (navigationTab.icon instanceof List) {
            List<String> iconUrls = (List<String>) navigationTab.icon;
            // Lists with fewer than two URLs fall back to defaultIcon; entries after the second
            // are ignored.
            if (CollectionUtils.isEmpty(iconUrls) || iconUrls.size() < 2) {
                iconView.setImageResource(navigationTab.defaultIcon);
            } else {
                // zip waits for both loads and passes them to createStateDrawable in list order. A
                // failure of either load goes to the error handler.
                Disposable disposable = Single.zip(
                        loadDrawable(iconUrls.get(0)), loadDrawable(iconUrls.get(1)),
                        this::createStateDrawable)
                        .subscribe(iconView::setImageDrawable, throwable -> {
                            // A detached tab has no context for the fallback, so the icon is left
                            // as it is.
                            if (tab.parent == null) {
                                return;
                            }
                            Drawable drawable = ContextCompat.getDrawable(tab.parent.getContext(), navigationTab.defaultIcon);
                            drawableCache.put(iconUrls.get(0), drawable);
                            drawableCache.put(iconUrls.get(1), drawable);
                            iconView.setImageDrawable(drawable);
                        });
                // Handed to callBack; nothing else in this class keeps the Disposable.
                callBack.onSubscribe(disposable);
            }
        } else if (navigationTab.icon instanceof Integer) {
            iconView.setImageResource(((Integer) navigationTab.icon));
        }
    }

    private void setupLottieIcon(final TabLayout.Tab tabRef, final NavigationTab navigationTab) {
        final BananaHomeResponse.HomeBottomTabLottieIcon lottieIcon = navigationTab.lottieIcon;
        // Style "ICON" animates the small icon view; any other style uses the full-tab view.
        LottieAnimationView lottieView = "ICON".equals(lottieIcon.style) ? iconLottieView : tabLottieView;
        HashMap<String, String> textDelegate = lottieIcon.textDelegate;
        lottieView.setFontMap(YqdLottieBoldFontMap.INSTANCE);
        lottieView.setFontAssetDelegate(new FontAssetDelegate() {
            @Override
            public Typeface fetchFont(String fontFamily) {
                // For example, a family named "BEBAS Neue" gets the bundled Bebas font, and any
                // other family gets Typeface.DEFAULT.
                if (StringsKt.contains(fontFamily, bebasFontName, true)) {
                    Context context = tabRef.getCustomView().getContext();
                    return ResourcesCompat.getFont(context, R.font.general_bebas_font);
                } else {
                    return Typeface.DEFAULT;
                }
            }
        });
        lottieView.setTextDelegate(new TextDelegate(lottieView) {
            @Override
            public String getText(String text) {
                // Text layers whose text is a key in textDelegate show the mapped value. A missing
                // key or a null map falls back to Lottie's default, which returns the text
                // unchanged.
                if (text != null && textDelegate != null) {
                    String formatText = textDelegate.get(text);
                    if (formatText != null) {
                        return formatText;
                    }
                }
                return super.getText(text);
            }
        });
        // Any other repeatMode value keeps the view's current repeat mode.
        if ("RESTART".equals(lottieIcon.repeatMode)) {
            lottieView.setRepeatMode(ValueAnimator.RESTART);
        } else if ("REVERSE".equals(lottieIcon.repeatMode)) {
            lottieView.setRepeatMode(ValueAnimator.REVERSE);
        }
        lottieView.setRepeatCount(lottieIcon.repeatCount);
        // Registered before loading starts, so a failed download or parse switches the tab to its
        // static icon.
        lottieView.setFailureListener(e -> onIconFailed(navigationTab, e));
        lottieView.setAnimationFromUrl(lottieIcon.animUrl);
        lottieView.playAnimation();
    }

    private void setupStateBackground(final TabLayout.Tab tab, final NavigationTab navigationTab) {
        BananaHomeResponse.HomeBottomTabLottieIcon lottieIcon = navigationTab.lottieIcon;
        // Stays null when there is no Lottie icon, which turns off the pause-on-select handling
        // below.
        final LottieAnimationView lottieView = lottieIcon == null ? null : "ICON".equals(lottieIcon.style) ? iconLottieView : tabLottieView;
        tab.view.setBackground(new ViewStateObserver() {
            @Override
            protected void onStateChanged(int[] state) {
                // Pressed takes priority: the tab shrinks to 94% and returns early, skipping both
                // the selected handling and the scale-back.
                if (ArraysKt.contains(state, android.R.attr.state_pressed)) {
                    tab.view.setScaleX(0.94f);
                    tab.view.setScaleY(0.94f);
                    labelView.getPaint().setFakeBoldText(true);
                    return;
                }

                if (ArraysKt.contains(state, android.R.attr.state_selected)) {
                    labelView.getPaint().setFakeBoldText(true);
                    //如果当前动画设置可以暂停
                    if (lottieView != null && lottieIcon.pauseAfterClick) {
                        lottieView.pauseAnimation();
                        lottieView.setProgress(lottieIcon.pauseProgress);
                    }
                } else {
                    labelView.getPaint().setFakeBoldText(false);
                }

                // Scales back only after a press. For example, on release the tab goes from 0.94
                // to 1 over 350 ms, after a 50 ms delay, using the shared interpolator.
                if (tab.view.getScaleX() == 1f) {
                    return;
                }
                tab.view.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(350)
                        .setStartDelay(50)
                        .setInterpolator(interpolator)
                        .start();
            }
        });

    }

    /**
     * Style "TAB" shows only the full-tab animation and hides the label; every other Lottie style
     * shows the icon animation with the label. INVISIBLE keeps each view's layout space.
     */
    public void updateVisibility(NavigationTab navigationTab) {
        if (navigationTab.lottieIcon != null) {
            iconView.setVisibility(View.INVISIBLE);
            if ("TAB".equals(navigationTab.lottieIcon.style)) {
                tabLottieView.setVisibility(View.VISIBLE);
                iconLottieView.setVisibility(View.INVISIBLE);
                labelView.setVisibility(View.INVISIBLE);
            } else {
                tabLottieView.setVisibility(View.INVISIBLE);
                iconLottieView.setVisibility(View.VISIBLE);
                labelView.setVisibility(View.VISIBLE);
            }
            iconView.setVisibility(View.INVISIBLE);
        } else {
            iconLottieView.setVisibility(View.INVISIBLE);
            tabLottieView.setVisibility(View.INVISIBLE);
            labelView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used when a refresh switches the tab to a static icon, so a previous Lottie animation stops
     * playing behind it.
     */
    private void stopAnimations() {
        tabLottieView.pauseAnimation();
        iconLottieView.pauseAnimation();
    }

    /**
     * Draws nothing; declaring itself stateful makes the view pass every drawable-state change to
     * onStateChanged.
     */
    private abstract static class ViewStateObserver extends Drawable {
        @Override
        public boolean isStateful() {
            return true;
        }

        protected abstract void onStateChanged(int[] state);

        /**
         * Returns false because the drawable's appearance never changes, so no redraw is
         * requested.
         */
        @Override
        protected boolean onStateChange(int[] state) {
            onStateChanged(state);
            return false;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSPARENT;
        }
    }

    /**
     * Gives the same visibility as the non-Lottie branch of updateVisibility, then loads the
     * static icon.
     */
    private void showStaticIcon(NavigationTab navigationTab) {
        labelView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.VISIBLE);
        iconLottieView.setVisibility(View.INVISIBLE);
        tabLottieView.setVisibility(View.INVISIBLE);
        applyIcon(navigationTab);
    }

    /**
     * Lazy: each subscription runs loadIcon, and every success, including a cache hit, is written
     * back to the cache.
     */
    public Single<Drawable> loadDrawable(final String url) {
        return Single.<Drawable>create(emitter -> loadIcon(url, emitter))
                .doOnSuccess(drawable -> cacheDrawable(url, drawable));
    }

    public TabLayout.Tab getTab() {
        return tab;
    }

    /**
     * Replaces the state background with a new observer and reapplies visibility and icon content
     * for the new data.
     */
    public void refreshTab(NavigationTab navigationTab) {
        if (tab == null) {
            return;
        }
        updateVisibility(navigationTab);
        setupStateBackground(tab, navigationTab);
        if (navigationTab.lottieIcon != null) {
            setupLottieIcon(tab, navigationTab);
        } else {
            stopAnimations();
            applyIcon(navigationTab);
        }
    }

    /**
     * A cache hit emits at once. Otherwise Glide decodes a 28 dp square bitmap, skipping its
     * memory cache. This needs tab.parent to be non-null for the context.
     */
    private void loadIcon(String url, SingleEmitter emitter) throws Exception {
        if (drawableCache.containsKey(url)) {
            emitter.onSuccess(drawableCache.get(url));
            return;
        }
        int bitmapTarget = ScreenUtils.dpToPx(tab.parent.getContext(), 28);
        Glide.with(tab.parent.getContext())
                .load(url)
                .asBitmap()
                .skipMemoryCache(true)
                .into(new SimpleTarget<Bitmap>(bitmapTarget, bitmapTarget) {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // Once the subscription has been disposed, the result is dropped.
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

                        // A null bitmap or a detached tab is turned into an error, which leads to
                        // the default-icon path.
                        if (resource == null || tab.parent == null) {
                            emitter.onError(new NullPointerException());
                        } else {
                            Drawable drawable = new BitmapDrawable(tab.parent.getContext().getResources(), resource);
                            emitter.onSuccess(drawable);
                        }
                    }
                });
    }

    private void cacheDrawable(String url, Drawable drawable) throws Exception {
        drawableCache.put(url, drawable);
    }

    private void onIconFailed(NavigationTab navigationTab, Throwable e) {
        showStaticIcon(navigationTab);
    }

    /**
     * A StateListDrawable uses the first entry that matches, so pressed shows the selected image
     * even on an unselected tab. Any remaining state without selected matches the last entry.
     */
    private Drawable createStateDrawable(Drawable unselectedDrawable, Drawable selectedDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, selectedDrawable);
        drawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        drawable.addState(new int[]{-android.R.attr.state_selected}, unselectedDrawable);
        return drawable;
    }

    /**
     * The detector sees every event, while the return value alone decides whether the touch is
     * consumed.
     */
    private boolean handleTouch(GestureDetector gestureDetector, final NavigationTab navigationTab, View view, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        return tabChangeInterceptor.shouldIntercept(navigationTab);
    }
}
