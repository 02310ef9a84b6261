/*
 * Grid adapter for welfare items. bindData loads each item's iconUrl into its iv_card image, and
 * onCreateViewHolder can register the new item view with a ViewExposureHelper. When the helper
 * reports a view as exposed, the adapter resolves the holder's current position to its item and
 * passes both to the OnGridGroupExposureListener. setExposureHelper must be called before holders
 * are created, because holders made earlier are never registered.
 */
package com.lanvano.banana.modules.homepage.hometab;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvano.banana.R;
import com.lanvano.banana.models.response.BananaHomeResponse;
import com.lanvano.generalloanlib.utils.exposure.ViewExposureHelper;
import com.lanvano.generalloanlib.widgets.adapter.BaseAdapter;
import com.lanvano.generalloanlib.widgets.adapter.BaseViewHolder;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;

public class HomeWelfareAdapter extends BaseAdapter<BananaHomeResponse.WelfareItemVO, BaseViewHolder> {
    private ViewExposureHelper exposureHelper;
    private OnGridGroupExposureListener gridExposureListener;

    public HomeWelfareAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    private void notifyItemExposed(BaseViewHolder viewHolder) {
        // A position below zero means the holder is not bound to any adapter position at the
        // moment, so the event is dropped.
        int pos = viewHolder.getBindingAdapterPosition();
        if (pos < 0) {
            return;
        }
        BananaHomeResponse.WelfareItemVO itemData = items.get(pos);
        if(gridExposureListener != null){
            gridExposureListener.onItemExposed(pos, itemData);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        if (exposureHelper != null) {
            // The callback captures the holder rather than a position, so a holder later rebound
            // to another item reports that item.
            exposureHelper.addExposureListener(viewHolder.itemView, () -> {
                notifyItemExposed(viewHolder);
            });
        }
        return viewHolder;
    }

    @Override
    protected void bindData(BaseViewHolder helper, BananaHomeResponse.WelfareItemVO data, int position) {
        ImageView img = helper.getImageView(R.id.iv_card);
        Imager.getLoader().loadImage(context, data.iconUrl, img);
    }

    public void setGridExposureListener(OnGridGroupExposureListener gridExposureListener) {
        this.gridExposureListener = gridExposureListener;
    }

    public void setExposureHelper(ViewExposureHelper exposureHelper) {
        this.exposureHelper = exposureHelper;
    }

    /**
     * Called with the adapter position and the item at that position when its view is exposed.
     */
    public interface OnGridGroupExposureListener {
        void onItemExposed(int position, BananaHomeResponse.WelfareItemVO itemData);
    }
}
