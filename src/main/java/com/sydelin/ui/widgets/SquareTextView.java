/*
 * Text view whose measured size is forced square: both sides take the larger of the measured width
 * and height.
 */
package com.sydelin.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * this class is custom class used for showing both width and height equals to each other.  
 */
public class SquareTextView extends TextView {

	public SquareTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		

	}

	public SquareTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public SquareTextView(Context context) {
		super(context);
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();

		if (width > height) {
			height = width;
		} else {
			width = height;
		}

		// The result can exceed what the parent's spec allowed. For example, 120 wide by 40 high
		// becomes 120 by 120.
		setMeasuredDimension(width, height);
	}
}
