/*
 * Backs a grid of refuge photos held in an internal list that callers fill through addAll and
 * empty through clearAll, each of which notifies the grid. Cells are recycled through a tagged
 * ViewHolder, sized to a square of mItemWidth, loaded through MyApplication and marked with an
 * award ribbon for contest photos.
 */
package com.sydelin.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.gson.RefugePhoto;

import java.util.ArrayList;

public class RefugePhotosAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so getCount is 0 until addAll is called.
     */
    private ArrayList<RefugePhoto> mRefugePhotosList = new ArrayList<>();
    private final int mItemWidth;

    public RefugePhotosAdapter(Context context, int itemWidth) {
        this.mContext = context;
        this.mItemWidth = itemWidth;
    }

    /**
     * Appends rather than replaces; calling clearAll first gives a full reload.
     */
    public void addAll(ArrayList<RefugePhoto> refugePhotos) {
        mRefugePhotosList.addAll(refugePhotos);
        notifyDataSetChanged();
    }

    public void clearAll () {
        mRefugePhotosList.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so changes made through it reach the grid only after a
     * later notifyDataSetChanged.
     */
    public ArrayList<RefugePhoto> getAllItems () {
        return mRefugePhotosList;
    }

    @Override
    public int getCount() {
        return mRefugePhotosList.size();
    }

    @Override
    public RefugePhoto getItem(int i) {
        return mRefugePhotosList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The photo's id is converted with Long.valueOf to serve as the row id.
        return Long.valueOf(mRefugePhotosList.get(i).getId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);

            // Inflating against the grid without attaching keeps the layout's own params while
            // leaving attachment to the grid.
            convertView = layoutInflater.inflate(R.layout.new_grid_item_photos, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The ribbon is hidden first and the other visual properties are reset on each bind, since
        // a recycled cell may come from another photo.
        viewHolder.cornerImageView.setVisibility(View.GONE);
        viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        viewHolder.imageView.setLayoutParams(new FrameLayout.LayoutParams(mItemWidth , mItemWidth));
        viewHolder.frameLayout.setBackgroundColor(Color.WHITE);
        MyApplication.getInstance().loadImage(viewHolder.imageView, getItem(position).getImageurl());

        // A contest value of "0" hides the ribbon; any other string, such as "1", shows the award
        // ribbon.
        if(getItem(position).getContest().equals("0")){
            viewHolder.cornerImageView.setVisibility(View.GONE);

        } else{
            viewHolder.cornerImageView.setVisibility(View.VISIBLE);
            Drawable cornerRibbonDrawable = ContextCompat.getDrawable(mContext, R.drawable.award_ribbon);
            viewHolder.cornerImageView.setImageDrawable(cornerRibbonDrawable);
        }

        return convertView;
    }

    public class ViewHolder {

        public FrameLayout frameLayout;
        public ImageView imageView;
        public ImageView cornerImageView;

        public ViewHolder(View convertView) {

            frameLayout = (FrameLayout) convertView.findViewById(R.id.grid_item_photos_frame_layout);
            imageView = (ImageView) convertView.findViewById(R.id.grid_item_photos_image_view);
            cornerImageView = (ImageView) convertView.findViewById(R.id.grid_item_photos_corner_image_view);
        }
    }
}
