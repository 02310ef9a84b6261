/*
 * An item click callback for these adapters, adding nothing to the statistics library's listener
 * it extends.
 */
package com.lanvano.generalloanlib.widgets.adapter;

import com.selberio.statistics.interfaces.DataTrackOnRecyclerViewItemClickListener;

public interface OnItemClickListener<T> extends DataTrackOnRecyclerViewItemClickListener<T> {

}
