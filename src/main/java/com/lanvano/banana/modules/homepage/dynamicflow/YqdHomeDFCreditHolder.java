/*
 * Shows a credit-card section: a title, a label and subtitle that are hidden when empty, and one
 * inflated row per card item in a container. On every bind the container is rebuilt. A card click
 * passes its item to the adapter's listener. A subtitle click opens the model's url, or calls the
 * listener's onMoreClick when the url is empty. Both click paths report the view to two analytics
 * helpers.
 */
package com.lanvano.banana.modules.homepage.dynamicflow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.models.CreditCardItem;
import com.lanvano.generalloanlib.models.DFHomeCreditVO;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;
import com.selberio.statistics.AutoTrackHelper;

public class YqdHomeDFCreditHolder extends YqdHomeDynamicFlowBaseViewHolder<DFHomeCreditVO> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    /**
     * May be null; every use checks for null first, so clicks still get tracked without a
     * listener.
     */
    private YqdHomeDynamicFlowAdapter.OnClickListener listener;
    /**
     * Created once from the context and reused for every card row.
     */
    private LayoutInflater inflater;

    public YqdHomeDFCreditHolder(Context context, @NonNull View itemView, YqdHomeDynamicFlowAdapter.OnClickListener listener){
        super(context,itemView);
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void bind(DFHomeCreditVO model, int position) {

        tvTitle.setText(model.title);
        tvLabel.setText(model.label);
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the label.
        tvLabel.setVisibility(TextUtils.isEmpty(model.label) ? View.GONE:View.VISIBLE);
        tvSubtitle.setText(model.subTitle);
        tvSubtitle.setVisibility(TextUtils.isEmpty(model.subTitle) ? View.GONE:View.VISIBLE);
        // Captures the current model, replacing the listener from any earlier bind.
        tvSubtitle.setOnClickListener( v-> onSubtitleClick(model,v));

        // The holder is reused, so old cards are removed before the new list is added;
        // otherwise they would pile up or outlive an empty list.
        llContainer.removeAllViews();
        // A null or empty list leaves the container empty after the clear above.
        if(!CollectionUtils.isEmpty(model.dataList)){
            for(int i=0;i<model.dataList.size();i++){
                llContainer.addView(createCardView(model.dataList.get(i)));
            }
        }
    }

    /**
     * Forwards the tapped card's own item, not the whole section, to the listener.
     */
    @SensorsDataInstrumented
    private void onCardClick(CreditCardItem model,View v){
        if(listener!=null){
            listener.onCreditCardClick(model);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSubtitleClick(DFHomeCreditVO model , View v){

        // A missing or empty url routes to onMoreClick. If the listener is also null, the tap is
        // only tracked.
        if(TextUtils.isEmpty(model.url)){
            //没有url时交给监听器处理
            if(listener!=null){
                listener.onMoreClick();
            }
        }else{
            openUrl(model.url);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Inflates with attachToRoot false, so the row gets layout params from llContainer but is
     * added only by the caller in bind. Each row's click captures its own item.
     */
    private View createCardView(CreditCardItem model){

        View cardView = inflater.inflate(R.layout.item_home_df_credit_detail,llContainer,false);

        Imager.getLoader().loadImage(context,model.imageUrl,(ImageView) cardView.findViewById(R.id.iv_card));
        ((TextView) cardView.findViewById(R.id.tv_name)).setText(model.cardName);
        ((TextView) cardView.findViewById(R.id.tv_feature)).setText(model.feature);
        ((TextView) cardView.findViewById(R.id.tv_desc)).setText(model.description);

        cardView.setOnClickListener( v -> onCardClick(model,v));
        return cardView ;
    }
}
