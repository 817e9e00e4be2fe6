/*
 * Shows a brief wrong-answer screen that closes itself. When sound effects are enabled it plays a
 * honk sound from the assets. It sizes its circle and texts from the display width, and after two
 * seconds stops the sound and pops itself off the back stack under the tag "WrongAnswerFragment".
 * The bottom layout is hidden while the screen shows and made visible again when its view or the
 * fragment is destroyed.
 */
package com.sydelin.ui.fragments;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydelin.R;
import com.sydelin.utils.BaseFragment;
import com.sydelin.utils.DisplayUtils;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;

import java.io.IOException;

public class WrongAnswerFragment extends BaseFragment{
    private MediaPlayer mMediaPlayer;
    private TextView mNopeTextView,mCenterTextView;
    private RelativeLayout mWrongAnswerCircleRelativeLayout;
    private PreferencesManager mPreferencesManager;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wrong_answer, container, false);
        mPreferencesManager = new PreferencesManager(getActivity());
        viewInitialization(view);
        if (mPreferencesManager.getSoundEffect())
        {
            // The sound starts in onCreateView, before the view is returned.
            wrongAnswerAlertPlayAudio();
        }
        viewHandling();
        // The close timer starts at creation, so the screen always lasts about two seconds.
        fragmentClose();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setBottomLayoutVisibility(View.GONE);
    }

    private void viewInitialization(View view)
    {
        mNopeTextView=(TextView) view.findViewById(R.id.wrong_answer_nope_textView);
        mCenterTextView=(TextView) view.findViewById(R.id.wrong_answer_center_textView);
        mWrongAnswerCircleRelativeLayout = (RelativeLayout) view.findViewById(R.id.wrong_answer_screen_circle_layout);
    }
    private void viewHandling()
    {
        DisplayUtils displayUtils=new DisplayUtils(getActivity());
        int displayWidth=displayUtils.getDisplayWidth();
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(displayWidth, displayWidth);
        // For a width of 1080 the circle is 1080 square with a bottom margin of -360, so it
        // overlaps the image below it.
        relativeParams.setMargins(0, 0, 0, -(displayWidth / 3));
        relativeParams.addRule(RelativeLayout.ABOVE,R.id.wrong_answer_imageView);
        mWrongAnswerCircleRelativeLayout.setLayoutParams(relativeParams);
        // Text sizes are in sp but derived from the width in pixels. A width of 1080 gives 72 sp
        // for the heading and 33 sp for the centre text, with 270 px of bottom padding.
        mNopeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, displayWidth / 15);
        mCenterTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (displayWidth / 30) - 3);
        mCenterTextView.setPadding(0, 0, 0, (displayWidth / 4));
    }
    private void fragmentClose()
    {
        // Interval and total are both 2000 ms, so onTick does no work and only onFinish matters.
        new CountDownTimer(2000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

               stop();
                // The fragment may already be detached when the timer fires, in which case the pop
                // is skipped.
                if (getActivity() != null) {
                    Navigator.popBackStackFragment(getActivity(), "WrongAnswerFragment");
                }

            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both teardown callbacks restore the bottom layout hidden in onViewCreated.
        setBottomLayoutVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setBottomLayoutVisibility(View.VISIBLE);
    }

    /**
     * plays the wrong answer alert sound from the assets.
     */
    public void wrongAnswerAlertPlayAudio() {
        mMediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor afd = getActivity().getAssets().openFd("IncorrectGooseHonkfreesfx.mp3");
            mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mMediaPlayer.prepare();
            mMediaPlayer.setLooping(false);
            mMediaPlayer.start();
            mMediaPlayer.setVolume(10, 10);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * stops the playing sound.
     */
    public void stop() {
        // Releasing and nulling the player makes any later stop call a no-op.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

}
