/*
 * Lists configured banks for an ArrayAdapter-backed widget, with each row showing the bank logo
 * and name in both the collapsed and dropdown views. Logos go through the shared image loader with
 * a listener. If a load fails, the row shows the bundled default bank drawable instead of the
 * logo.
 */
package com.lanvano.banana.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.models.BankConfig;
import com.caldevio.android.bananalibrary.common.imageLoader.IImageLoader;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;

import java.util.List;

public class BankListAdapter extends ArrayAdapter<BankConfig> {
    public BankListAdapter(@NonNull Context context, int resource, @NonNull List<BankConfig> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Rows always come from layout_bank_list_item, reusing convertView when possible; the
        // constructor's resource id is not used here.
        View v = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.layout_bank_list_item, null);
        ImageView ivBankLogo = v.findViewById(R.id.iv_bank_logo);
        TextView tvBankName = v.findViewById(R.id.tv_bank_name);
        BankConfig c = getItem(position);
        Imager.getLoader().loadUrlWithListener(getContext(), c.logoUrl, ivBankLogo, new IImageLoader.IImageLoaderListener<String>() {
            @Override
            public boolean onLoadFailed(Exception e, String model) {
                // On any load failure, the packaged bank_default drawable replaces the logo in
                // this row's image view.
                ivBankLogo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bank_default));
                return true;
            }

            @Override
            public boolean onResourceReady(String resource) {
                return false;
            }
        });
        tvBankName.setText(c.name);
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Dropdown rows are built exactly like the selected row.
        return getView(position, convertView, parent);
    }
}
