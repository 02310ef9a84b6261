/*
 * Shows a centered, non-cancelable dialog that lists loan products in a vertical RecyclerView.
 * Tapping a product opens its productUrl through UriHandler, then notifies an optional item
 * listener, then dismisses the dialog if the dismiss flag is set. Callers configure the dialog
 * through Builder, which copies the title, data, listeners and dismiss flag into a new dialog.
 * Those values are read only in onCreate, so they must be set before the dialog is first shown.
 * The close icon reports BUTTON_NEGATIVE to an optional listener and then dismisses the dialog.
 */
package com.lanvano.banana.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.lanvano.banana.R;
import com.lanvano.banana.adapters.RecommendProductAdapter;
import com.lanvano.generalloanlib.models.LoanProductItem;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.widgets.adapter.OnItemClickListener;
import com.selberio.statistics.annotation.NonDataTrack;

import java.util.ArrayList;

public class RecommendProductDialog extends AlertDialog {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_dlg_title)
    TextView tvDlgTitle;

    private ArrayList<LoanProductItem> data;
    private RecommendProductAdapter adapter;
    private OnItemClickListener<LoanProductItem> onItemClickListener;
    private DialogInterface.OnClickListener onClickListener;
    /**
     * This default applies only to dialogs created without the Builder, because Builder.create
     * always overwrites it with the builder's own flag, which starts false.
     */
    private boolean isDismissOnClickItem = true;
    private String title;
    private Context context;

    private RecommendProductDialog(@NonNull Context context) {
        super(context, R.style.CommonAlertDialog);
        this.context = context;
    }

    /**
     * Runs once from onCreate, after binding, so tvDlgTitle and recyclerView are already set; a
     * null or empty title leaves the layout's own title text in place.
     */
    private void initView() {
        if (!TextUtils.isEmpty(title)) {
            tvDlgTitle.setText(title);
        }
        adapter = new RecommendProductAdapter(context, R.layout.item_recommend_dialog_product_item);
        adapter.setOnItemClickListener(new OnItemClickListener<LoanProductItem>() {
            @Override
            @NonDataTrack
            public void onItemClick(View v, int position, LoanProductItem item) {
                // Navigation runs first, so the external listener and the dismiss happen after the
                // product page has been requested; addNewTaskFlag is passed as the option hook
                // applied to the postcard.
                UriHandler.navigateWithOptions(context, item.productUrl, RecommendProductDialog::addNewTaskFlag);

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position, item);
                }
                // When this is false the dialog stays open after a tap, and the user can close it
                // only with the close icon, because setCancelable(false) below blocks the back key
                // and outside touches.
                if (isDismissOnClickItem) {
                    dismiss();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        setCancelable(false);
        Window window = getWindow();
        // Clears the default window background so that only the inflated layout is drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK to the postcard and returns the same instance; Android requires
     * this flag when an activity is started from a context that is not an Activity.
     */
    private static Postcard addNewTaskFlag(Postcard postcard) {
        postcard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return postcard;
    }

    /**
     * Calls the negative listener with BUTTON_NEGATIVE while the dialog is still showing, then
     * dismisses the dialog whether or not a listener is set.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.iv_close)
    public void clickClose() {
        if (onClickListener != null) {
            onClickListener.onClick(this, BUTTON_NEGATIVE);
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the content view must exist before bind looks up views, binding must
        // come before initView, which reads those views, and initView creates the adapter that
        // fillData fills.
        setContentView(R.layout.dialog_recommend_product);
        ButterKnife.bind(this, this);
        initView();
        fillData();
        if (getWindow() != null && getWindow().getAttributes() != null) {
            // Sets the dim behind the dialog to 0.8, on a scale where 0 means no dimming and 1
            // means fully opaque.
            getWindow().getAttributes().dimAmount = 0.8f;
        }
    }

    /**
     * Passes the stored list straight to the adapter; because this runs only from onCreate, later
     * setData calls do not change the list on screen.
     */
    private void fillData() {
        adapter.setItems(data);
    }

    public void setData(ArrayList<LoanProductItem> data) {
        this.data = data;
    }

    public void setDismissOnClickItem(boolean dismissOnClickItem) {
        isDismissOnClickItem = dismissOnClickItem;
    }

    public void setOnItemClickListener(OnItemClickListener<LoanProductItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnNegativeClickListener(DialogInterface.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Only stores the text; initView applies it, so calls made after onCreate do not update the
     * visible title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Collects settings and copies them into a new dialog on each create call, so one builder can
     * produce several separate dialogs that share the same listeners and list.
     */
    public static class Builder {

        private Context context;
        /**
         * Starts false, so dialogs built here stay open after an item tap unless
         * setDismissOnClickItem(true) is called.
         */
        private boolean isDismissOnClickItem;
        private String title;
        private ArrayList<LoanProductItem> data;
        private OnItemClickListener onItemClickListener;
        private DialogInterface.OnClickListener onClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public RecommendProductDialog create() {
            final RecommendProductDialog dialog = new RecommendProductDialog(context);
            dialog.setTitle(title);
            dialog.setData(data);
            dialog.setDismissOnClickItem(isDismissOnClickItem);
            dialog.setOnNegativeClickListener(onClickListener);
            dialog.setOnItemClickListener(onItemClickListener);
            return dialog;
        }

        public Builder setData(ArrayList<LoanProductItem> data) {
            this.data = data;
            return this;
        }

        public Builder setDismissOnClickItem(boolean dismissOnClickItem) {
            isDismissOnClickItem = dismissOnClickItem;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }


        public Builder setOnNegativeClickListener(DialogInterface.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        /**
         * Builds and shows the dialog in one step; the dialog is not returned, so the caller keeps
         * no reference with which to dismiss it later.
         */
        public void show() {
            final RecommendProductDialog dialog = create();
            dialog.show();
        }
    }
}
