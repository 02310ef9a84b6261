/*
 * Binds the bottom sheet row holder's tv_sheet_item text view from the row view and clears it on
 * unbind. Binding throws if the id is missing or is not a TextView, and a second unbind throws
 * IllegalStateException.
 */
package com.lanvano.banana.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class BottomSheetAdapter$SheetViewHolder_ViewBinding implements Unbinder {
    private BottomSheetAdapter.SheetViewHolder target;

    @UiThread
    public BottomSheetAdapter$SheetViewHolder_ViewBinding(BottomSheetAdapter.SheetViewHolder target, View source) {
        this.target = target;

        target.tvSheetItem = Utils.findRequiredViewAsType(source, R.id.tv_sheet_item, "field 'tvSheetItem'", TextView.class);
    }

	@Override
    @CallSuper
    public void unbind() {
        BottomSheetAdapter.SheetViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSheetItem = null;
    }
}
