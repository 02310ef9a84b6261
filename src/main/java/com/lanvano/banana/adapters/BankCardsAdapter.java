/*
 * Renders saved bank cards for an ArrayAdapter-backed widget such as a Spinner. The selected row
 * and every dropdown row show the card's bank logo beside its name and masked account number. T
 * may be any BaseLoanBankCard subtype, since only base fields are read.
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

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.models.BaseLoanBankCard;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;

import java.util.List;

public class BankCardsAdapter<T extends BaseLoanBankCard> extends ArrayAdapter<T> {
    public BankCardsAdapter(@NonNull Context context, int resource, @NonNull List<T> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Reuses convertView when given; otherwise it inflates layout_bank_list_item, so the
        // resource id passed to the constructor does not affect these rows.
        View v = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.layout_bank_list_item, null);
        BaseLoanBankCard c = getItem(position);
        ImageView ivBankLogo = v.findViewById(R.id.iv_bank_logo);
        TextView tvBankName = v.findViewById(R.id.tv_bank_name);
        Imager.getLoader().loadUrl(getContext(), c.bankLogoUrl, ivBankLogo);
        // For bank name "ABC" and masked number "1234", this shows "ABC * 1234".
        tvBankName.setText(c.bankName + " * " + c.maskedAccountNumber);
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
