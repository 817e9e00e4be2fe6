/*
 * Shows field tips in a RecyclerView feed, each row with an optional photo, a thumbs-up state, the
 * refuge it was spotted at, a time and distance line and an optional description. ViewHolder
 * forwards row and thumb taps, with the adapter position, to the single mClicksListener. A like
 * goes through one of two mappers, depending on the tip's blue goose flag, and its completion
 * callback updates the database, marks the in-memory tip helpful and rebinds that row. setLocation
 * supplies the position that buildTimeString measures distance from.
 */
package com.sydelin.adapters;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.operations.NationalWideSightingsOperations;
import com.sydelin.gson.FieldTip;
import com.sydelin.mappers.BlieGooseFieldTipLikeMapper;
import com.sydelin.mappers.FieldTipLikeMapper;
import com.sydelin.ui.widgets.CustomEllipsisTextView;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;
import com.sydelin.utils.RecyclerArrayAdapter;

public class NationalSightingsFeedAdapter extends RecyclerArrayAdapter<FieldTip, NationalSightingsFeedAdapter.ViewHolder> {

    private Context mContext;
    private PreferencesManager mPreferencesManager;
    /**
     * Current device location used for the distance text; null means rows show the time only.
     */
    private Location location;


    public NationalSightingsFeedAdapter(Context context) {
        this.mContext = context;
        this.mPreferencesManager = new PreferencesManager(context);
    }

    /**
     * One listener instance is shared by every ViewHolder this adapter creates.
     */
    private ViewHolder.ViewHolderClicks mClicksListener = new ViewHolder.ViewHolderClicks() {
        @Override
        public void likeClicked(final int position) {

            // getAdapterPosition gives -1 when the holder no longer maps to an item, so negative
            // positions are dropped, as are a missing context or item.
            if (mContext == null || position < 0 || getItem(position) == null)
                return;

            //if the tip is a blue goose tip, like it through the blue goose mapper
            if (getItem(position).getIsBlueGoose() != null && getItem(position).getIsBlueGoose().equals("1")) {

                // Runs after the mapper reports success; it re-reads the tip at the captured
                // position, records it as helpful in the database and in memory, then rebinds the
                // row so the selected thumb shows.
                BlieGooseFieldTipLikeMapper.HelpFulFieldTipListener helpFulFieldTipListener = new BlieGooseFieldTipLikeMapper.HelpFulFieldTipListener() {
                    @Override
                    public void onTaskCompleted() {
                        //On onlike click success update the original DB
                        NationalWideSightingsOperations nationalWideSightingsOperations = new NationalWideSightingsOperations(mContext);
                        nationalWideSightingsOperations.updateIsHelpFulInDb(getItem(position));
                        // Notify the adapter item changed
                        FieldTip mPicture = getItem(position);
                        mPicture.setHelpful("1");
                        notifyItemChanged(position);
                    }
                };

                BlieGooseFieldTipLikeMapper fieldTip = new BlieGooseFieldTipLikeMapper(mContext);
                // Blue goose tips go through their own mapper, which takes only the tip id, the
                // value 1 and the callback.
                fieldTip.thumbsUpFieldTip(getItem(position).getId(), 1,helpFulFieldTipListener);
            } else {
                // Ordinary tips are liked only when helpful is present and not "1"; a null helpful
                // value makes the tap do nothing.
                if (getItem(position).getHelpful() != null && !getItem(position).getHelpful().equals("1")) {

                    FieldTipLikeMapper.HelpFulFieldTipListener helpFulFieldTipListener = new FieldTipLikeMapper.HelpFulFieldTipListener() {
                        @Override
                        public void onTaskCompleted() {
                            //On onlike click success update the original DB
                            NationalWideSightingsOperations nationalWideSightingsOperations = new NationalWideSightingsOperations(mContext);
                            nationalWideSightingsOperations.updateIsHelpFulInDb(getItem(position));
                            // Notify the adapter item changed
                            FieldTip detailedFieldTip = getItem(position);
                            detailedFieldTip.setHelpful("1");
                            notifyItemChanged(position);
                        }
                    };

                    // The refuge id defaults to 1; a project id such as "12" gives 12, and a
                    // non-numeric one makes parseInt throw NumberFormatException.
                    int refugeId = 1;
                    if (getItem(position).getProjectId() != null) refugeId = Integer.parseInt(getItem(position).getProjectId());

                    FieldTipLikeMapper fieldTip = new FieldTipLikeMapper(mContext);
                    fieldTip.thumbsUpFieldTip(getItem(position).getId(), refugeId, 1, helpFulFieldTipListener);
                }
            }
        }

        @Override
        public void layoutClicked(final int position) {

            if (mContext == null || position < 0 || getItem(position) == null)
                return;

            Navigator.navigateToDetailedFieldTipFragent(mContext,getItem(position),"FieldTipListFragment");

        }
    };

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflating against the parent without attaching keeps the row layout's own params while
        // leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_national_wide_sightings, parent, false);
        return new ViewHolder(view, mClicksListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // A null or empty image url hides the image view, so a recycled row does not show an
        // earlier tip's photo.
        if (getItem(position).getImageurl() != null && !getItem(position).getImageurl().equals("")) {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            MyApplication.getInstance().loadImage(viewHolder.imageView, getItem(position).getImageurl());
        } else {
            viewHolder.imageView.setVisibility(View.GONE);
        }


        //check for is helpful key , if "0" -> user not liked else -> clicked the thumbsUp imagebutton
        if (getItem(position).getHelpful() != null && getItem(position).getHelpful().equals("1")) {
            // A liked tip's thumb is made unclickable so it cannot be liked again from the row;
            // the else branch restores clickability when a recycled row shows an unliked tip.
            viewHolder.likeImageView.setClickable(false);
            viewHolder.likeImageView.setImageResource(R.drawable.thumbup_select);
        } else {
            viewHolder.likeImageView.setClickable(true);
            viewHolder.likeImageView.setImageResource(R.drawable.thumbup_disable);
        }

        //set refuge Name
        String spottedAt = mContext.getString(R.string.spotted_at) + " " + getItem(position).getRefugeName();
        viewHolder.refugeNameTextView.setText(spottedAt);

        viewHolder.timeTextView.setText(buildTimeString(getItem(position),mContext,location));

        //check for description
        if (getItem(position).getDescription() != null && !getItem(position).getDescription().equals("")) {
            viewHolder.customEllipsisTextView.setVisibility(View.VISIBLE);
            viewHolder.customEllipsisTextView.setText(getItem(position).getDescription());
        } else {
            viewHolder.customEllipsisTextView.setVisibility(View.GONE);
        }

    }

    //builds the posted time and, when a location is known, the distance from here
    public static String buildTimeString(FieldTip fieldTip, Context context, Location location) {
        // The result reads "<time>, <distance> <from here text>", with the distance in metric
        // units or miles depending on the stored preference.
        StringBuilder timeString = new StringBuilder();
        // Reads the units preference on each call; true selects metres or kilometres, false
        // selects miles.
        Boolean isMetric = new PreferencesManager(context).getUnitsOfMeasure();

        if (fieldTip.getPostedOn() != null && !fieldTip.getPostedOn().equals("")) {
            // postedOn is parsed with the pattern yyyy-MM-dd HH:mm:ss before being turned into a
            // time string.
            timeString.append(GenericMethods.getTimeString(GenericMethods.getDate(fieldTip.getPostedOn(), "yyyy-MM-dd HH:mm:ss"), context));
        }

        if (location != null) {
            // The tip's lat and lon strings go through Double.parseDouble, which throws on null or
            // non-numeric text.
            float distance = MyApplication.getDistance(location.getLatitude(), location.getLongitude(),
                    Double.parseDouble(fieldTip.getLat()), Double.parseDouble(fieldTip.getLon()));
            timeString.append(", " + (isMetric.booleanValue() ? GenericMethods.getDistanceInMtsKms(distance, context)
                    : GenericMethods.getDistanceInMiles(distance, context)) + " " + context.getString(R.string.from_here));
        }

        return timeString.toString();
    }



    /**
     * Holds the row's views and turns taps on the whole row or on the thumb into calls on
     * ViewHolderClicks with the current adapter position.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        //Declare the reference variables for the fields inside the view of row layout file
        public LinearLayout itemLayout;
        public CustomEllipsisTextView customEllipsisTextView;
        public ImageView imageView, likeImageView;
        public TextView refugeNameTextView, timeTextView;
        private ViewHolderClicks mViewHolderClicks;

        public ViewHolder(View itemView, ViewHolderClicks viewHolderClicks) {
            super(itemView);
            //accessing the fields inside the view of row layout file using the view passed in the constructor
            mViewHolderClicks = viewHolderClicks;

            itemLayout = (LinearLayout) itemView.findViewById(R.id.list_item_national_wide_sightings);
            customEllipsisTextView = (CustomEllipsisTextView) itemView.findViewById(R.id.national_wide_sightings_description);
            imageView = (ImageView) itemView.findViewById(R.id.national_wide_sightings_image_view);
            likeImageView = (ImageView) itemView.findViewById(R.id.national_wide_sightings_like_image_view);
            refugeNameTextView = (TextView) itemView.findViewById(R.id.national_wide_sightings_refuge_name_text_view);
            timeTextView = (TextView) itemView.findViewById(R.id.national_wide_sightings_time_text_view);

            //set onCLick listener
            itemLayout.setOnClickListener(this);
            likeImageView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Dispatch is by view id, so both listeners set in the constructor share this one
            // method.
            if (view.getId() == R.id.list_item_national_wide_sightings) {
                mViewHolderClicks.layoutClicked(getAdapterPosition());
            } else if (view.getId() == R.id.national_wide_sightings_like_image_view) {
                mViewHolderClicks.likeClicked(getAdapterPosition());

            }
        }

        /**
         * Implemented by the adapter's mClicksListener; the positions passed in may be -1 when the
         * holder is unbound.
         */
        public interface ViewHolderClicks {
            void likeClicked(int position);

            void layoutClicked(int position);

        }
    }

    /**
     * Only stores the location; rows already on screen keep their old text until they are bound
     * again.
     */
    public void setLocation(Location location) {
        this.location = location;
    }



}
