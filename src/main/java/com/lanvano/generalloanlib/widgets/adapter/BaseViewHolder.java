/*
 * A RecyclerView holder that finds child views of its row by resource id and caches each lookup in
 * a SparseArray, so repeated binds of one holder reuse the found views. Every typed getter shares
 * that cache and casts the view to its return type.
 */
package com.lanvano.generalloanlib.widgets.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    private <T extends View> T findViewCached(int resId) {
        View view = views.get(resId);
        // A null result is stored as well, but this null check means that id is searched again on
        // the next call.
        if (view == null) {
            view = itemView.findViewById(resId);
            views.put(resId, view);
        }
        // Unchecked cast: asking for a type the view does not have throws ClassCastException at
        // the caller.
        return (T) view;
    }

    public Button getButton(int resId) {
        return findViewCached(resId);
    }

    public CheckBox getCheckBox(int resId) {
        return findViewCached(resId);
    }

    public EditText getEditText(int resId) {
        return findViewCached(resId);
    }

    public ImageView getImageView(int resId) {
        return findViewCached(resId);
    }

    public TextView getTextView(int resId) {
        return findViewCached(resId);
    }

    public View getView(int resId) {
        return findViewCached(resId);
    }
}
