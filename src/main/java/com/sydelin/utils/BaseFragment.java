/*
 * Base fragment for screens that share a top bar, a bottom placeholder button and a background
 * frame. onViewCreated creates the preferences manager, finds the top-bar views and wires the menu
 * and game icons to click the matching buttons of the hosting MainActivity. It then loads the
 * background frame. The protected helpers let subclasses toggle the bottom bar and game icon, set
 * the title and hide the keyboard. They use the views found in initializeTopBar, and
 * setGameIconVisibility() also uses the preferences manager, so they are meant to run after
 * onViewCreated.
 */
package com.sydelin.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.ui.activities.MainActivity;

public class BaseFragment extends Fragment{
	private ImageButton mGameIconImageButton;
	private ImageView mGameIconSeparator;
	private TextView mFragmentNameTextView;
	private ImageButton mInvisibleBottomImageButton;
	private ImageView mBackgroundFrameImageView;
	private PreferencesManager mPreferencesManager;
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The manager must exist before setGameIconVisibility() reads the in-refuge flag.
		mPreferencesManager=new PreferencesManager(getActivity());
		initializeTopBar(view);
		setBackgroundImages();
	}
	
	/**
	 * Forwards the click to the activity's main menu button, so the top-bar icon acts like it. The
	 * host must be a MainActivity, or the cast throws.
	 */
	private View.OnClickListener mMenuIconClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ImageButton button=((MainActivity)getActivity()).getMainMenuButton();
			if(button!=null){
				button.performClick();
			}
		}
	};
	
	/**
	 * Same forwarding for the game icon, aimed at the activity's main game button.
	 */
	private View.OnClickListener mGameIconClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ImageButton button=((MainActivity)getActivity()).getMainGameButton();
			if(button!=null){
				button.performClick();
			}
		}
	};
	
	/**
	 * Views missing from the layout stay null, and listeners are attached only to the views found.
	 */
	protected void initializeTopBar(View view){
		ImageButton menuIconButton=(ImageButton)view.findViewById(R.id.top_bar_menu);
		mFragmentNameTextView=(TextView)view.findViewById(R.id.top_bar_name_text_view);
		mGameIconImageButton=(ImageButton)view.findViewById(R.id.top_bar_game_icon);
		mGameIconSeparator=(ImageView) view.findViewById(R.id.top_bar_game_icon_seperator);
		
		if(menuIconButton!=null){
			menuIconButton.setOnClickListener(mMenuIconClickListener);
		}
		
		if(mGameIconImageButton!=null){
			mGameIconImageButton.setOnClickListener(mGameIconClickListener);
		}
		
		mInvisibleBottomImageButton=(ImageButton)view.findViewById(R.id.bottom_invisible_image_button);		
		mBackgroundFrameImageView=(ImageView)view.findViewById(R.id.background_frame);
	}
	
	/**
	 * The bottom container is looked up in the activity's layout, not the fragment's. The
	 * placeholder button goes GONE along with the bar; for any other value it becomes INVISIBLE
	 * and keeps its space.
	 */
	protected void setBottomLayoutVisibility(int visibility){
		LinearLayout bottomContainer=(LinearLayout)getActivity().findViewById(R.id.bottom_container);
		if(bottomContainer!=null){
			bottomContainer.setVisibility(visibility);
		}
		if(mInvisibleBottomImageButton!=null){
			if(visibility == View.GONE){
				mInvisibleBottomImageButton.setVisibility(View.GONE);
			}else{
				mInvisibleBottomImageButton.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	protected void setGameIconVisibility(){
		// The preference is a string, and only "true" shows the icon; any other value hides it.
		if(mPreferencesManager.getIsInRefuge().equals("true")){
			setGameIconVisibility(View.VISIBLE);
		}else{
			setGameIconVisibility(View.GONE);
		}
	}
	
	protected void setGameIconVisibility(int visibility){
		if(mGameIconImageButton!=null){
			mGameIconImageButton.setVisibility(visibility);
			mGameIconSeparator.setVisibility(visibility);
		}
	}
	
	protected void setFragmentTitle(String title){
		if(mFragmentNameTextView!=null){
			mFragmentNameTextView.setText(title);
		}
	}
	
	protected void setBackgroundImages() {
		// Loads only when both the frame view and the application's background frame exist; the 0
		// and false go to loadImage as they stand.
		if (mBackgroundFrameImageView != null && MyApplication.getInstance().getBackgroundFrame() != null)
			MyApplication.getInstance().loadImage(mBackgroundFrameImageView, MyApplication.getInstance().getBackgroundFrame(), 0, false);

	}
	protected void hideSoftKeyboard() {
		InputMethodManager imm= (InputMethodManager)getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the keyboard only while the input method is active and a focused view with
				// a window token exists.
				if(imm.isActive() && getActivity().getCurrentFocus()!= null && getActivity().getCurrentFocus().getWindowToken() != null){
					imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
				}
	}
}
