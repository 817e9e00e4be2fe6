/*
 * Fills a grid with square thumbnails of available sites, recycling cell views through an
 * AvailableSitesViewHolder stored as the view tag. Each bind resizes the cell to itemWidth, shows
 * an overlay for future refuges and loads the thumbnail through MyApplication. Item ids come from
 * each site's refuge id.
 */
package com.sydelin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.pojo.AvailableSitesBean;

import java.util.ArrayList;

public class OtherRefugesAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<AvailableSitesBean> mAvailableSitesList;
    /**
     * Side length in pixels of every cell; both width and height use it.
     */
    private final int itemWidth;

    public OtherRefugesAdapter(Context context, ArrayList<AvailableSitesBean> availableSitesList, int itemWidth) {
        this.mContext = context;
        this.mAvailableSitesList = availableSitesList;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getCount() {
        return mAvailableSitesList.size();
    }

    @Override
    public AvailableSitesBean getItem(int position) {
        return mAvailableSitesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // getRefugeId must be non-null, since its int value becomes the row id.
        return getItem(position).getRefugeId().intValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        AvailableSitesViewHolder viewHolder = null;

        // A new cell is inflated and its holder tagged only when no recycled view is offered;
        // otherwise the holder comes back from the tag, saving the findViewById lookups.
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.new_grid_item_available_sites, null);
            viewHolder = new AvailableSitesViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AvailableSitesViewHolder) convertView.getTag();
        }
        // Params are set on every bind because inflating with a null root drops the layout's own
        // params; an itemWidth of 200 gives a 200 by 200 cell.
        viewHolder.framelayout.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));

        // Visibility is set in both branches, so a recycled cell never keeps a previous site's
        // overlay.
        if (getItem(position).isFutureRefuge()) {
            viewHolder.overLayImageVIew.setVisibility(View.VISIBLE);
        } else {
            viewHolder.overLayImageVIew.setVisibility(View.GONE);
        }

        MyApplication.getInstance().loadImage(viewHolder.thumbImageiew, getItem(position).getThumbImage());

        return convertView;
    }

    private class AvailableSitesViewHolder {

        public final ImageView thumbImageiew;
        public final ImageView overLayImageVIew;
        public final FrameLayout framelayout;

        public AvailableSitesViewHolder(View convertView) {

            thumbImageiew = (ImageView) convertView.findViewById(R.id.available_sites_thumb_image_view);
            overLayImageVIew = (ImageView) convertView.findViewById(R.id.available_sites_overlay_image_view);
            framelayout = (FrameLayout) convertView.findViewById(R.id.frame_layout);
        }
    }
}
