package com.sydelin.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.pojo.HorizontalRefugeBean;
import com.sydelin.utils.DisplayUtils;
import com.sydelin.utils.PreferencesManager;

import java.util.ArrayList;

/**
 * Adapter for adding Refuge Icons to Horizontal List View for Selecting and Starting Refuge.
 *
 */
public class HorizontalRefugeListAdapter extends RecyclerView.Adapter<HorizontalRefugeListAdapter.ViewHolder> {

    private final Context mContext;
    private ArrayList<HorizontalRefugeBean> mRefugeList;
    private PreferencesManager mPreferenceManager;
    private boolean isFromSideNavbar;

    /**
     * Constructor of the Adapter.
     *
     * @param context
     * @param refugeList
     * @param isFromSideNavbar
     */
    public HorizontalRefugeListAdapter(Context context, ArrayList<HorizontalRefugeBean> refugeList, boolean isFromSideNavbar) {
        mContext = context;
        mRefugeList = refugeList;
        mPreferenceManager = new PreferencesManager(mContext);
        this.isFromSideNavbar = isFromSideNavbar;
    }

    /**
     * Overridden method of the Base class.
     * Inflates inner layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_grid_item_available_sites, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Returns Refuge Item.
     *
     * @param i
     * @return
     */
    public HorizontalRefugeBean getItem(Integer i) {
        return mRefugeList.get(i);
    }

    /**
     * Overridden method of the Base class .
     * Populates data into a view that is associated with a ViewHolder.
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Integer imgItemWidthBy3 = new DisplayUtils(mContext).getDisplayWidth();
        // Width and height are both one third of the display width minus a 1/35 margin, so tiles
        // are square. On a 1080 px screen that gives 360 - 30 = 330 px.
        holder.mFrameLayout.setLayoutParams(new RecyclerView.LayoutParams(imgItemWidthBy3 / 3 - (imgItemWidthBy3 / 35), imgItemWidthBy3 / 3 - (imgItemWidthBy3 / 35)));
        holder.mFrameLayout.setPadding(5, 5, 5, 5);
        /**If refuge is future set cover image.
         *
         */
        if (getItem(position).isFutureRefuge()) {
            holder.mCoverImage.setVisibility(View.VISIBLE);
        } else {
            holder.mCoverImage.setVisibility(View.GONE);
        }

        //  purchased / not purchased
        if (getItem(position).getPurchased()) {
            // ImageView.setImageAlpha exists only from API 16, so older releases fall back to
            // setAlpha. 225 is close to opaque for purchased items and 120 dims items not yet
            // purchased.
            if (Build.VERSION.SDK_INT >= 16)
                holder.mThumbImage.setImageAlpha(225);
            else
                holder.mThumbImage.setAlpha(225);
        } else {
            if (Build.VERSION.SDK_INT >= 16)
                holder.mThumbImage.setImageAlpha(120);
            else
                holder.mThumbImage.setAlpha(120);
        }

        //  get thumb image
        if (getItem(position).getThumbImage() != null)
            MyApplication.getInstance().loadImage(holder.mThumbImage, getItem(position).getThumbImage());

        //  mark selected item
        if (this.mPreferenceManager.getRefugeId() == this.mRefugeList.get(position).getRefugeId() &&
                this.mRefugeList.get(position).getDownloaded()  && isFromSideNavbar) {
            holder.mThumbImage.setBackgroundColor(this.mContext.getResources().getColor(R.color.gamepathcolor));
        } else {
            holder.mThumbImage.setBackgroundResource(0);
        }
    }

    /**
     * Overridden method of the Base class.
     * Returns number of items of Refuge collection
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return mRefugeList.size();
    }

    /**
     * Inner Class
     * Holds references of each item in the collection.
     *
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mThumbImage, mCoverImage;
        private FrameLayout mFrameLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mFrameLayout = itemView.findViewById(R.id.frame_layout);
            mThumbImage = itemView.findViewById(R.id.available_sites_thumb_image_view); // image icon
            mCoverImage = itemView.findViewById(R.id.available_sites_overlay_image_view); // Overlay image icon
        }
    }
}
