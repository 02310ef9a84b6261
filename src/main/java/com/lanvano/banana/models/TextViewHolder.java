/*
 * RecyclerView holder whose item view is itself the TextView. Passing a view of any other type
 * makes the cast throw ClassCastException.
 */
package com.lanvano.banana.models;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TextViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public TextViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView;
    }
}
