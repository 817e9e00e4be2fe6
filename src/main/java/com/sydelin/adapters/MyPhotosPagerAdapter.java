/*
 * Builds full-screen pages, one per MyPhotos entry, for a ViewPager that shows the user's own
 * photos. instantiateItem inflates a fresh page, picks at most one status badge, shows the like
 * count, loads the image through MyApplication, wires the back and info buttons to Navigator, then
 * adds the page to the pager and returns it as its key. isViewFromObject and destroyItem depend on
 * that key being the page view itself. The list is held by reference, so its current size is what
 * getCount reports.
 */
package com.sydelin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.MyPhotos;
import com.sydelin.utils.Navigator;

import java.util.ArrayList;

public class MyPhotosPagerAdapter extends PagerAdapter {

    private ArrayList<MyPhotos> mPhotosList;
    private Context mContext;

    /**
     * Stores the list and context as given; the context must supply a layout inflater and is what
     * Navigator receives on button taps.
     */
    public MyPhotosPagerAdapter(ArrayList<MyPhotos> photosList, Context context) {
        this.mPhotosList = photosList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mPhotosList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new page is inflated for every position with no parent, so pages are never reused
        // here.
        View itemView = inflater.inflate(R.layout.new_pager_item_my_photo_detail, null);

        ImageButton backImageButton = (ImageButton) itemView.findViewById(R.id.photo_pager_back);
        ImageButton flagImageButton = (ImageButton) itemView.findViewById(R.id.photo_pager_flag);
        ImageView flagSeperatorImageView = (ImageView) itemView.findViewById(R.id.photo_pager_flag_separator);

        TextView likesTextView = (TextView) itemView.findViewById(R.id.photo_pager_likes_count_text_view);
        ImageButton infoImageButton = (ImageButton) itemView.findViewById(R.id.photo_pager_info);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.photo_pager_image_view);


        // Badges are checked in a fixed priority: remove, then inappropriate, then contest 1
        // (upload badge), then contest 2 (award ribbon). For example, remove 0, inappropriate 1
        // and contest 2 shows the inappropriate badge. With none set, the flag button and its
        // separator are GONE, so they take no space.
        if (mPhotosList.get(position).getRemove() == 1) {
            flagImageButton.setVisibility(View.VISIBLE);
            flagSeperatorImageView.setVisibility(View.VISIBLE);
            flagImageButton.setBackgroundResource(R.drawable.contest_remove_badge);
        } else if (mPhotosList.get(position).getInappropriate() == 1) {
            flagImageButton.setVisibility(View.VISIBLE);
            flagSeperatorImageView.setVisibility(View.VISIBLE);
            flagImageButton.setBackgroundResource(R.drawable.contest_inappropriate_badge);
        } else if (mPhotosList.get(position).getContest() == 1) {
            flagImageButton.setVisibility(View.VISIBLE);
            flagSeperatorImageView.setVisibility(View.VISIBLE);
            flagImageButton.setBackgroundResource(R.drawable.contest_upload_badge);
        } else if (mPhotosList.get(position).getContest() == 2) {
            flagImageButton.setVisibility(View.VISIBLE);
            flagSeperatorImageView.setVisibility(View.VISIBLE);
            flagImageButton.setBackgroundResource(R.drawable.award_ribbon);
        } else {
            flagImageButton.setVisibility(View.GONE);
            flagSeperatorImageView.setVisibility(View.GONE);
        }
        // The empty-string concatenation turns the count into text before it reaches setText.
        likesTextView.setText("" + mPhotosList.get(position).getLikesCount());
        MyApplication.getInstance().loadImage(imageView, mPhotosList.get(position).getImageUrl());
        backImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.popBackStackFragment(mContext);
            }
        });

        infoImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured from instantiateItem, so the tap opens the photo this page
                // was built for.
                Navigator.navigateToMyPhotoInformationFragment(mContext, mPhotosList.get(position));
            }
        });
        ((ViewPager) container).addView(itemView, 0);
        // Returning the page view itself, just added at index 0, makes it the key that
        // isViewFromObject compares by identity and destroyItem removes.
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
