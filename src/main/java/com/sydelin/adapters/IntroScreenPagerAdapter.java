package com.sydelin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.sydelin.R;

/**
 * An adapter class for the intro screen view pager.
 *
 */
public class IntroScreenPagerAdapter extends PagerAdapter {
    private Context mContext;
    private int[] layoutArray;

    /**
     * Constructor of the adapter class
     *
     * @param context
     * @param layoutArray
     */
    public IntroScreenPagerAdapter(Context context, int[] layoutArray) {
        this.mContext = context;
        this.layoutArray = layoutArray;
    }

    /**
     * Counts the number of items in a collection.
     *
     * @return
     */
    @Override
    public int getCount() {
        return layoutArray.length;
    }

    /**
     * Overridden method of the base class.
     * Fulfills the requirement to maintain object reference to layout view.
     *
     * @param view
     * @param object
     * @return
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Overridden method of the base. Populates an item of a collection into associated view.
     *
     * @param container
     * @param position
     * @return
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each position inflates its own layout resource. Passing false with the container keeps
        // the layout params and leaves adding the view to the next line.
        View layout = inflater.inflate(layoutArray[position], container, false);
        container.addView(layout, 0);
        // Every intro layout must contain a tv_title view, or setText throws a
        // NullPointerException.
        String title = mContext.getString(R.string.app_name).toUpperCase();
        TextView tv_title = layout.findViewById(R.id.tv_title);
        tv_title.setText(title);
        return layout;
    }

    /**
     * Overridden method of the base class.
     * Removes the page view from the container.
     *
     * @param container
     * @param position
     * @param object
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
