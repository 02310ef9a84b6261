/*
 * Binds credit card entries to rows built from a layout that the caller supplies. Through
 * BaseAdapter's bindData hook, each row gets an image loaded from a URL and three text fields.
 */
package com.lanvano.banana.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.models.CreditCardItem;
import com.lanvano.generalloanlib.widgets.adapter.BaseAdapter;
import com.lanvano.generalloanlib.widgets.adapter.BaseViewHolder;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;

public class CreditCardAdapter extends BaseAdapter<CreditCardItem, BaseViewHolder> {

    @Override
    protected void bindData(BaseViewHolder h, CreditCardItem detailItem, int position) {
        ImageView iv = h.getImageView(R.id.iv_card);
        TextView nameTv = h.getTextView(R.id.tv_name);
        TextView featureTv = h.getTextView(R.id.tv_feature);
        TextView descTv = h.getTextView(R.id.tv_desc);

        // The card image loads from imageUrl through the shared Imager loader, using the base
        // class's context.
        Imager.getLoader()
                .loadUrl(context, detailItem.imageUrl, iv);
        nameTv.setText(detailItem.cardName);
        featureTv.setText(detailItem.feature);
        descTv.setText(detailItem.description);
    }

    public CreditCardAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }
}
