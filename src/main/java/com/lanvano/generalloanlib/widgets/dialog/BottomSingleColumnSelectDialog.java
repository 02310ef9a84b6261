/*
 * Bottom wheel picker over plain strings that reports the chosen index and string to an
 * OnItemSelectListener. The constructor copies the items and can record an initial value, and
 * initData then fills the wheel and moves it to that value. Confirm reports the wheel's current
 * row and dismisses, while tapping a row reports it without dismissing.
 */
package com.lanvano.generalloanlib.widgets.dialog;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.widgets.dialog.bottomSelect.BaseBottomWheelSelectDialog;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.widgets.wheelView.OnWheelClickedListener;
import com.lanvano.supertoolkit.widgets.wheelView.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BottomSingleColumnSelectDialog extends BaseBottomWheelSelectDialog implements OnWheelClickedListener {
  public interface OnItemSelectListener {
    void onItemSelected(int index, String item);
  }

  private List<String> items = new ArrayList<>();

  @BindView(5027)
  WheelView wvWheel;

  private OnItemSelectListener itemSelectListener;

  /**
   * Preselected in initData when it equals one of the items; otherwise the wheel keeps its default
   * row.
   */
  private String initialValue;

  public BottomSingleColumnSelectDialog(Context context, List<String> items) {
    super(context);
    setItems(items);
  }

  public BottomSingleColumnSelectDialog(Context context, List<String> items, String initialValue) {
    this(context, items);
    this.initialValue = initialValue;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.dialog_yqd_select_with_1_wheel;
  }

  @Override
  protected void onConfirmClicked(View view) {
    // An empty list is skipped because there is no row to look up.
    if (itemSelectListener != null && !CollectionUtils.isEmpty(items)) {
      itemSelectListener.onItemSelected(wvWheel.getCurrentItem(), items.get(wvWheel.getCurrentItem()));
    }
    dismiss();
  }

  @Override
  protected void onCancelClicked(View view) {

  }

  @Override
  protected void initData() {
    // With no items the wheel gets no adapter, visible-row count or click listener at all.
    if (!CollectionUtils.isEmpty(items)) {
      wvWheel.setViewAdapter(createArrayAdapter(items.toArray()));
      wvWheel.setVisibleItems(5);
      wvWheel.addClickingListener(this);
      wvWheel.addItemPreDrawListener(createItemPreDrawListener());
      if (initialValue != null) {
        // indexOf compares with equals and takes the first match: items 6, 12, 24 with initial
        // value "12" give index 1, while "36" gives -1 and leaves the wheel where it is.
        int index = items.indexOf(initialValue);
        if (index >= 0) {
          wvWheel.setCurrentItem(index);
        }
      }
    }
  }

  public void setItems(List<String> items) {
    if (items != null) {
      this.items.clear();
      this.items.addAll(items);
    }
  }

  public void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
    this.itemSelectListener = itemSelectListener;
  }

  @Override
  public JSONArray getTrackProperties() {
    if (CollectionUtils.isEmpty(items)) {
      return new JSONArray();
    }
    return new JSONArray().put(items.get(wvWheel.getCurrentItem()));
  }

  @Override
  public void onItemClicked(WheelView wheel, int selectedIndex) {
    if (itemSelectListener != null) {
      itemSelectListener.onItemSelected(selectedIndex, items.get(selectedIndex));
    }
  }
}
