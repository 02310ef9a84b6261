/*
 * Base class for view holders that inflate a layout, keep its root as a ViewGroup and bind
 * ButterKnife fields to it. Subclasses supply the layout id. inflateLayout or setRootView must run
 * before getRootView, which throws until a root exists.
 */
package com.lanvano.generalloanlib.infrastructure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class YqdBaseViewGroup {

    protected ViewGroup rootView;

    protected Context context;

    public YqdBaseViewGroup(Context context) {
        this.context = context;
    }

    protected abstract int getLayoutResId();

    public void inflateLayout(ViewGroup rootViewToAdd) {
        int layoutResId = getLayoutResId();
        // A layout id of 0 means the subclass supplied none, so inflation is refused with an
        // exception.
        if (layoutResId != 0) {
            // attachToRoot is false: the parent only supplies layout params, so the caller must
            // add getRootView() to a parent itself.
            View view = LayoutInflater.from(context).inflate(layoutResId, rootViewToAdd, false);
            setRootView(view);
        } else {
            throw new RuntimeException("root view res id not found");
        }
    }

    public ViewGroup getRootView() {
        if (rootView == null) {
            throw new RuntimeException("root view not found");
        }
        return rootView;
    }

    public void setRootView(View rootView) {
        // The cast requires the layout's root to be a ViewGroup. Binding happens after the field
        // is set, so bound views exist once this returns.
        this.rootView = (ViewGroup) rootView;
        ButterKnife.bind(this, rootView);
    }

    public void onDestroy() {
    }
}
