/*
 * Runs a two-wheel bottom picker whose second wheel depends on the value chosen in the first. The
 * constructor stores a list of maps; initData flattens it into an array of first-column keys plus
 * a map from each key to its second-column strings. It then fills the first wheel and calls
 * updateSecondColumn to fill the second. Wheel changes go through onChanged, which keeps
 * selectedFirst and selectedSecond up to date. Confirm passes those two strings to the listener
 * and dismisses the dialog.
 */
package com.lanvano.generalloanlib.widgets.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.R2;
import com.lanvano.generalloanlib.widgets.dialog.bottomSelect.BaseBottomWheelSelectDialog;
import com.lanvano.supertoolkit.widgets.wheelView.OnWheelChangedListener;
import com.lanvano.supertoolkit.widgets.wheelView.OnWheelScrollListener;
import com.lanvano.supertoolkit.widgets.wheelView.WheelView;
import com.caldevio.android.bananalibrary.infrastructure.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class Bottom2ColumnsCombinationSelectDialog extends BaseBottomWheelSelectDialog  implements OnWheelChangedListener {
  @BindView(R2.id.wv_first)
  WheelView wvFirst;
  @BindView(R2.id.wv_second)
  WheelView wvSecond;

  @BindView(R2.id.tv_marquee_first)
  TextView mqFirst;
  @BindView(R2.id.tv_marquee_second)
  TextView mqSecond;

  private OnSelectedListener selectedListener;

  /**
   * Each list element is a map whose keys become first-wheel rows, in list order, and whose values
   * are the second-wheel rows for that key.
   */
  private List<Map<String, List<String>>> cascadeData;
  private String[] firstColumnKeys;
  /**
   * Keyed by first-column value; updateSecondColumn may add a one-blank-row array for keys with no
   * or empty values.
   */
  private Map<String, String[]> secondColumnMap = new HashMap<>();

  /**
   * Current wheel values, read by confirm and tracking; null until initData runs.
   */
  private String selectedFirst;
  private String selectedSecond;

  public Bottom2ColumnsCombinationSelectDialog(Context context, List<Map<String, List<String>>> cascadeData) {
    super(context);
    this.context = context;
    this.cascadeData = cascadeData;
  }

  private void buildColumns() {
    // With null or empty input, nothing is built and the columns stay unset.
    if (cascadeData == null || cascadeData.isEmpty()) {
      return;
    }

    firstColumnKeys = new String[cascadeData.size()];
    for (int i = 0; i < cascadeData.size(); ++i) {
      // If a map holds several entries, each overwrites slot i, so the last one iterated shows in
      // the first wheel, while all of them are added to secondColumnMap.
      for (Map.Entry<String, List<String>> entry : cascadeData.get(i).entrySet()) {
        if (i == 0) {
          selectedFirst = entry.getKey();
        }
        // Example: [{"A":["a1","a2"]},{"B":["b1"]}] gives keys ["A","B"] and the map {A:[a1,a2],
        // B:[b1]}; a key repeated in a later map replaces the earlier array.
        firstColumnKeys[i] = entry.getKey();
        List<String> tempValue = entry.getValue();

        String[] secondColumnArray = new String[tempValue.size()];
        for (int j = 0; j < tempValue.size(); ++j) {
          secondColumnArray[j] = tempValue.get(j);
        }
        secondColumnMap.put(entry.getKey(), secondColumnArray);
      }
    }
  }

  private void updateSecondColumn() {

    // Maps the first wheel's index back to its key, then shows that key's second-column array.
    int first = wvFirst.getCurrentItem();
    selectedFirst = firstColumnKeys[first];
    String[] secondItems = secondColumnMap.get(selectedFirst);

    if (secondItems == null || secondItems.length == 0) {
      secondItems = new String[]{""};
      // The blank array is stored back into the map so that onChanged can later index it for this
      // key without a null lookup.
      secondColumnMap.put(selectedFirst, secondItems);
    }
    selectedSecond = secondItems[0];
    wvSecond.setViewAdapter(createArrayAdapter(secondItems));
    mqSecond.setVisibility(View.INVISIBLE);
    // The second wheel always restarts at row 0 when the first value changes, matching
    // selectedSecond set above.
    wvSecond.setCurrentItem(0);
  }

  @Override
  public void onChanged(WheelView wv, int oldValue, int newValue) {
    if (wv == wvFirst) {
      updateSecondColumn();
    } else if (wv == wvSecond) {
      // Uses the array for the current first value, so newValue is an index into the rows the
      // second wheel is showing.
      selectedSecond = secondColumnMap.get(selectedFirst)[newValue];
    } else {
      Logger.getInstance().d("Unknown wheel");
    }
  }

  @Override
  public JSONArray getTrackProperties() {
    // Tracking gets the two selected strings in column order.
    return new JSONArray().put(selectedFirst).put(selectedSecond);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.dialog_yqd_select_with_2_wheel;
  }

  @Override
  protected void onConfirmClicked(View v) {
    if (selectedListener != null) {
      // The selected values are passed as strings, not indexes.
      selectedListener.onSelected(selectedFirst, selectedSecond);
    }
    dismiss();
  }

  @Override
  protected void onCancelClicked(View v) {

  }

  @Override
  protected void initData() {
    // Must come before the adapters below, which read firstColumnKeys.
    buildColumns();

    wvFirst.setViewAdapter(createArrayAdapter(firstColumnKeys));
    mqFirst.setVisibility(View.INVISIBLE);

    wvFirst.addItemPreDrawListener(createItemPreDrawListener());
    wvSecond.addItemPreDrawListener(createItemPreDrawListener());

    wvFirst.setVisibleItems(5);
    wvSecond.setVisibleItems(5);

    OnWheelScrollListener listener = createWheelScrollListener(new TextView[]{mqFirst, mqSecond}, new WheelView[]{wvFirst, wvSecond});
    wvFirst.addScrollingListener(listener);
    wvSecond.addScrollingListener(listener);

    // Fills the second wheel for the first wheel's initial row and sets both selected values.
    updateSecondColumn();

    // Change listeners are added only after the initial fill, so that fill runs without them.
    wvFirst.addChangingListener(this);
    wvSecond.addChangingListener(this);
  }

  public void setSelectedListener(OnSelectedListener selectedListener) {
    this.selectedListener = selectedListener;
  }

  public interface OnSelectedListener {
    /**
     * 选择回调
     *
     * @param firstValue     用户所选的第一个维度的值
     * @param secondValue     用户所选的第二个维度的值
     */
    void onSelected(String firstValue, String secondValue);
  }
}
