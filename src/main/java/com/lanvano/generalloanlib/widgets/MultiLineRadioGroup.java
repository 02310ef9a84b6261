package com.lanvano.generalloanlib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 可把 RadioButton 放在多行子布局里的 RadioGroup：不论嵌套多深，同时只有一个选中
 */
public class MultiLineRadioGroup extends RadioGroup {
    private final CompoundButton.OnCheckedChangeListener nestedListener = this::onNestedCheckedChanged;
    private final OnHierarchyChangeListener rowListener = new OnHierarchyChangeListener() {
        @Override
        public void onChildViewAdded(View parent, View child) {
            bindNested(child);
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
        }
    };

    public MultiLineRadioGroup(Context context) {
        super(context);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Direct RadioButton children are handled by RadioGroup itself; rows get their buttons bound,
     * including buttons added to a row later.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (!(child instanceof RadioButton)) {
            bindNested(child);
        }
    }

    private void bindNested(View view) {
        if (view instanceof RadioButton) {
            if (view.getId() == View.NO_ID) {
                view.setId(View.generateViewId());
            }
            ((RadioButton) view).setOnCheckedChangeListener(nestedListener);
            if (((RadioButton) view).isChecked()) {
                onNestedCheckedChanged((RadioButton) view, true);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            group.setOnHierarchyChangeListener(rowListener);
            for (int i = 0; i < group.getChildCount(); i++) {
                bindNested(group.getChildAt(i));
            }
        }
    }

    /**
     * check() unchecks the previously checked button, wherever it sits.
     */
    private void onNestedCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            check(button.getId());
        }
    }
}
