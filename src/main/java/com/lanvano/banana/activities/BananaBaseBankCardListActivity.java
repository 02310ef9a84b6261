/*
 * Abstract base for screens that list the user's bank cards. Each onResume fetches the list again;
 * the first successful response builds the RecyclerView and adapter around the shared bankCards
 * list, and later responses refill that same list and notify the adapter. Taps on items go to the
 * subclass's onBankCardClicked and are then recorded for tracking. The request's onComplete
 * dismisses the loading dialog, so a caller that shows the dialog before loading relies on that.
 */
package com.lanvano.banana.activities;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvano.banana.R;
import com.lanvano.banana.adapters.RepayBankCardListAdapter;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.BankCardType;
import com.lanvano.banana.models.LoanBankCard;
import com.lanvano.banana.models.response.ListBankCardResponse;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.widgets.adapter.OnItemClickListener;
import com.selberio.statistics.AutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class BananaBaseBankCardListActivity extends YqdBaseActivity
{
    @BindView(R.id.rv_repay_bank_list)
    protected RecyclerView rvRepayBankList;

    @BindView(R.id.v_add_bank_container)
    protected View btnAddBankCard;
    protected RepayBankCardListAdapter adapter;
    /**
     * The adapter is built on this list instance, so it is always changed in place and never
     * reassigned; a new list would leave the adapter showing the old one.
     */
    protected List<LoanBankCard> bankCards = new ArrayList<>();

    @Override
    protected boolean isNeumorphismStyle()
    {
        return true;
    }

    @Override
    protected int getLayoutID()
    {
        return R.layout.layout_yqd_manage_repay_bank_card;
    }

    @Override
    protected void initView()
    {
        // adapter 为空时，由 loadBankCards() 进行创建
    }

    @Override
    protected void initData()
    {
        reportFullyDisplayed();
    }

    private void setupRecyclerView()
    {
        // Called only from onBankCardsLoaded while adapter is null, so the adapter, layout manager
        // and divider are attached once.
        adapter = new RepayBankCardListAdapter(this, bankCards);
        rvRepayBankList.setLayoutManager(new LinearLayoutManager(BananaBaseBankCardListActivity.this));
        rvRepayBankList.setHasFixedSize(true);
        rvRepayBankList.setNestedScrollingEnabled(false);
        rvRepayBankList.setAdapter(adapter);
        rvRepayBankList.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration bankCardItemDecoration =
            new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        bankCardItemDecoration.setDrawable(ContextCompat.getDrawable(this,
            R.drawable.shape_h40));
        rvRepayBankList.addItemDecoration(bankCardItemDecoration);

        adapter.setItemClickListener(new OnItemClickListener<LoanBankCard>()
        {
            @Override
            public void onItemClick(View view, int position, @Nullable LoanBankCard item)
            {
                // The subclass handles the tap first; tracking then records the view, position and
                // item.
                onBankCardClicked(view, item);
                AutoTrackHelper.trackRecyclerViewItemOnClick(view, position, item);
            }
        });
    }

    /**
     * This method does not show the loading dialog itself; onComplete dismisses it.
     */
    protected void loadBankCards()
    {
        apiHelper.getRetrofitApiHelper().listBankCards(BankCardType.LIST_CARDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new YqdObserver<ListBankCardResponse>(this)
            {
                @Override
                public void onSuccess(ListBankCardResponse response)
                {
                    onBankCardsLoaded(response);
                }

                @Override
                public void onComplete()
                {
                    dismissLoadingDialog();
                }
            });
    }

    private void onBankCardsLoaded(ListBankCardResponse response) {
       // Clearing and refilling keeps the list identity the adapter holds.
       bankCards.clear();
       bankCards.addAll(response.body.bankAccounts);

       // adapter is null only before the first successful load, because setupRecyclerView assigns
       // it and nothing resets it.
       if (adapter == null) {
           setupRecyclerView();
       } else {
           adapter.notifyDataSetChanged();
       }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloads on every resume, so a card unbound on another screen, such as the detail screen
        // that finishes after unbinding, no longer shows on return.
        loadBankCards();
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract void onBankCardClicked(View v, LoanBankCard loanBankCard);
}
