package com.sydelin.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, centred in the view, with one dot drawn as active. The dot size follows the view
 * height; the spacing is given in dp.
 */
public class PageIndicator extends View {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mTotalNoOfDots;
	private int mActiveDot;
	private int mDotSpacing;

	public PageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTotalNoOfDots(int totalNoOfDots) {
		mTotalNoOfDots = totalNoOfDots;
		invalidate();
	}

	public void setActiveDot(int activeDot) {
		mActiveDot = activeDot;
		invalidate();
	}

	public void setDotSpacing(int dotSpacing) {
		// Converted to pixels and truncated. For example, 10 dp at density 2.0 gives 20 px.
		mDotSpacing = (int) (dotSpacing * getResources().getDisplayMetrics().density);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float radius = getHeight() / 2f;
		float step = 2 * radius + mDotSpacing;
		// Centres the row, whose span is count × step − spacing. For example, height 20, spacing
		// 20 and 4 dots give step 40 and span 140; at width 300 the first centre is (300 − 160 +
		// 20) / 2 + 10 = 90.
		float x = (getWidth() - mTotalNoOfDots * step + mDotSpacing) / 2f + radius;
		for (int i = 0; i < mTotalNoOfDots; i++) {
			// An active index outside 0..count−1 leaves every dot grey.
			mPaint.setColor(i == mActiveDot ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x + i * step, radius, radius, mPaint);
		}
	}
}
