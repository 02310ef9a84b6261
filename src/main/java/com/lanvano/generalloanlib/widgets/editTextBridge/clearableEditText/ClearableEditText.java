/*
 * Shows a clear icon in the right compound-drawable slot only while the field is focused and
 * non-empty; releasing a touch on the icon area empties the text, drops any error and notifies an
 * OnCleanTextListener. The view registers itself as its own touch listener, focus listener and
 * text watcher. The public setOnTouchListener and setOnFocusChangeListener are overridden to store
 * the caller's listener, which is forwarded after the view's own handling. Because of that, the
 * internal registration has to go through super.
 */
package com.lanvano.generalloanlib.widgets.editTextBridge.clearableEditText;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.lanvano.generalloanlib.R;

public class ClearableEditText extends AppCompatEditText implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {
    private Drawable clearIcon;

    private View.OnFocusChangeListener l;
    private View.OnTouchListener t;
    private OnCleanTextListener cleanTextListener;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The clearIcon attribute is optional; a null drawable falls through to the built-in
        // default in initClearIcon.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearableEditText);
        Drawable xD = typedArray.getDrawable(R.styleable.ClearableEditText_clearIcon);
        typedArray.recycle();
        initClearIcon(context, xD);

    }

    private void initClearIcon(Context context, Drawable xD) {
        if (xD == null) {
            xD = ContextCompat.getDrawable(context, R.drawable.icon_cancel_white);
        }

        // The drawable is wrapped so DrawableCompat tinting applies, and it is tinted with the
        // current hint colour.
        xD = DrawableCompat.wrap(xD);
        DrawableCompat.setTint(xD, getCurrentHintTextColor());
        clearIcon = xD;

        // Both width and height use the intrinsic height, so the icon is laid out as a square.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicHeight(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // super is required here, since this class's own overrides only store the listener and
        // would never register this view.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
        setFocusableInTouchMode(true);
    }

    public void setOnCleanTextListener(OnCleanTextListener listener){
        this.cleanTextListener = listener;
    }

    public interface OnCleanTextListener{
        void onCleanText();
    }

    /**
     * Keeps the left, top and bottom drawables. The visible flag set on the icon is what onTouch
     * checks to decide whether taps hit it.
     */
    private void setClearIconVisible(boolean visible) {
        clearIcon.setVisible(visible, false);
        Drawable[] compoundDrawables = getCompoundDrawables();
        setCompoundDrawables(compoundDrawables[0],
                compoundDrawables[1],
                visible ? clearIcon : null,
                compoundDrawables[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // On gaining focus, the icon appears only if text is already present.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (l != null) {
            l.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        // Stored rather than registered; onFocusChange calls it after updating the icon.
        this.l = l;
    }

    @Override
    public void setOnTouchListener(OnTouchListener t) {
        // Stored rather than registered; onTouch calls it only for touches outside the icon's hit
        // zone.
        this.t = t;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text changes made while unfocused, such as programmatic setText, leave the icon hidden.
        if (isFocused()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        // The hit zone is everything right of the width minus the right padding, the icon width
        // and a 10 px slack. For example, width 500, padding 20 and icon 40 give x > 430.
        if (clearIcon.isVisible() && x > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth() - 10) {
            // Only ACTION_UP clears the text, but every event inside the zone is consumed, so the
            // caller's touch listener never sees it.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setError(null);
                setText("");
                if(cleanTextListener != null){
                    cleanTextListener.onCleanText();
                }
            }
            return true;
        }
        // Outside the zone the event goes to the caller's listener; with none set, it is reported
        // as unhandled.
        return t != null && t.onTouch(v, event);

    }
}
