/*
 * Runs a bottom picker with two independent wheels, each filled from its own list of strings. The
 * constructor copies both lists. initData turns each list into an array adapter and attaches the
 * shared scroll listener and the row pre-draw listeners. Confirm reports the two current wheel
 * indexes, not their strings, and then dismisses. Tracking reads the strings at those indexes.
 */
package com.lanvano.generalloanlib.widgets.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.R2;
import com.lanvano.generalloanlib.widgets.dialog.bottomSelect.BaseBottomWheelSelectDialog;
import com.lanvano.supertoolkit.widgets.wheelView.OnWheelScrollListener;
import com.lanvano.supertoolkit.widgets.wheelView.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Bottom2ColumnsSelectDialog extends BaseBottomWheelSelectDialog {
  @BindView(R2.id.wv_first)
  WheelView wvFirst;
  @BindView(R2.id.wv_second)
  WheelView wvSecond;

  @BindView(R2.id.tv_marquee_first)
  TextView mqFirst;
  @BindView(R2.id.tv_marquee_second)
  TextView mqSecond;

  /**
   * Owned copies filled by setItems; the wheels' adapters are built from these in initData.
   */
  private List<String> firstItems = new ArrayList<>();
  private List<String> secondItems = new ArrayList<>();
  private OnSelectedListener selectedListener;

  public Bottom2ColumnsSelectDialog(Context context, List<String> firstItems, List<String> secondItems) {
    super(context);
    setItems(firstItems, secondItems);
  }

  @Override
  public JSONArray getTrackProperties() {
    // Indexes each list by its wheel's current row, so the two entries match what the wheels show.
    return new JSONArray().put(firstItems.get(wvFirst.getCurrentItem())).put(secondItems.get(wvSecond.getCurrentItem()));
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.dialog_yqd_select_with_2_wheel;
  }

  @Override
  protected void onConfirmClicked(View v) {
    if (selectedListener != null) {
      // Only row indexes are reported; callers map them back to their own lists.
      selectedListener.onSelected(wvFirst.getCurrentItem(), wvSecond.getCurrentItem());
    }

    dismiss();
  }

  @Override
  protected void onCancelClicked(View v) {

  }

  @Override
  protected void initData() {
    // One scroll listener serves both wheels, given both marquee views and both wheels in matching
    // order.
    OnWheelScrollListener listener = createWheelScrollListener(new TextView[]{mqFirst, mqSecond}, new WheelView[]{wvFirst, wvSecond});
    if (firstItems != null) {
      String[] firstArray = new String[firstItems.size()];
      firstItems.toArray(firstArray);
      wvFirst.setViewAdapter(createArrayAdapter(firstArray));
      mqFirst.setVisibility(View.INVISIBLE);

      wvFirst.addItemPreDrawListener(createItemPreDrawListener());
      wvFirst.addScrollingListener(listener);
      wvFirst.setVisibleItems(5);
    }

    if (secondItems != null) {
      String[] secondArray = new String[secondItems.size()];
      secondItems.toArray(secondArray);
      wvSecond.setViewAdapter(createArrayAdapter(secondArray));
      mqSecond.setVisibility(View.INVISIBLE);
      wvSecond.addItemPreDrawListener(createItemPreDrawListener());
      wvSecond.addScrollingListener(listener);
      wvSecond.setVisibleItems(5);
    }

  }

  public void setSelectedIndexes(int first, int second) {
    // Each index is clamped with safeIndex against its own list size; this moves the wheels
    // directly, so the views must already be bound.
    wvFirst.setCurrentItem(safeIndex(first, firstItems.size()));
    wvSecond.setCurrentItem(safeIndex(second, secondItems.size()));
  }

  public void setItems(List<String> firstItems, List<String> secondItems) {
    // Both lists must be non-null; otherwise the earlier contents stay as they were.
    if (firstItems != null && secondItems != null) {
      // Clearing before addAll replaces the contents, and copying means later changes to the
      // caller's lists are not seen.
      this.firstItems.clear();
      this.secondItems.clear();

      this.firstItems.addAll(firstItems);
      this.secondItems.addAll(secondItems);
    }
  }

  private int safeIndex(int index, int size) {
    // Out-of-range input falls back to row 0: safeIndex(5, 3) and safeIndex(-1, 3) both return 0,
    // while safeIndex(2, 3) returns 2.
    return index < 0 || index >= size ? 0 : index;
  }

  public void setOnSelectedListener(OnSelectedListener selectedListener) {
    this.selectedListener = selectedListener;
  }

  public interface OnSelectedListener {
    /**
     * 选择回调
     *
     * @param firstIndex     用户所选的第一维度的序号
     * @param secondIndex     用户所选的第二维度的序号
     */
    void onSelected(int firstIndex, int secondIndex);
  }
}
