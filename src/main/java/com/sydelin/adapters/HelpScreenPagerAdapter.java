/*
 * Shows one page per drawable resource id in the given array inside a ViewPager, so the page count
 * is the array length. Each page is the help layout with that drawable in its image view. The
 * inflated view is returned as the page key, so isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package com.sydelin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.sydelin.R;

public class HelpScreenPagerAdapter extends PagerAdapter {
    private Context mContext;
    private int[] mImageArray;

    public HelpScreenPagerAdapter(Context context,int[] imageArray) {
        this.mContext = context;
        this.mImageArray=imageArray;
    }

    @Override
    public int getCount() {
        return this.mImageArray.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null parent means the root layout's own layout attributes are not applied; the
        // container supplies its defaults when the view is added.
        View itemView = inflater.inflate(R.layout.help_screen_view_pager_adapter, null);
        ImageView imageViewHelpScreen = (ImageView) itemView.findViewById(R.id.help_screen_view_pager_adapter_imageView);
        imageViewHelpScreen.setImageDrawable(ContextCompat.getDrawable(mContext, mImageArray[position]));
        // The page is found through the returned object, not by its child index, so inserting at
        // index 0 does not break lookup.
        container.addView(itemView, 0);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
