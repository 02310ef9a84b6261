/*
 * Supplies a list of strings to a text-completion dropdown, building each row in code as a black
 * 20dp TextView and reusing it when the row view is recycled. The filter returned by getFilter
 * does not narrow the list by the typed text. It reports the whole current items list as its
 * result. It then tells observers the data changed if that list is non-empty, or that it is
 * invalidated if empty. Callers fill the public items list directly.
 */
package com.lanvano.generalloanlib.widgets.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AutoTextViewAdapter extends android.widget.BaseAdapter implements Filterable {
    /**
     * Public and mutable so callers can fill or replace it; getCount and getItem treat null as an
     * empty list.
     */
    public List<String> items;

    private Context context;
    private MyFilter filter;

    public AutoTextViewAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public Filter getFilter() {
        // Created lazily on first request and then reused, so every getFilter call returns the
        // same instance.
        if (filter == null) {
            filter = new MyFilter();
        }
        return filter;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = null;
        if (convertView == null) {
            tv = new TextView(context);
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            convertView = tv;
        } else {
            // The cast holds because every row view this adapter creates is a bare TextView.
            tv = (TextView) convertView;
        }
        tv.setText(items.get(position));
        return tv;
    }

    private class MyFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null list is replaced by a new empty one, so the count below becomes 0 instead of
            // failing.
            if (items==null){
                items=new ArrayList<>();
            }
            results.values = items;
            results.count = items.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A count of 0 signals invalidation rather than a plain change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
