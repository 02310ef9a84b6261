/*
 * Gives typed access to the three children of the trade records layout: a draggable image, a list
 * and a text view. Either inflate overload inflates the layout and calls bind. bind finds each
 * child by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvano.banana.R;
import com.lanvano.supertoolkit.widgets.DragImageView;

public final class LayoutCashLoanTradeRecordsFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final DragImageView dragImage;

    @NonNull
    public final RecyclerView tradeRecordsList;

    @NonNull
    public final TextView noMoreText;

    /**
     * Private and unchecking, so only bind creates instances, after all three lookups have
     * succeeded.
     */
    private LayoutCashLoanTradeRecordsFragmentBinding(@NonNull FrameLayout rootLayout,
            @NonNull DragImageView dragImage, @NonNull RecyclerView tradeRecordsList,
            @NonNull TextView noMoreText) {
        this.rootLayout = rootLayout;
        this.dragImage = dragImage;
        this.tradeRecordsList = tradeRecordsList;
        this.noMoreText = noMoreText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * A null parent means no container layout parameters and no attachment; the caller adds
     * getRoot() itself.
     */
    @NonNull
    public static LayoutCashLoanTradeRecordsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCashLoanTradeRecordsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout parameters. Attachment is manual so that bind gets the
        // layout's root, and parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_cash_loan_trade_records_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCashLoanTradeRecordsFragmentBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which is reported below.
        int id;
        // Checks run in the order iv_drag, rv_trade_records, tv_no_more, and only the first one
        // missing is reported.
        missingId: {
            id = R.id.iv_drag;
            DragImageView dragImage = rootView.findViewById(id);
            if (dragImage == null) {
                break missingId;
            }

            id = R.id.rv_trade_records;
            RecyclerView tradeRecordsList = rootView.findViewById(id);
            if (tradeRecordsList == null) {
                break missingId;
            }

            id = R.id.tv_no_more;
            TextView noMoreText = rootView.findViewById(id);
            if (noMoreText == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless rootView is a FrameLayout, which is the
            // layout's outermost element.
            return new LayoutCashLoanTradeRecordsFragmentBinding((FrameLayout) rootView, dragImage,
                    tradeRecordsList, noMoreText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
