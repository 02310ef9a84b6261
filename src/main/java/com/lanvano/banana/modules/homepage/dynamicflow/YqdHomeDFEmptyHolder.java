/*
 * Holder for list items that have nothing to bind.
 */
package com.lanvano.banana.modules.homepage.dynamicflow;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanvano.generalloanlib.models.DFHomeBaseVO;

public class YqdHomeDFEmptyHolder extends YqdHomeDynamicFlowBaseViewHolder<DFHomeBaseVO> {

    public YqdHomeDFEmptyHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
    }

    /**
     * Empty on purpose: the view keeps whatever its inflated layout shows.
     */
    @Override
    public void bind(DFHomeBaseVO model, int position) {
    }

}
