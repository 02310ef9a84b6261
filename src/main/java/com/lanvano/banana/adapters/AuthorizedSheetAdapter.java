/*
 * Binds each authorized-info item to a list row by writing its value into the row's tv_sheet_item
 * text view. The layout id and item list go straight to the base adapter.
 */
package com.lanvano.banana.adapters;

import android.content.Context;

import com.lanvano.banana.R;
import com.lanvano.banana.models.response.AuthorizedInfoResponse;
import com.lanvano.generalloanlib.widgets.adapter.BaseAdapter;
import com.lanvano.generalloanlib.widgets.adapter.BaseViewHolder;

import java.util.List;

public class AuthorizedSheetAdapter extends BaseAdapter<AuthorizedInfoResponse.InfoBean, BaseViewHolder> {
    public AuthorizedSheetAdapter(Context context, int layoutResId, List<AuthorizedInfoResponse.InfoBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void bindData(BaseViewHolder holder, AuthorizedInfoResponse.InfoBean item, int position) {
        holder.getTextView(R.id.tv_sheet_item).setText(item.value);
    }
}
