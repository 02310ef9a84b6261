/*
 * Runs a three-wheel cascading picker: the second wheel's rows come from secondItemsMap keyed by
 * the first value, and the third's from thirdItemsMap keyed by the second value.
 * updateSecondColumn refills the second wheel and always continues into updateThirdColumn, so a
 * change at any level refreshes every wheel below it. onChanged drives that cascade from user
 * scrolls, and selectValues drives it from a requested selection. selectedFirst, selectedSecond
 * and selectedThird hold the current strings for confirm and tracking. initView configures the
 * wheels and listeners, while initData fills them from whatever setData last stored.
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
import java.util.Map;

import kotlin.collections.ArraysKt;

import org.json.JSONArray;

public class Bottom3ColumnsSelectDialog extends BaseBottomWheelSelectDialog implements OnWheelChangedListener {
  @BindView(R2.id.wv_first)
  WheelView wvFirst;
  @BindView(R2.id.wv_second)
  WheelView wvSecond;
  @BindView(R2.id.wv_third)
  WheelView wvThird;

  @BindView(R2.id.tv_marquee_first)
  TextView mqFirst;
  @BindView(R2.id.tv_marquee_second)
  TextView mqSecond;
  @BindView(R2.id.tv_marquee_third)
  TextView mqThird;

  private OnSelectedListener selectedListener;
  /**
   * An empty array by default, so the first wheel can be built even if setData was never called.
   */
  private String[] firstItems = new String[0];
  /**
   * Keyed by second-column value, not by first, so the same second value gives the same third rows
   * under any first value.
   */
  private Map<String, String[]> thirdItemsMap = new HashMap<>();
  private Map<String, String[]> secondItemsMap = new HashMap<>();

  private String selectedFirst;
  private String selectedSecond;
  private String selectedThird;

  public Bottom3ColumnsSelectDialog(Context context) {
    super(context);
  }

  private void updateSecondColumn(String second, String third) {
    int first = wvFirst.getCurrentItem();
    // An index past the array, such as 0 on an empty array, yields "" and thus no second-column
    // entry.
    selectedFirst = first < firstItems.length ? firstItems[first] : "";
    String[] secondItems = secondItemsMap.get(selectedFirst);

    // A first value with no or an empty entry shows a single blank row, so the wheel never has zero items.
    if (secondItems == null || secondItems.length == 0) {
      secondItems = new String[]{""};
    }
    wvSecond.setViewAdapter(createArrayAdapter(secondItems));
    mqSecond.setVisibility(View.INVISIBLE);
    // A requested second value that is missing or null selects row 0; for example, "q" in
    // ["p","q"] selects row 1.
    int secondIndex = ArraysKt.indexOf(secondItems, second);
    wvSecond.setCurrentItem(secondIndex == -1 ? 0 : secondIndex);

    updateThirdColumn(third);
  }

  private void updateThirdColumn(String third) {
    // Reset first so that any early return leaves selectedSecond as "".
    selectedSecond = "";
    if (secondItemsMap == null) {
      return;
    }
    // Reads the map again rather than the wheel's rows, so a first value without second items
    // takes the blank-third-wheel branch below.
    String[] secondItems = secondItemsMap.get(selectedFirst);

    if (secondItems == null || secondItems.length == 0) {
      wvThird.setViewAdapter(createArrayAdapter(new String[]{""}));
      mqThird.setVisibility(View.INVISIBLE);
      wvThird.setCurrentItem(0);
      selectedThird = "";
      return;
    }
    int second = wvSecond.getCurrentItem();
    // With secondItemsMap {X:["p","q"]}, first value X and second wheel at row 1, selectedSecond
    // becomes "q".
    selectedSecond = secondItems[second];
    String[] thirdItems = thirdItemsMap.get(selectedSecond);

    // Only a missing entry gets a blank row; an empty array passes through, which is why the
    // length is checked below.
    if (thirdItems == null) {
      thirdItems = new String[]{""};
    }
    int thirdIndex = ArraysKt.indexOf(thirdItems, third);
    wvThird.setViewAdapter(createArrayAdapter(thirdItems));
    mqThird.setVisibility(View.INVISIBLE);
    // Continuing the example, thirdItemsMap {q:["1","2"]} and third = "2" select row 1, so
    // selectedThird is "2"; a value not found, or null, selects row 0.
    wvThird.setCurrentItem(thirdIndex == -1 ? 0 : thirdIndex);

    if (thirdItems.length > 0) {
      selectedThird = thirdItems[wvThird.getCurrentItem()];
    } else {
      selectedThird = "";
    }
  }

  private void selectValues(String first, String second, String third) {
    mqFirst.setVisibility(View.INVISIBLE);
    // A first value not in firstItems selects row 0, and the cascade then picks its defaults.
    int firstIndex = ArraysKt.indexOf(firstItems, first);

    wvFirst.setCurrentItem(firstIndex == -1 ? 0 : firstIndex);

    updateSecondColumn(second, third);
  }

  @Override
  public void onChanged(WheelView wv, int oldValue, int newValue) {
    if (wv == wvFirst) {
      // A new first value drops the lower selections: null values make both lower wheels start at
      // row 0.
      updateSecondColumn(null, null);
    } else if (wv == wvSecond) {
      updateThirdColumn(null);
    } else if (wv == wvThird) {
      // Reads the rows by selectedSecond and bounds-checks newValue, falling back to "" when no
      // rows apply.
      String[] thirdItems = thirdItemsMap.get(selectedSecond);
      selectedThird = thirdItems != null && newValue < thirdItems.length ? thirdItems[newValue] : "";
    } else {
      Logger.getInstance().d("Unknown wheel");
    }
  }

  @Override
  public JSONArray getTrackProperties() {
    // Tracking gets the three selected strings in column order.
    return new JSONArray().put(selectedFirst).put(selectedSecond).put(selectedThird);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.dialog_yqd_select_with_3_wheel;
  }

  @Override
  protected void onConfirmClicked(View v) {
    // The listener is called only when all three data sources are non-empty; the dialog dismisses
    // in either case.
    if ((selectedListener != null & isDataValid())) {
      selectedListener.onSelected(selectedFirst, selectedSecond, selectedThird);
    }

    dismiss();
  }

  @Override
  protected void onCancelClicked(View v) {

  }

  @Override
  protected void initData() {
    // Fills only the first wheel here; updateSecondColumn then fills the second and third from the
    // first wheel's current row.
    wvFirst.setViewAdapter(createArrayAdapter(firstItems));
    mqFirst.setVisibility(View.INVISIBLE);

    updateSecondColumn(null, null);
  }

  @Override
  protected void initView() {
    // The parent setup runs before these wheels are configured.
    super.initView();

    wvFirst.setVisibleItems(5);
    wvSecond.setVisibleItems(5);
    wvThird.setVisibleItems(5);

    wvFirst.addItemPreDrawListener(createItemPreDrawListener());
    wvSecond.addItemPreDrawListener(createItemPreDrawListener());
    wvThird.addItemPreDrawListener(createItemPreDrawListener());

    // One scroll listener serves all three wheels, given marquees and wheels in matching order.
    OnWheelScrollListener listener = createWheelScrollListener(new TextView[]{mqFirst, mqSecond, mqThird}, new WheelView[]{wvFirst, wvSecond, wvThird});
    wvFirst.addScrollingListener(listener);
    wvSecond.addScrollingListener(listener);
    wvThird.addScrollingListener(listener);

    // Registers this class for wheel changes so onChanged can run the cascade.
    wvFirst.addChangingListener(this);
    wvSecond.addChangingListener(this);
    wvThird.addChangingListener(this);
  }

  public void setData(String[] firstItems, Map<String, String[]> secondItemsMap, Map<String, String[]> thirdItemsMap) {
    // All three must be non-null or nothing changes; the arguments are stored as given, not
    // copied, and the wheels show them only after initData or a later selection runs.
    if (firstItems != null && thirdItemsMap != null && secondItemsMap != null) {
      this.firstItems = firstItems;
      this.secondItemsMap = secondItemsMap;
      this.thirdItemsMap = thirdItemsMap;
    }
  }

  public boolean isDataValid() {
    // True only if the first-column array and both maps are non-null and non-empty.
    return (firstItems != null && firstItems.length > 0) && (secondItemsMap != null && secondItemsMap.size() > 0) && (thirdItemsMap != null && thirdItemsMap.size() > 0);
  }

  public void setSelectedValues(String selectedFirst, String selectedSecond, String selectedThird) {
    // Moves the wheels directly, so the views must already be bound.
    selectValues(selectedFirst, selectedSecond, selectedThird);
  }

  public void setOnSelectedListener(OnSelectedListener selectedListener) {
    this.selectedListener = selectedListener;
  }

  public interface OnSelectedListener {
    /**
     * 选择回调
     *
     * @param firstValue     用户所选的第一维度的值
     * @param secondValue     用户所选的第二维度的值
     * @param thirdValue      用户所选的第三维度的值
     */
    void onSelected(String firstValue, String secondValue, String thirdValue);
  }
}
