package com.sydelin.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.MyPhotos;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class for My Photos.
 *
 */
public class MyPhotosAdapter extends BaseAdapter {

    private Context mContext;
    private final int mItemWidth;
    /**
     * The adapter owns this list, and addAll appends to it without clearing first.
     */
    private ArrayList<MyPhotos> mRefugePhotosList = new ArrayList<>();

    /**
     * Constructor for MyPhotos Adaper.
     *
     * @param context
     * @param itemWidth
     */
    public MyPhotosAdapter(Context context, int itemWidth) {
        mContext = context;
        this.mItemWidth = itemWidth;
    }

    /**
     * Adds items to MyPhotos collection.
     * @param elements
     */
    public void addAll(List<MyPhotos> elements) {
        mRefugePhotosList.addAll(elements);
        notifyDataSetChanged();
    }

    /**
     * Clears all the items in the MyPhotos collection.
     */
    public void clearAll() {
        mRefugePhotosList.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns MyPhotos collection.
     * @return
     */
    public ArrayList<MyPhotos> getAllItems() {
        // The live list is returned, not a copy. Changing it from outside needs
        // notifyDataSetChanged.
        return mRefugePhotosList;
    }

    /**
     * Overridden method of the Adapter Base Class.
     * Counts the number of Items inside a collection.
     * @return
     */
    @Override
    public int getCount() {
        return mRefugePhotosList.size();
    }

    /**
     * Overridden method of the Adapter Base Class.
     * Returns each item inside a collection.
     * @param i
     * @return
     */
    @Override
    public MyPhotos getItem(int i) {
        return mRefugePhotosList.get(i);
    }

    /**
     * Overridden method of the Adapter Base Class.
     * Returns id of each item inside a collection.
     *
     * @param i
     * @return
     */
    @Override
    public long getItemId(int i) {
        // The photo id must be numeric for the value to work as a row id.
        return Long.valueOf(mRefugePhotosList.get(i).getId());
    }

    /**
     * Overridden method of the Adapter Base Class.
     * Calls the constructor of InnerClass to Inflate the view layout.
     * Populates MyPhotos data into a view.
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.new_grid_item_photos, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // set default
        holder.cornerImageView.setVisibility(View.GONE);
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Cells are square, using mItemWidth for both sides. FIT_XY stretches the photo to fill
        // the cell.
        holder.imageView.setLayoutParams(new FrameLayout.LayoutParams(this.mItemWidth, this.mItemWidth));
        holder.frameLayout.setBackgroundColor(Color.WHITE);

        // Only one badge shows, in priority order: removed, then inappropriate, then contest 1
        // (upload), then contest 2 (award ribbon).
        if (getItem(position).getRemove() == 1) {
            holder.cornerImageView.setVisibility(View.VISIBLE);
            holder.cornerImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.contest_remove_badge));
        } else if (getItem(position).getInappropriate() == 1) {
            holder.cornerImageView.setVisibility(View.VISIBLE);
            holder.cornerImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.contest_inappropriate_badge));
        } else if (getItem(position).getContest() == 1) {
            holder.cornerImageView.setVisibility(View.VISIBLE);
            holder.cornerImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.contest_upload_badge));
        } else if (getItem(position).getContest() == 2) {
            holder.cornerImageView.setVisibility(View.VISIBLE);
            holder.cornerImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.award_ribbon));
        } else
            holder.cornerImageView.setVisibility(View.GONE);

        MyApplication.getInstance().loadImage(holder.imageView, getItem(position).getImageUrl());

        return convertView;
    }

    /**
     * Inner class, references each items inside a collection.
     *
     */
    public class ViewHolder {
        public FrameLayout frameLayout;
        public ImageView imageView, cornerImageView;

        /**
         * Constructor for ViewHolder
         *
         * @param view
         */
        public ViewHolder(View view) {
            frameLayout = (FrameLayout) view.findViewById(R.id.grid_item_photos_frame_layout);
            imageView = (ImageView) view.findViewById(R.id.grid_item_photos_image_view);
            cornerImageView = (ImageView) view.findViewById(R.id.grid_item_photos_corner_image_view);
        }
    }
}
