/*
 * Renders a feed card made of stacked, centered text lines. bind clears llContainer and adds one
 * full-width TextView for each body in dataList, in list order. The text style is set in code
 * rather than by a layout. A tap opens that body's url through the base openUrl, which does
 * nothing for an empty url, and then records the click with both tracking helpers.
 */
package com.lanvano.banana.modules.homepage.dynamicflow;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.models.DFHomeTextVO;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.AutoTrackHelper;

public class YqdHomeDFTextHolder extends YqdHomeDynamicFlowBaseViewHolder<DFHomeTextVO> {

    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    public YqdHomeDFTextHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
    }

    @Override
    public void bind(DFHomeTextVO item, int position) {
        // The holder is reused, so the previous lines are removed first, also for an empty or
        // null list.
        llContainer.removeAllViews();
        if (!CollectionUtils.isEmpty(item.dataList)) {
            for (DFHomeTextVO.Body body : item.dataList) {
                // A new params object per line, full width so that centered gravity centers the
                // text across the card.
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                llContainer.addView(createItemView(body), llp);
            }
        }

    }

    private View createItemView(DFHomeTextVO.Body body) {
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.c_8d8ea6));
        // Uses COMPLEX_UNIT_DIP, so the size scales with screen density but ignores the user's
        // font-scale setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setGravity(Gravity.CENTER);
        textView.setText(body.content);
        // The lambda captures this body, so each line opens its own url.
        textView.setOnClickListener(v -> onItemClick(body, v));
        return textView;
    }

    @SensorsDataInstrumented
    private void onItemClick(DFHomeTextVO.Body body, View view) {
        openUrl(body.url);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AutoTrackHelper.trackViewOnClick(view);
    }
}
