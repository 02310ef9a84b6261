/*
 * A tip banner that inflates its layout into itself when it is constructed. When showTip is
 * called, the banner becomes visible and hides itself again one second later.
 */
package com.drarato.identity.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarato.identity.R;

public class NoNetTipView extends FrameLayout {


    public NoNetTipView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NoNetTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NoNetTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void showTip() {
        setVisibility(VISIBLE);
        // The Handler binds to the calling thread's Looper, so showTip needs to run on a thread
        // that has one, normally the UI thread. Each call schedules its own hide, and a hide from
        // an earlier call still runs 1000 ms after that call.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        }, 1000);
    }

    public final void initView(Context context){
        // With attachToRoot set to true, the inflated layout becomes this view's only child.
        View view = LayoutInflater.from(context).inflate(R.layout.tc_view_no_net, this, true);
        TextView msgView = view.findViewById(R.id.tv_msg);
    }
}
