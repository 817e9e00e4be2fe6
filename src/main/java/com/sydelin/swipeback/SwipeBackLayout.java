/*
 * ViewDragHelper does the touch work: the layout passes it every intercept check and touch event,
 * and DragCallback decides capture, clamps the child's left and picks the settle target on
 * release. The settle then runs frame by frame through computeScroll, and every position change
 * reaches the optional listener as a share of the width.
 */
package com.sydelin.swipeback;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Holds one child that can be dragged sideways away from the drag edge. Released past a third of
 * the width (or flung that way) it slides off and the hosting activity finishes; otherwise it
 * slides back.
 */
public class SwipeBackLayout extends ViewGroup {

    public enum DragEdge {
        RIGHT
    }

    public interface SwipeBackListener {
        void onViewPositionChanged(float fractionAnchor, float fractionScreen);
    }

    private final ViewDragHelper mDragHelper;
    private DragEdge mDragEdge = DragEdge.RIGHT;
    private SwipeBackListener mSwipeBackListener;

    public SwipeBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setDragEdge(DragEdge dragEdge) {
        mDragEdge = dragEdge;
    }

    public void setOnSwipeBackListener(SwipeBackListener listener) {
        mSwipeBackListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever their mode, then gives every child exactly that size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A drag in progress keeps its offset through a new layout pass.
            int left = child.getLeft();
            child.layout(left, 0, left + getWidth(), getHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the rest of the gesture here, so the helper sees each move and the
        // release.
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances the settle started in onViewReleased; while it reports more to do, another
        // frame is requested.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Any child is captured while the edge is RIGHT, the only DragEdge.
            return mDragEdge == DragEdge.RIGHT;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper count a horizontal move past the touch slop as a
            // drag.
            return getWidth();
        }

        /**
         * From the right edge the child only moves left, up to its full width.
         */
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // For width 1080: left 50 gives 0, -400 stays -400, and -1200 gives -1080.
            return Math.max(-getWidth(), Math.min(0, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Both listener values get the same share; left -540 on width 1080 gives 0.5.
            float fraction = Math.abs(left) / (float) getWidth();
            if (mSwipeBackListener != null) {
                mSwipeBackListener.onViewPositionChanged(fraction, fraction);
            }
            // Clamping and the close target make exactly -width reachable; the context must be an
            // Activity for this cast.
            if (left == -getWidth()) {
                ((Activity) getContext()).finish();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any leftward fling closes. Otherwise the threshold is -width / 3 in integer
            // division, -360 for width 1080, so left -400 closes and -300 slides back.
            boolean close = xvel < 0 || releasedChild.getLeft() < -getWidth() / 3;
            mDragHelper.settleCapturedViewAt(close ? -getWidth() : 0, 0);
            // The redraw starts the computeScroll loop toward the target.
            invalidate();
        }
    }
}
