/*
 * Binds FieldTip sightings into RecyclerView rows, each showing an optional photo, the bird names,
 * a "spotted at" place name, the posting time with an optional distance, an admin badge and a
 * description. Every ViewHolder forwards row taps and thumbs-up taps to one listener built in the
 * adapter constructor. That listener either sends a like through one of two mappers or opens the
 * detail screen. The stored site id chooses the path throughout: any value other than -1 takes the
 * BlueGoose-site branch, and -1 takes the other-refuge branch.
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
import com.sydelin.db.operations.BlueGooseSitesOperations;
import com.sydelin.db.operations.OtherRefugesOperations;
import com.sydelin.gson.FieldTip;
import com.sydelin.mappers.BlieGooseFieldTipLikeMapper;
import com.sydelin.mappers.FieldTipLikeMapper;
import com.sydelin.ui.widgets.CustomEllipsisTextView;
import com.sydelin.utils.Constants;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;
import com.sydelin.utils.RecyclerArrayAdapter;

public class SightingsFeedAdapter extends RecyclerArrayAdapter<FieldTip, SightingsFeedAdapter.ViewHolder> {

    private Context mContext;
    private ViewHolder.ViewHolderClicks mClicksListener;
    private PreferencesManager mPreferencesManager;
    /**
     * Stays null until setLocation is called, and while it is null buildTimeString leaves out the
     * distance part.
     */
    private Location location;


    public SightingsFeedAdapter(Context context) {
        this.mContext = context;
        mPreferencesManager = new PreferencesManager(mContext);
        // One listener instance is shared by every holder. Positions come from getAdapterPosition,
        // which can be -1 once a row has been removed, so each handler checks position > -1 before
        // calling getItem.
        mClicksListener = new ViewHolder.ViewHolderClicks() {
            @Override
            public void likeClicked(final int position) {
                if (mContext != null) {
                    if (position > -1 && getItem(position) != null) {
                        // On the site branch the like is sent without first checking the tip's
                        // current helpful value, which the refuge branch does check.
                        if (mPreferencesManager.getSiteId() != -1) {
                            BlieGooseFieldTipLikeMapper.HelpFulFieldTipListener listener = new BlieGooseFieldTipLikeMapper.HelpFulFieldTipListener() {
                                @Override
                                public void onTaskCompleted() {
                                    // Runs after the like request completes and reuses the
                                    // position captured at click time. Marking the tip helpful and
                                    // rebinding makes onBindViewHolder show the selected icon and
                                    // make it non-clickable.
                                    getItem(position).setHelpful("1");
                                    notifyItemChanged(position);
                                }
                            };
                            BlieGooseFieldTipLikeMapper likeMapper = new BlieGooseFieldTipLikeMapper(mContext);
                            likeMapper.thumbsUpFieldTip(getItem(position).getId(), 1, listener);
                        } else {
                            // A like is sent only when helpful is non-null and not "1", so a tip
                            // with a null helpful value sends nothing.
                            if (getItem(position).getHelpful() != null && (!getItem(position).getHelpful().equals("1"))) {
                                FieldTipLikeMapper.HelpFulFieldTipListener listener = new FieldTipLikeMapper.HelpFulFieldTipListener() {
                                    @Override
                                    public void onTaskCompleted() {
                                        getItem(position).setHelpful("1");
                                        notifyItemChanged(position);
                                    }
                                };
                                // Falls back to project 1 when the tip has no project id;
                                // otherwise the string is parsed, and parseInt throws
                                // NumberFormatException if it is not numeric.
                                int projectId = 1;
                                if (getItem(position).getProjectId() != null) {
                                    projectId = Integer.parseInt(getItem(position).getProjectId());
                                }
                                FieldTipLikeMapper likeMapper = new FieldTipLikeMapper(mContext);
                                likeMapper.thumbsUpFieldTip(getItem(position).getId(), projectId, 1, listener);
                            }
                        }
                    }
                }
            }

            @Override
            public void layoutClicked(int position) {
                if (mContext != null) {
                    if (position > -1 && getItem(position) != null) {
                        if (mPreferencesManager.getSiteId() != -1) {
                            // Sets the BlueGoose flag on the same FieldTip object that is passed
                            // to the detail screen, so that screen sees it.
                            getItem(position).setIsBlueGoose("1");
                        }
                        Navigator.navigateToDetailedFieldTipFragent(mContext, getItem(position), "FieldTipListFragment");
                    }
                }
            }
        };
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_national_wide_sightings, parent, false);
        return new ViewHolder(view, mClicksListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // Both branches set visibility because holders are recycled; without the GONE branch a row
        // with no image could keep a previous row's visible image view.
        if (getItem(position).getImageurl() != null && (!getItem(position).getImageurl().equals(""))) {
            holder.imageView.setVisibility(View.VISIBLE);
            MyApplication.getInstance().loadImage(holder.imageView, getItem(position).getImageurl());
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        // A tip already marked helpful gets a selected, non-clickable thumb; any other value
        // re-enables the thumb, which resets recycled rows.
        if (getItem(position).getHelpful() != null && (getItem(position).getHelpful().equals("1"))) {
            holder.likeImageView.setClickable(false);
            holder.likeImageView.setImageResource(R.drawable.thumbup_select);
        } else {
            holder.likeImageView.setClickable(true);
            holder.likeImageView.setImageResource(R.drawable.thumbup_disable);
        }

        if (getItem(position).getBird() != null && !getItem(position).getBird().equals("")) {
            holder.birdsSpottedTextView.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            // For a bird value of "Heron" this produces the birds_spotted string followed by ":
            // Heron".
            stringBuilder.append(mContext.getResources().getText(R.string.birds_spotted)).append(": ").append(getItem(position).getBird());
            holder.birdsSpottedTextView.setText(stringBuilder.toString());
        } else {
            holder.birdsSpottedTextView.setVisibility(View.GONE);
        }

        String spottedAt = "";
        // The place name comes from preferences, not from the item, so every row shows the same
        // site or refuge name. Each bind creates an operations object and looks the name up again.
        if (mPreferencesManager.getSiteId() != -1) {
            BlueGooseSitesOperations operations = new BlueGooseSitesOperations(mContext);
            spottedAt = mContext.getString(R.string.spotted_at) + " " + operations.getInSitesData(mPreferencesManager.getSiteId()).getName();
        } else {
            OtherRefugesOperations operations = new OtherRefugesOperations(mContext);
            spottedAt = mContext.getString(R.string.spotted_at) + " " + operations.getRefugeData(mPreferencesManager.getRefugeId(), Constants.DEFAULT_PROJECT_ID).getName();
        }
        holder.refugeNameTextView.setText(spottedAt);

        holder.timeTextView.setText(buildTimeString(getItem(position), mContext, location));

        // getAdmin is called without a null check, and only "1" shows the badge.
        if (getItem(position).getAdmin().equals("1")) {
            holder.adminFieldTipImageView.setVisibility(View.VISIBLE);
        } else {
            holder.adminFieldTipImageView.setVisibility(View.GONE);
        }

        if (getItem(position).getDescription() != null && !getItem(position).getDescription().equals("")) {
            holder.customEllipsisTextView.setVisibility(View.VISIBLE);
            holder.customEllipsisTextView.setText(getItem(position).getDescription());
        } else {
            holder.customEllipsisTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns "<relative time>, <distance> <from_here>". The units preference is read on every
     * call, and the method is static so other code can build the same text.
     */
    public static String buildTimeString(FieldTip item, Context mContext, Location location) {
        StringBuilder stringBuilder = new StringBuilder();
        PreferencesManager mPreferencesManager = new PreferencesManager(mContext);
        Boolean settingStatus = mPreferencesManager.getUnitsOfMeasure();
        // The posted date must match the pattern yyyy-MM-dd HH:mm:ss. An empty or null value adds
        // no time text.
        if (item.getPostedOn() != null && !item.getPostedOn().equals("")) {
            stringBuilder.append(GenericMethods.getTimeString(GenericMethods.getDate(item.getPostedOn(), "yyyy-MM-dd HH:mm:ss"), mContext));
        }


        if (location != null) {
            // Lat and lon are parsed from the item's strings. If the time is missing but a
            // location is set, the result starts with ", ", for example ", 2 km from here".
            float distanceFloat = MyApplication.getDistance(location.getLatitude(), location.getLongitude(), Double.parseDouble(item.getLat()), Double.parseDouble(item.getLon()));
            String distanceInStringFormat = "";
            // metric units when the setting is on, miles otherwise
            if (settingStatus) {
                distanceInStringFormat = GenericMethods.getDistanceInMtsKms(distanceFloat, mContext);
            } else {
                distanceInStringFormat = GenericMethods.getDistanceInMiles(distanceFloat, mContext);
            }
            stringBuilder.append((", ") + distanceInStringFormat + " " + mContext.getString(R.string.from_here));
        }
        return stringBuilder.toString();
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their old distance text until
     * they are bound again.
     */
    public void setLocation(Location mLastLocation) {
        this.location = mLastLocation;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ViewHolderClicks mViewHolderClicks;
        public LinearLayout itemLayout;
        public CustomEllipsisTextView customEllipsisTextView;
        public ImageView imageView;
        public ImageView likeImageView;
        public TextView refugeNameTextView;
        public TextView timeTextView;
        public TextView birdsSpottedTextView;
        public ImageView adminFieldTipImageView;


        /**
         * Lets holders report taps by adapter position without holding a reference to the adapter.
         */
        public interface ViewHolderClicks {
            void likeClicked(int position);

            void layoutClicked(int position);
        }

        public ViewHolder(View view, ViewHolderClicks mClicksListener) {
            super(view);
            this.mViewHolderClicks = mClicksListener;
            itemLayout = (LinearLayout) view.findViewById(R.id.list_item_national_wide_sightings);
            customEllipsisTextView = (CustomEllipsisTextView) view.findViewById(R.id.national_wide_sightings_description);
            imageView = (ImageView) view.findViewById(R.id.national_wide_sightings_image_view);
            likeImageView = (ImageView) view.findViewById(R.id.national_wide_sightings_like_image_view);
            refugeNameTextView = (TextView) view.findViewById(R.id.national_wide_sightings_refuge_name_text_view);
            timeTextView = (TextView) view.findViewById(R.id.national_wide_sightings_time_text_view);
            birdsSpottedTextView = (TextView) view.findViewById(R.id.national_wide_sightings_birds_spotted);
            adminFieldTipImageView = (ImageView) view.findViewById(R.id.national_wide_sightings_admin_image_view);
            // Both the row layout and the thumb send taps to this holder's onClick, which tells
            // them apart by view id.
            itemLayout.setOnClickListener(this);
            likeImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The row id goes to layoutClicked and the thumb id goes to likeClicked. The position
            // passed along can be -1, and the listener checks for that.
            if (v.getId() == R.id.list_item_national_wide_sightings) {
                mViewHolderClicks.layoutClicked(getAdapterPosition());
            } else if (v.getId() == R.id.national_wide_sightings_like_image_view) {
                mViewHolderClicks.likeClicked(getAdapterPosition());
            }
        }
    }
}
