/*
 * A loading overlay that inflates its own layout into itself when it is constructed. The inner
 * panel gets a rounded dark background at 80% opacity, and the label is kept in a public field so
 * callers can change the loading text. Every constructor stores the context before calling
 * initView, because initView needs that context to build the background shape.
 */
package com.drarato.identity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.drarato.identity.R;
import com.drarato.identity.utils.ShapeUtil;

public class LoadingView extends FrameLayout {

    public Context context;
    public TextView loadingText;

    public LoadingView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {

        // With attachToRoot set to true, the layout is added as this FrameLayout's child, and the
        // returned view is this container itself.
        View childView = LayoutInflater.from(getContext()).inflate(R.layout.tc_view_loading, this, true);
        LinearLayout loadingBg = childView.findViewById(R.id.ll_bg_loading);
        loadingBg.setBackground(ShapeUtil.createShape(context, -1, 4, -1, "#333333", "#333333"));
        loadingBg.setAlpha(0.8f);

        loadingText = childView.findViewById(R.id.tv_text_loading);
        loadingText.setAlpha(0.9f);
        LottieAnimationView loadingAnim = childView.findViewById(R.id.lot_loading);
    }

    public void setListener(final LoadingListener loadingListener) {

    }

    public interface LoadingListener {

    }
}
