/*
 * Builds one ViewPager page for each RefugePhoto in the supplied list. Each page shows the photo
 * with four buttons: back, info, flag and thumbs-up. The flag and thumbs-up buttons start enabled
 * or disabled according to the photo's string fields. Their click handlers pick a mapper pair
 * depending on whether the stored site id is -1. When a mapper reports completion, the handler
 * disables the button and writes "1" into the same list entry, so a page rebuilt later for that
 * position starts in the updated state. Each page is the inflated view itself, added to and
 * removed from the pager directly.
 */
package com.sydelin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.gson.RefugePhoto;
import com.sydelin.mappers.BlueGoosePhotoLikeMapper;
import com.sydelin.mappers.BlueGoosePhtoFlagMapper;
import com.sydelin.mappers.PhotoFlagMapper;
import com.sydelin.mappers.PhotoLikeMapper;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;

import java.util.ArrayList;

public class RefugePhotosPagerAdapter extends PagerAdapter {

    /**
     * Held by reference from the caller rather than copied. Completion callbacks write flag and
     * like results into its entries, and getCount reads its size on every call.
     */
    private ArrayList<RefugePhoto> mPhotosList;
    /**
     * Used to inflate pages, read preferences, build mappers and navigate, and the click handlers
     * keep using it after the page is built.
     */
    private Context mContext;

    public RefugePhotosPagerAdapter(ArrayList<RefugePhoto> photosList, Context context) {
        this.mPhotosList = photosList;
        this.mContext = context;
    }

    @Override
    public int getCount() {

        return mPhotosList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so the root's layout params from the XML are not applied
        // here; the view is attached to the pager near the end of this method.
        View viewItem = inflater.inflate(R.layout.new_pager_item_photo_detail, null);

        final ImageButton backButton = (ImageButton) viewItem.findViewById(R.id.photo_pager_back);
        final ImageButton pagerFlagImageButton = (ImageButton) viewItem.findViewById(R.id.photo_pager_flag);
        final ImageButton pagerThumbImageButton = (ImageButton) viewItem.findViewById(R.id.photo_pager_like);
        ImageButton infoButton = (ImageButton) viewItem.findViewById(R.id.photo_pager_info);
        final ImageView photoImageView = (ImageView) viewItem.findViewById(R.id.photo_pager_image_view);

        // A help value of "1" locks the thumbs-up button in its selected look, and any other value
        // leaves it clickable. getHelp() must not return null, or this line throws.
        if (mPhotosList.get(position).getHelp().equals("1")) {
            pagerThumbImageButton.setEnabled(false);
            pagerThumbImageButton.setClickable(false);
            pagerThumbImageButton.setBackgroundResource(R.drawable.thumbup_select);
        } else{
            pagerThumbImageButton.setEnabled(true);
            pagerThumbImageButton.setClickable(true);
            pagerThumbImageButton.setBackgroundResource(R.drawable.thumbup_disable);
        }

        // The flag drawable is set first because each branch below only changes the alpha of the
        // current background.
        pagerFlagImageButton.setBackgroundResource(R.drawable.flag_icon);
        // Flagging is blocked when the photo is already inappropriate or is featured, and the icon
        // is then drawn at alpha 75 of 255. Otherwise it accepts clicks and is drawn at 225.
        if (mPhotosList.get(position).getInappropriate().equals("1")) {
            pagerFlagImageButton.setEnabled(false);
            pagerFlagImageButton.setClickable(false);
            pagerFlagImageButton.getBackground().setAlpha(75);
        } else if (mPhotosList.get(position).getFeatured().equals("1")) {
            pagerFlagImageButton.setEnabled(false);
            pagerFlagImageButton.setClickable(false);
            pagerFlagImageButton.getBackground().setAlpha(75);
        } else{
            pagerFlagImageButton.setEnabled(true);
            pagerFlagImageButton.setClickable(true);
            pagerFlagImageButton.getBackground().setAlpha(225);
        }

        MyApplication.getInstance().loadImage(photoImageView, mPhotosList.get(position).getImageurl());

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.popBackStackFragment(mContext);
            }
        });

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the RefugePhoto at the position captured as final when this page was
                // built.
                Navigator.navigateToPhotoInformationFragment(mContext, mPhotosList.get(position));
            }
        });


        // On each tap, the photo id is sent with value 1 through BlueGoosePhtoFlagMapper when the
        // stored site id is not -1, and through PhotoFlagMapper otherwise. The button stays
        // enabled until the chosen mapper calls back.
        pagerFlagImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //call API to update flag value
                if (new PreferencesManager(mContext).getSiteId() != -1) {
                    BlueGoosePhtoFlagMapper.InAppropriatePhotoListener inAppropriatePhotoListener = new BlueGoosePhtoFlagMapper.InAppropriatePhotoListener() {
                        @Override
                        public void onTaskCompleted() {
                            pagerFlagImageButton.setEnabled(false);
                            pagerFlagImageButton.setClickable(false);
                            pagerFlagImageButton.getBackground().setAlpha(75);
                            // Recording the flag in the list entry means a page recreated for this
                            // position after destroyItem starts with flagging disabled.
                            mPhotosList.get(position).setInappropriate("1");

                        }
                    };
                    new BlueGoosePhtoFlagMapper(mContext).flagPhoto(mPhotosList.get(position).getId(), 1, inAppropriatePhotoListener);

                } else {

                    PhotoFlagMapper.InAppropriatePhotoListener inAppropriatePhotoListener = new PhotoFlagMapper.InAppropriatePhotoListener() {
                        @Override
                        public void onTaskCompleted() {
                            pagerFlagImageButton.setEnabled(false);
                            pagerFlagImageButton.setClickable(false);
                            pagerFlagImageButton.getBackground().setAlpha(75);
                            mPhotosList.get(position).setInappropriate("1");

                        }
                    };
                    new PhotoFlagMapper(mContext).flagPhoto(mPhotosList.get(position).getId(), 1, inAppropriatePhotoListener);
                }
            }
        });

        // Thumbs-up uses the same site-id split as flagging, with the like mappers and their
        // HelpFulPhotoListener callbacks.
        pagerThumbImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (new PreferencesManager(mContext).getSiteId() != -1) {
                    BlueGoosePhotoLikeMapper.HelpFulPhotoListener mHelpFulPhotoListener = new BlueGoosePhotoLikeMapper.HelpFulPhotoListener() {
                        @Override
                        public void onTaskCompleted() {
                            pagerThumbImageButton.setClickable(false);
                            pagerThumbImageButton.setEnabled(false);
                            pagerThumbImageButton.setBackgroundResource(R.drawable.thumbup_select);
                            // Written back so that the initial help check locks the button when
                            // this page is rebuilt.
                            mPhotosList.get(position).setHelp("1");
                        }
                    };
                    new BlueGoosePhotoLikeMapper(mContext).thumbsUpPhoto(mPhotosList.get(position).getId(), 1, mHelpFulPhotoListener);

                } else {
                    PhotoLikeMapper.HelpFulPhotoListener mHelpFulPhotoListener = new PhotoLikeMapper.HelpFulPhotoListener() {
                        @Override
                        public void onTaskCompleted() {
                            pagerThumbImageButton.setClickable(false);
                            pagerThumbImageButton.setEnabled(false);
                            pagerThumbImageButton.setBackgroundResource(R.drawable.thumbup_select);
                            mPhotosList.get(position).setHelp("1");
                        }
                    };
                    new PhotoLikeMapper(mContext).thumbsUpPhoto(mPhotosList.get(position).getId(), 1, mHelpFulPhotoListener);
                }
            }
        });

        ((ViewPager) container).addView(viewItem, 0);
        // The view itself is the page key, which is why isViewFromObject compares by identity and
        // destroyItem casts the object back to a View.
        return viewItem;
    }

    /**
     * Removes only the page view. The list entry keeps any flag or like recorded by the callbacks.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }


}
