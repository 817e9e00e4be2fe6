/*
 * Shows a full-screen clue image that the user dismisses by swiping from the right edge. When the
 * "isFrom" extra equals "howDoIPlayGame", the image is replaced with the how-to-play drawable;
 * otherwise the layout's own image stays.
 */
package com.sydelin.ui.activities;

import android.os.Bundle;
import android.widget.ImageView;

import com.sydelin.R;
import com.sydelin.swipeback.SwipeBackActivity;
import com.sydelin.swipeback.SwipeBackLayout;

public class ClueSwipeActivity extends SwipeBackActivity
{

    private ImageView clueImageView;
    private String from;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.next_clue_dialog);

        // Reads the extras before the image is chosen, because the choice depends on the from
        // field.
        getIntentExtras();

        clueImageView = (ImageView) findViewById(R.id.next_clue_swipe_image);

        // from is null when no "isFrom" extra was passed.
        if ("howDoIPlayGame".equals(from))
        {
            clueImageView.setImageDrawable(getResources().getDrawable(R.drawable.how_do_i_play_clue));
        }

        // Only a drag starting from the right edge dismisses the screen.
        setDragEdge(SwipeBackLayout.DragEdge.RIGHT);

    }

    private void getIntentExtras()
    {
        if (getIntent() != null && getIntent().hasExtra("isFrom"))
        {
            from = getIntent().getStringExtra("isFrom");
        }

    }

}
