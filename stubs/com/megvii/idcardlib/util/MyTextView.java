// Stand-in for the text view of Megvii's legacy card-scanner layout (com.megvii.idcardlib.util, vendor code not in
// the tree): a plain TextView so the layout and its binding inflate.
package com.megvii.idcardlib.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
