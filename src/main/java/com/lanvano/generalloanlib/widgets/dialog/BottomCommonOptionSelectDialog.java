/*
 * Shows a bottom wheel picker over a list of CommonOption entries and reports the chosen entry to
 * an OnItemSelectListener. The constructor copies the options, and initData turns them into a
 * parallel labels array for the wheel adapter. Every later read maps the wheel's current index
 * back into options, so the two lists must keep the same order. Confirm reports the current entry
 * and dismisses, while tapping a row reports that row and leaves the dialog open. Methods that
 * touch wvWheel need the view binding to have assigned it first.
 */
package com.lanvano.generalloanlib.widgets.dialog;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.models.CommonOption;
import com.lanvano.generalloanlib.widgets.dialog.bottomSelect.BaseBottomWheelSelectDialog;
import com.lanvano.supertoolkit.widgets.wheelView.OnWheelClickedListener;
import com.lanvano.supertoolkit.widgets.wheelView.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BottomCommonOptionSelectDialog extends BaseBottomWheelSelectDialog implements OnWheelClickedListener {
  public interface OnItemSelectListener {
    void onItemSelected(CommonOption item);
  }

  /**
   * Copy of the caller's list; its order sets the wheel index of each entry.
   */
  private List<CommonOption> options = new ArrayList<>();

  /**
   * Starts empty so the wheel still gets an adapter when there are no options.
   */
  private String[] labels = new String[0];

  @BindView(5027)
  WheelView wvWheel;

  private OnItemSelectListener itemSelectListener;

  public BottomCommonOptionSelectDialog(Context context, List<CommonOption> optionList) {
    super(context);
    setOptions(optionList);
  }

  @Override
  protected void onConfirmClicked(View view) {
    CommonOption selected = getSelectedOption();
    if (itemSelectListener != null && selected != null) {
      itemSelectListener.onItemSelected(selected);
    }
    dismiss();
  }

  @Override
  protected void onCancelClicked(View view) {

  }

  @Override
  protected void initData() {
    // labels are built once here, so the wheel shows the options as they were when initData ran.
    if (!options.isEmpty()) {
      labels = new String[options.size()];
      for (int i = 0; i < options.size(); i++) {
        labels[i] = options.get(i).label;
      }
    }
    wvWheel.setViewAdapter(createArrayAdapter(labels));
    wvWheel.setVisibleItems(5);
    wvWheel.addClickingListener(this);
    wvWheel.addItemPreDrawListener(createItemPreDrawListener());
  }

  public void setOptions(List<CommonOption> optionList) {
    if (optionList != null) {
      options.clear();
      options.addAll(optionList);
    }
  }

  /**
   * Example: labels A, B, C with label "B" select index 1, and a label that matches nothing falls
   * back to index 0.
   */
  public void setSelectedLabel(String label) {
    int index = 0;
    int size = options.size();
    for (int i = 0; i < size; i++) {
      CommonOption option = options.get(i);
      if (option.label.equals(label)) {
        index = i;
        break;
      }
    }
    wvWheel.setCurrentItem(index);
  }

  private CommonOption getSelectedOption() {
    if (options.isEmpty()) {
      return null;
    }
    return options.get(wvWheel.getCurrentItem());
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.dialog_yqd_select_with_1_wheel;
  }

  public void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
    this.itemSelectListener = itemSelectListener;
  }

  @Override
  public JSONArray getTrackProperties() {
    CommonOption defaultOption = getSelectedOption();
    if (defaultOption == null) {
      return new JSONArray();
    }
    return new JSONArray().put(defaultOption.value);
  }

  @Override
  public void onItemClicked(WheelView wheel, int itemIndex) {
    if (itemSelectListener != null) {
      itemSelectListener.onItemSelected(options.get(itemIndex));
    }
  }
}
