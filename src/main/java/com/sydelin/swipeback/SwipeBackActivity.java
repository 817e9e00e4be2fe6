/*
 * Wraps each activity's layout in a SwipeBackLayout placed over a dark semi-transparent shadow
 * view, and fades that shadow as the layout reports being dragged. setContentView must run before
 * setDragEdge or getSwipeBackLayout, because the layout and shadow are only created there.
 */
package com.sydelin.swipeback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.sydelin.R;

public class SwipeBackActivity extends AppCompatActivity implements SwipeBackLayout.SwipeBackListener {

    private SwipeBackLayout swipeBackLayout;
    private ImageView ivShadow;

    @Override
    public void setContentView(int layoutId) {
        // The container is set first so that swipeBackLayout exists before the inflated view is
        // added to it.
        super.setContentView(getContainer());
        View view = LayoutInflater.from(this).inflate(layoutId, null);
        swipeBackLayout.addView(view);
    }

    private View getContainer() {
        RelativeLayout container = new RelativeLayout(this);
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.setOnSwipeBackListener(this);
        ivShadow = new ImageView(this);
        ivShadow.setBackgroundColor(getResources().getColor(R.color.black_p50));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The shadow is added first so it draws beneath the swipe layout and shows as the content
        // slides away.
        container.addView(ivShadow, params);
        container.addView(swipeBackLayout);
        return container;
    }

    public void setDragEdge(SwipeBackLayout.DragEdge dragEdge) {
        swipeBackLayout.setDragEdge(dragEdge);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    @Override
    public void onViewPositionChanged(float fractionAnchor, float fractionScreen) {
        // At fractionScreen 0 the alpha is 1 (full shadow); at 0.5 it is 0.5, reaching 0 when
        // fully dragged off.
        ivShadow.setAlpha(1 - fractionScreen);
    }
}
