/*
 * Map fragment that reports touch-downs and lifts on the map to a listener. onCreateView lays a
 * transparent, full-size TouchableWrapper over the view the superclass builds. The wrapper sees
 * each touch event first, calls the listener on down and up, then hands the event on so the map
 * still pans and zooms. The listener is given through setListener and read by the wrapper, an
 * inner class, on every down and up.
 */
package com.sydelin.ui.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class CustomMapFragment extends SupportMapFragment {

    private OnTouchListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {

        View layout = super.onCreateView(inflater, parent, savedInstanceState);

        // Added as the last child, the overlay sits on top of the map and gets touch events before
        // it.
        TouchableWrapper frameLayout = new TouchableWrapper(getActivity());
        frameLayout.setBackgroundColor(getResources().getColor(
                android.R.color.transparent));
        ((ViewGroup) layout).addView(frameLayout,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        return layout;
    }

    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }

    /**
     * Callback with no arguments, so it cannot tell a down from an up.
     */
    public interface OnTouchListener {
        void onTouch();
    }

    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Down and up both fire the same callback, so a tap calls it twice.
                    mListener.onTouch();
                    break;

                case MotionEvent.ACTION_UP:
                    mListener.onTouch();
                    break;

                default:
                    break;
            }
            //Pass the event to the next view.
            return super.dispatchTouchEvent(event);
        }

    }
}
