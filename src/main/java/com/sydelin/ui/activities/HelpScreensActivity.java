/*
 * Shows a four-page tutorial pager with a dot indicator and marks the help as shown as soon as the
 * screen is created. "Skip" goes straight to the main activity and passes along the intent that
 * launched this screen. "Got it" moves forward one page, or goes to the main activity from the
 * last page. Page changes keep the active dot and the image on the got-it button in step.
 */
package com.sydelin.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import com.sydelin.R;
import com.sydelin.adapters.HelpScreenPagerAdapter;
import com.sydelin.app.MyApplication;
import com.sydelin.ui.widgets.DotsPageIndicator;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;

public class HelpScreensActivity extends Activity implements View.OnClickListener
{

    private ViewPager mHelpScreensPager;
    private DotsPageIndicator mHelpScreenPageIndicator;
    private ImageButton mSkipImageButton, mGotitImageButton;

    private PreferencesManager mPreferencesManager;

    /**
     * The page count and the last-page index in onPageSelected come from this array's length. The
     * last-page check in onClick uses index 3, which matches these four entries.
     */
    private int[] mImageArray = {R.drawable.tutorial_1, R.drawable.tutorial_2, R.drawable.tutorial_3, R.drawable.tutorial_4};

    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_pager);

        MyApplication.getInstance().setCurrentActivityContext(this);

        mContext = this;

        initializeVariablesAndViews();
        insertingDataToViews();
        addingListnersToViews();

        // The flag is saved before the user has seen any page beyond the first.
        mPreferencesManager.updateIsHelpShown(true);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MyApplication.getInstance().setCurrentActivityContext(this);
        // mContext is refreshed on resume because the navigation calls in onClick use it.
        mContext = this;
    }

    private void initializeVariablesAndViews()
    {
        mPreferencesManager = new PreferencesManager(this);

        mHelpScreensPager = (ViewPager) findViewById(R.id.help_screens_viewPager);
        mHelpScreenPageIndicator = (DotsPageIndicator) findViewById(R.id.help_screen_circleIndicator);

        mSkipImageButton = (ImageButton) findViewById(R.id.help_screen_skip_imageButton);
        mGotitImageButton = (ImageButton) findViewById(R.id.help_screen_gotit_imageButton);

    }

    private void insertingDataToViews()
    {
        // The adapter gets the app-wide current activity context, which onCreate set to this
        // activity just before.
        HelpScreenPagerAdapter help_screenPagerAdapter = new HelpScreenPagerAdapter(MyApplication.getInstance().getCurrentActivityContext(), mImageArray);
        mHelpScreensPager.setAdapter(help_screenPagerAdapter);

        mHelpScreenPageIndicator.setTotalNoOfDots(mImageArray.length);
        mHelpScreenPageIndicator.setActiveDot(0);
        mHelpScreenPageIndicator.setDotSpacing(10);
    }


    private void addingListnersToViews()
    {
        mSkipImageButton.setOnClickListener(this);
        mGotitImageButton.setOnClickListener(this);
        mHelpScreensPager.addOnPageChangeListener(mPageChangeListener);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.help_screen_skip_imageButton:

                // Passing the launching intent lets its extras reach the main activity.
                Navigator.navigateToMainActivity(mContext, getIntent());
                break;

            case R.id.help_screen_gotit_imageButton:
                if (mHelpScreensPager.getCurrentItem() == 3)
                {
                    Navigator.navigateToMainActivity(mContext, getIntent());
                }
                else
                {
                    // Moving the page fires onPageSelected, which updates the dot and the button
                    // image.
                    mHelpScreensPager.setCurrentItem(mHelpScreensPager.getCurrentItem() + 1);
                }

                break;
        }
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener()
    {
        @Override
        public void onPageScrolled(int i, float v, int i1)
        {

        }

        @Override
        public void onPageSelected(int i)
        {
            mHelpScreenPageIndicator.setActiveDot(i);

            // The last index is length - 1, which is 3 here. Only that page shows the help_good
            // image; every other page shows help_gotit.
            if (i == mImageArray.length - 1)
            {
                mGotitImageButton.setBackgroundResource(R.drawable.help_good);
            }
            else
            {
                mGotitImageButton.setBackgroundResource(R.drawable.help_gotit);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i)
        {

        }
    };
}
