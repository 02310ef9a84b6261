// Stand-in for the card frame overlay of Megvii's legacy card-scanner layout (com.megvii.idcardlib.view, vendor code
// not in the tree): a plain View so the layout and its binding inflate.
package com.megvii.idcardlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IDCardNewIndicator extends View {
    public IDCardNewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
