/*
 * Shows a short correct-answer screen: a circle sized from the display width, the clue score in
 * the middle, and a sound when sound effects are enabled. The bottom layout is hidden while this
 * screen is visible and shown again when its view or the fragment is destroyed. A two-second timer
 * stops the sound and pops this fragment off the back stack under the tag "CorrectAnswerFragment".
 */
package com.sydelin.ui.fragments;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.sydelin.R;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.DisplayUtils;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;

import java.io.IOException;

public class CorrectAnswerFragment extends BaseFragment {

	private RelativeLayout mCorrectAnswerCircleRelativeLayout;
	private ImageView mCorrectAnswerLogoImageView;
	private TextView mTopTextView, mCenterTextView,  mBottomTextView;
	
	private PreferencesManager mPreferencesManager;
	private MediaPlayer mMediaPlayer;
	
	
	public CorrectAnswerFragment(){}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.correct_anwer, container, false);
		mPreferencesManager = new PreferencesManager(getActivity());
		
		viewInitilization(view);
		// Writes -1 as the question's total clue count when this screen opens.
		mPreferencesManager.updateGameQuestionTotalClues(-1);
		insertDataToViews();
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		setBottomLayoutVisibility(View.GONE);


	}
	
	private void viewInitilization(View view){
		mCorrectAnswerCircleRelativeLayout = (RelativeLayout) view.findViewById(R.id.correct_answer_screen_circle_layout);
		mCorrectAnswerLogoImageView = (ImageView) view.findViewById(R.id.correct_answer_imageView);
		
		mTopTextView = (TextView) view.findViewById(R.id.correct_answer_screen_top_textView);
		mCenterTextView = (TextView) view.findViewById(R.id.correct_answer_screen_center_textView);
		mBottomTextView = (TextView) view.findViewById(R.id.correct_answer_screen_bottom_textView);
		
	}

	private void insertDataToViews() {
		
		if(mPreferencesManager.getSoundEffect())
			playAudio();
		
		// All sizes below scale with the display width; on a 1080-pixel display the top and bottom
		// text get 27, the center text 90, and the center margins -38 (integer division).
		int mWidth = 	new DisplayUtils(getActivity()).getDisplayWidth();
		// A square whose side equals the display width, 20 pixels below the top.
		LayoutParams params = new RelativeLayout.LayoutParams(mWidth, mWidth);
		params.setMargins(0, 20, 0, 0);
		mCorrectAnswerCircleRelativeLayout.setLayoutParams(params);
		
		mTopTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mWidth / 40);
		mCenterTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mWidth / 12);
		mBottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mWidth / 40);
		
		mTopTextView.setIncludeFontPadding(false);
		mCenterTextView.setIncludeFontPadding(false);
		mBottomTextView.setIncludeFontPadding(false);
		
		LinearLayout.LayoutParams centerTextViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Negative top and bottom margins pull the large center number closer to the smaller lines
		// above and below it.
		centerTextViewParams.setMargins(0, -mWidth/28, 0, -mWidth/28);
		centerTextViewParams.gravity = Gravity.CENTER_HORIZONTAL;
		mCenterTextView.setLayoutParams(centerTextViewParams);
		
		LinearLayout.LayoutParams bottomTextViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		bottomTextViewParams.setMargins(0, 0, 0,mWidth / 28);
		mBottomTextView.setLayoutParams(bottomTextViewParams);
		
		
		LayoutParams imageParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// For a 1080-pixel width the logo is placed 270 from the left and 480 from the top.
		imageParams.setMargins(mWidth/4, mWidth/2-30, 0, 0);
		mCorrectAnswerLogoImageView.setLayoutParams(imageParams);
		
		
		mCenterTextView.setText(""+mPreferencesManager.getCluesScore());
		// Starts the close timer only after the views are filled, so the screen shows for two
		// seconds from creation.
		timerToCloseCurrentFragment();
	}

	private void timerToCloseCurrentFragment() {
		 // With both the length and the interval at 2000 ms, only onFinish matters, since onTick
		 // is empty.
		 new CountDownTimer(2000, 2000) {

		     public void onTick(long millisUntilFinished) {
		     
		     }

		     public void onFinish() {
		    	
		    	 // The sound is stopped and released before navigation, so playback does not
		    	 // continue after the screen closes.
		    	 stop();
		    	 Navigator.popBackStackFragment(getActivity(), "CorrectAnswerFragment");
		     }
		  }.start();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Restores the bottom layout hidden in onViewCreated; it is done here and in onDestroyView
		// so that whichever runs still brings it back.
		setBottomLayoutVisibility(View.VISIBLE);
	}
	@Override
	
	public void onDestroyView() {
		super.onDestroyView();
		setBottomLayoutVisibility(View.VISIBLE);
	}
	
	public void playAudio(){
		mMediaPlayer = new MediaPlayer();
		try 
		{
			AssetFileDescriptor descriptor = getActivity().getAssets().openFd("correctAnswer.mp3");
			// The asset is read through its file descriptor with an offset and length; the
			// descriptor is closed after setDataSource, and prepare() runs synchronously before
			// start().
			mMediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),descriptor.getLength());
			descriptor.close();
			mMediaPlayer.prepare();
			mMediaPlayer.setLooping(false);
			mMediaPlayer.start();
			mMediaPlayer.setVolume(10, 10);
		}
		catch (IOException e) {
			// A missing or unreadable asset is only logged, and the screen still shows without
			// sound.
			e.printStackTrace();
		}
	}
	
	public void stop()
	{
		// The player is released and set to null, so a second call, or a call when sound was off,
		// does nothing.
		if(mMediaPlayer != null)
		{
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

}
