/*
 * Base class for every dynamic-flow holder. The two-argument constructor stores the context and
 * binds the @BindView fields with ButterKnife. Subclasses render their item in bind, and openUrl
 * navigates through UriHandler using the stored context.
 */
package com.lanvano.banana.modules.homepage.dynamicflow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lanvano.generalloanlib.models.DFHomeBaseVO;
import com.lanvano.generalloanlib.module.arouter.UriHandler;

public abstract class YqdHomeDynamicFlowBaseViewHolder<T extends DFHomeBaseVO> extends RecyclerView.ViewHolder {

    protected Context context;
    protected T item;

    public YqdHomeDynamicFlowBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public YqdHomeDynamicFlowBaseViewHolder(Context context,@NonNull View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this,itemView);
    }

    public abstract void bind(T item, int position);

    protected void openUrl(String url) {
        // A null or empty url does nothing.
        if (!TextUtils.isEmpty(url)) UriHandler.navigate(context, url);
    }
}
