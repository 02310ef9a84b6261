/*
 * Callback for a list item click that receives the item view, its position and the item's data,
 * which may be null.
 */
package com.selberio.statistics.interfaces;

import android.view.View;

import androidx.annotation.Nullable;

public interface DataTrackOnRecyclerViewItemClickListener<T> {

    void onItemClick(View itemView, int position, @Nullable T data);
}
