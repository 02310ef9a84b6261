/*
 * Draws a vertical index of A to Z plus '#' in the middle 60% of the view and turns touches in
 * that band into letter selections. Each touch event maps its y position to a letter index. A
 * change of index notifies the listener and shows the letter in the optional hint TextView.
 * Lifting the finger hides the hint and resets the remembered index.
 */
package com.lanvano.banana.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class AlphabetNavBar extends View {
	/**
	 * Holds 27 entries; their count sets both the row height in onDraw and the index scale in
	 * dispatchTouchEvent, which keeps the two aligned if the array changes.
	 */
	public static String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z","#" };

	private int	            lastIndex	                 = -1; //上次按下（或滑动到）的字母的索引

	private Paint	        paint	                     = new Paint();
	private TextView	    tvHintDialog;
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

	public AlphabetNavBar(Context context) {
		super(context);
	}

	public AlphabetNavBar(Context context, AttributeSet attrs){
		super(context,attrs);
	}

	public AlphabetNavBar(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 字母占用控件中间 60% 的高度
		float singleHeight = (getHeight() * 0.6f) / letters.length;
		int width = getWidth();
		canvas.save();
		canvas.translate(0,getHeight() *0.2f);
		for (int i = 0; i < letters.length; i++) {
			// The paint is reset after each letter, so the color, bold face, anti-aliasing and 24
			// px size are applied again on every iteration.
			paint.setColor(Color.rgb(78, 55, 230));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			// 设置字体抗锯齿效果
			paint.setAntiAlias(true);
			paint.setTextSize(24);
			// Centers each letter horizontally using its measured width.
			float xPos = (width - paint.measureText(letters[i])) / 2;
			// The baseline of row i sits at the bottom of its slot, 30 × (i + 1) in the example
			// above, shifted down by the earlier translate.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPos, yPos, paint);
			paint.reset();
		}
		canvas.restore();
	}

	/**
	 * 设置触摸字母变化的监听
	 * 
	 * @param listener
	 */
	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.onTouchingLetterChangedListener = listener;
	}

	/**
	 * 字母表监听接口
	 */
	public interface OnTouchingLetterChangedListener {
		public void onLetterChanged(String s);
	}

	public void setTvHintDialog(TextView tvHintDialog){
		this.tvHintDialog = tvHintDialog;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if(event.getAction() != MotionEvent.ACTION_UP) {
			// Uses the same geometry as onDraw: with a height of 1350, y = 300 gives (300 − 270) /
			// 810 × 27 = 1.0, which is index 1, the letter B.
			int index = (int) ( (event.getY() - (getHeight() *0.2f)) /( (getHeight() * 0.6f)) * letters.length);
			// Only a change of letter fires the listener, so sliding within one row does not
			// repeat the callback; indices outside 0..26 are ignored.
			if (lastIndex != index) {
				if (0 <= index && index < letters.length) {
					if(onTouchingLetterChangedListener !=null){
						onTouchingLetterChangedListener.onLetterChanged(letters[index]);
					}
					if(tvHintDialog !=null){
						tvHintDialog.setText(letters[index]);
						tvHintDialog.setVisibility(VISIBLE);
					}
					lastIndex = index;
					invalidate();
				}
			}
		}else {
			// Resetting to -1 lets the next press fire even if it lands on the same letter.
			lastIndex =   -1;
			invalidate();
			if(tvHintDialog !=null) tvHintDialog.setVisibility(INVISIBLE);
		}
		// Consumes every event, so touches that start on the bar never reach the parent.
		return true;
	}
}
