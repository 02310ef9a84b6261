/*
 * Shows the home page's welfare card: a title above a two-column grid of items driven by
 * HomeWelfareAdapter. Each setHomeBody call either hides the card when there are no items, or
 * diffs the new items against the last list shown, hands the list to the adapter and dispatches
 * only the changes. Tapping an item records a tracking event with the user's loan status, opens
 * the item's redirectUrl and reports the click to AutoTrackHelper.
 */
package com.lanvano.banana.modules.homepage.hometab;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvano.banana.R;
import com.lanvano.banana.models.response.BananaHomeResponse;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.selberio.statistics.AutoTrackHelper;

import java.util.ArrayList;

public class HomeWelfareCardHolder extends HomeBaseViewHolder {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Holds the last list given to the adapter; it starts empty, so the first diff reports every
     * item as inserted.
     */
    private ArrayList<BananaHomeResponse.WelfareItemVO> welfareItems = new ArrayList<>();

    private HomeWelfareAdapter adapter;

    public HomeWelfareCardHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = new HomeWelfareAdapter(context, R.layout.item_home_welfare);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own size, so
        // item updates skip a full relayout of the list.
        recyclerView.setHasFixedSize(true);

        adapter.setOnItemClickListener(this::onWelfareItemClick);
    }

    private void onWelfareItemClick(View view, int pos, BananaHomeResponse.WelfareItemVO itemData) {
        // A null item still records the click but opens nothing.
        if (itemData == null) {
            AutoTrackHelper.trackRecyclerViewItemOnClick(view, pos, itemData);
            return;
        }

        // This reads homeBody.loanStatusInfo.userStatus, so setHomeBody must have run with
        // loanStatusInfo set before any tap.
        ThirdPartEventUtils.trackObjectEventWithContext(
                context,
                "zebra_uv_home_page_click_welfare_card",
                itemData,
                homeBody.loanStatusInfo.userStatus);
        openUrl(itemData.redirectUrl);

        AutoTrackHelper.trackRecyclerViewItemOnClick(view, pos, itemData);
    }

    @Override
    public void setHomeBody(BananaHomeResponse.HomeBody body) {
        super.setHomeBody(body);
        if (body.welfareZone != null && !CollectionUtils.isEmpty(body.welfareZone.welfareZoneList)) {
            rootView.setVisibility(View.VISIBLE);
            tvTitle.setText(body.welfareZone.title);
            // The diff is computed against the old list before setItems swaps in the new one, and
            // welfareItems is updated last so the next call compares against what is on screen
            // now.
            DiffUtil.DiffResult diffResult = diffWelfareItems(welfareItems, body.welfareZone.welfareZoneList);
            adapter.setItems(body.welfareZone.welfareZoneList);
            diffResult.dispatchUpdatesTo(adapter);
            welfareItems = body.welfareZone.welfareZoneList;
        } else {
            // Hiding the root leaves welfareItems and the adapter contents unchanged.
            rootView.setVisibility(View.GONE);
        }
    }

    //比较新旧福利列表，只刷新内容有变化的项
    private DiffUtil.DiffResult diffWelfareItems(@NonNull final ArrayList<BananaHomeResponse.WelfareItemVO> oldItems, @NonNull final ArrayList<BananaHomeResponse.WelfareItemVO> newItems) {
        return DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                //同一位置视为同一项，只比较内容
                return true;
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // A true result from WelfareItemVO.diff is taken to mean the contents are
                // unchanged, so that position receives no update.
                return oldItems.get(oldItemPosition).diff(newItems.get(newItemPosition));
            }
        });
    }
}
