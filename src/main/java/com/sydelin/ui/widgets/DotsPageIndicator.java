package com.sydelin.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The dot indicator of the intro and help pagers; it draws as PageIndicator does.
 */
public class DotsPageIndicator extends PageIndicator {

	/**
	 * Inflated from layout XML, which needs this (Context, AttributeSet) constructor.
	 */
	public DotsPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
