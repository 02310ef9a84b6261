package com.lanvano.generalloanlib.widgets.adapter.adapterImpl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.models.LoanAmountRangeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LoanAmountRangeAdapterTest {

    /** The ranges are a single choice: tapping another range moves the one selected mark to it. */
    @Test
    public void tappingAnotherRangeMovesTheSelectedMark() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new LoanAmountRangeAdapter(activity, Arrays.asList(range("1000-5000"), range("5000-10000"), range("10000以上"))));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        tap(list, 0);
        tap(list, 1);
        assertEquals("0 1 0", marks(list));
    }

    private static LoanAmountRangeInfo range(String text) {
        LoanAmountRangeInfo range = new LoanAmountRangeInfo();
        range.loanAmountRange = text;
        return range;
    }

    private static void tap(RecyclerView list, int row) {
        list.getChildAt(row).findViewById(R.id.ll_loan_amount_range).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Per row, 1 where the selected mark shows. */
    private static String marks(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View mark = list.getChildAt(i).findViewById(R.id.iv_range_selected);
            out.append(i > 0 ? " " : "").append(mark.getVisibility() == View.VISIBLE ? 1 : 0);
        }
        return out.toString();
    }
}
