/*
 * Displays a swipeable pager over a list of the user's photos passed in the arguments, opening at
 * a chosen index. The arguments are read in onCreateView, with a default for any missing key, and
 * onViewCreated builds the pager once the views exist.
 */
package com.sydelin.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.sydelin.R;
import com.sydelin.adapters.MyPhotosPagerAdapter;
import com.sydelin.db.dao.MyPhotos;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.PreferencesManager;

import java.util.ArrayList;

public class MyProfilePhotoDetailsFragment extends BaseFragment {

    private ViewPager mViewPager;
    private ArrayList<MyPhotos> mPhotoList;
    private int mPosition;
    private String  mIsFrom;
    private PreferencesManager mPreferencesManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPreferencesManager = new PreferencesManager(getActivity());
        // Missing keys fall back to an empty string, an empty list and position 0, but the bundle
        // itself must exist.
        Bundle bundle = this.getArguments();
        if (bundle.containsKey("isFrom"))
            mIsFrom = bundle.getString("isFrom");
        else
            mIsFrom = "";
        if (bundle.containsKey("arraylist"))
            mPhotoList = bundle.getParcelableArrayList("arraylist");
        else
            mPhotoList = new ArrayList<>();
        if (bundle.containsKey("currentPosition"))
            mPosition = bundle.getInt("currentPosition");
        else
            mPosition = 0;

        return inflater.inflate(R.layout.new_fragment_photo_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeTopBar(view);
        findView(view);
        setAdapter();
    }

    private void setAdapter() {
        MyPhotosPagerAdapter adapter = new MyPhotosPagerAdapter(mPhotoList, getActivity());
        mViewPager.setAdapter(adapter);
        // Must follow setAdapter so that the index refers to the loaded pages.
        mViewPager.setCurrentItem(mPosition);
    }

    private void findView(View view) {
        mViewPager = view.findViewById(R.id.photo_detail_view_pager);
        // The gap between pages is in pixels, not dp, so its visual size varies with screen
        // density.
        mViewPager.setPageMargin(15);
    }

    @Override
    public void onStart() {
        super.onStart();
        setBackgroundImages();
        setBottomLayoutVisibility(View.VISIBLE);
        setGameIconVisibility();
        setFragmentTitle(getString(R.string.my_photos));
    }


}
