/*
 * Shows a swipeable pager of site photos, opened at a given photo, with a title chosen by the
 * screen that opened it. onCreateView reads the source name, photo list and start index from the
 * arguments. onViewCreated builds the pager from them, and onStart sets the title.
 */
package com.sydelin.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.sydelin.R;
import com.sydelin.adapters.RefugePhotosPagerAdapter;
import com.sydelin.gson.RefugePhoto;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.PreferencesManager;

import java.util.ArrayList;

public class PhotoDetailsFragment extends BaseFragment{

    private PreferencesManager          mPreferencesManager;
    private ViewPager                   mViewPager;
    private ArrayList<RefugePhoto>      mPhotoList;
    private String                      mIsFrom;
    private int                         mPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPreferencesManager         = new PreferencesManager(getActivity());

        // The arguments bundle is used without a null check, so callers must supply one. Each
        // missing key falls back to a default.
        Bundle bundle               = getArguments();

        if(bundle.containsKey("isFrom")){
            mIsFrom = bundle.getString("isFrom");
        }
        else{
            mIsFrom = "";
        }

        if(bundle.containsKey("arraylist")){
            // A missing list gives an empty pager rather than a null list.
            mPhotoList              = bundle.getParcelableArrayList("arraylist");
        }
        else{
            mPhotoList              = new ArrayList<RefugePhoto>();
        }

        if(bundle.containsKey("currentPosition")){
            mPosition               = bundle.getInt("currentPosition");
        }
        else{
            // The default start index of 0 shows the first photo.
            mPosition               = 0;
        }

        return inflater.inflate(R.layout.new_fragment_photo_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initializeTopBar(view);
        findView                    (view);
        setAdapter                  ();
    }

    /**
     * find all the views
     *
     * @param view
     */
    private void findView(View view) {
        mViewPager                  = (ViewPager) view.findViewById(R.id.photo_detail_view_pager);
        // The gap between pages is in pixels, so it does not scale with screen density.
        mViewPager                  .setPageMargin(15);
    }

    /**
     * Set up the picture adapter with the images and current position
     */
    private void setAdapter() {
        RefugePhotosPagerAdapter mRefugePhotosPagerAdapter  = new RefugePhotosPagerAdapter(mPhotoList , getActivity());
        mViewPager                                          .setAdapter(mRefugePhotosPagerAdapter);
        // Must follow setAdapter, because the pager can only move to a page its adapter provides.
        mViewPager                                          .setCurrentItem(mPosition);

    }

    @Override
    public void onStart() {
        super.onStart();
        setBottomLayoutVisibility(View.VISIBLE);
        setGameIconVisibility();

        // Any other source value, including the empty default, leaves the title as it was.
        if(mIsFrom.equals("NearByPhotosFragment")){
            setFragmentTitle(getString(R.string.near_by_photos));
        }
        else if(mIsFrom.equals("RefugeWidePhotosFragment")) {
            setFragmentTitle(getString(R.string.refuge_photos));
        }
        else if(mIsFrom.equals("BlueGooseSiteWidePhotosFragment")){
            setFragmentTitle(getString(R.string.blue_goose_site_photos));
        }
    }
}
