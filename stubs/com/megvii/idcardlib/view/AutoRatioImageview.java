// Stand-in for the card image of Megvii's legacy card-scanner layout (com.megvii.idcardlib.view, vendor code not in
// the tree): a plain ImageView so the layout and its binding inflate.
package com.megvii.idcardlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AutoRatioImageview extends ImageView {
    public AutoRatioImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
