/*
 * Shows available sites in a RecyclerView grid grouped by project. The constructor flattens the
 * input into one list: it starts with a null spacer entry and inserts a header entry before each
 * run of sites that share a project name, recording each header's position. getItemViewType reads
 * the type back from that list, where null means spacer, a recorded position means header, and
 * anything else is a site cell. Site cells are squares a third of the screen width minus padding
 * and gaps. Tapping one navigates with that site.
 */
package com.sydelin.adapters;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.pojo.AvailableSitesBean;
import com.sydelin.utils.DisplayUtils;
import com.sydelin.utils.Navigator;

import java.util.ArrayList;

public class DestinationsGridViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_CONTENT = 0;
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_SPACE = 2;
    private Context context;
    private ArrayList<AvailableSitesBean> items;
    private ArrayList<Integer> headerPos;
    /**
     * Fallback cell size in pixels, kept when the context is null.
     */
    private int itemWidth = 200;

    public DestinationsGridViewAdapter(Context context, ArrayList<AvailableSitesBean> items) {
        this.context = context;
        makeActualList(items);
        setGridItemDetails();
    }

    private void setGridItemDetails() {
        if (context != null) {
            final Float itemSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
            final Float sidePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
            DisplayUtils displayUtils = new DisplayUtils(context);
            // Three cells and two gaps fill the width minus the side padding: a 1080 px screen at
            // density 3 gives (1080 - 60 - 2 * 30) / 3 = 320 px.
            itemWidth = (displayUtils.getDisplayWidth() - sidePadding.intValue() - 2 * itemSpace.intValue()) / 3;
        }
    }

    /**
     * The header entry is the same bean as the first site of its run, so the header text is that
     * site's project display name. Only consecutive runs are grouped, so input sorted as A1, A2,
     * B1 gives [null, A1, A1, A2, B1, B1] with headers at 1 and 4, and a project that appears
     * again after another gets a second header.
     */
    private void makeActualList(ArrayList<AvailableSitesBean> items) {
        this.items = new ArrayList<>();
        headerPos = new ArrayList<>();

        //add an item for the space at top
        this.items.add(null);

        String currentProjectName = "";
        for (int i = 0; i < items.size(); i++) {
            if (!currentProjectName.equals(items.get(i).getProjectName())) {
                headerPos.add(this.items.size());
                this.items.add(items.get(i));
                currentProjectName = items.get(i).getProjectName();
            }
            this.items.add(items.get(i));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_destinations_grid, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == VIEW_TYPE_SPACE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_space_item_destinations, parent, false);
            return new SpaceViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_destinations, parent, false);
            return new ItemViewHolder(view, itemClick);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            ((HeaderViewHolder) holder).headerTextView.setText(getItem(position).getProjectDisplayName());
        } else if (getItemViewType(position) == VIEW_TYPE_SPACE) {
            //space item, nothing to bind
        } else {
            if (getItem(position).getThumbImage() != null)
                MyApplication.getInstance().loadImage(((ItemViewHolder) holder).thumbImageiew, getItem(position).getThumbImage());
            // Every branch sets the image alpha explicitly, so a recycled holder never keeps the
            // dimming from an earlier site. A coming-soon site is drawn at 120 of 255 with a
            // badge, a purchased site at full alpha with the see-more overlay, and any other site
            // at full alpha with no overlay.
            if (getItem(position).isFutureRefuge()) {
                ((ItemViewHolder) holder).overLayImageVIew.setImageResource(R.drawable.comingsoonbadge);
                ((ItemViewHolder) holder).overLayImageVIew.setVisibility(View.VISIBLE);
                setAlfaToImage(((ItemViewHolder) holder).thumbImageiew, 120);
            } else if (getItem(position).isPurchased()) {
                setAlfaToImage(((ItemViewHolder) holder).thumbImageiew, 255);
                ((ItemViewHolder) holder).overLayImageVIew.setImageResource(R.drawable.see_more);
                ((ItemViewHolder) holder).overLayImageVIew.setVisibility(View.VISIBLE);
            } else {
                setAlfaToImage(((ItemViewHolder) holder).thumbImageiew, 255);
                ((ItemViewHolder) holder).overLayImageVIew.setVisibility(View.GONE);

            }
        }
    }

    private void setAlfaToImage(ImageView imageView, int alfa) {
        // setImageAlpha exists from API 16 onward; older devices use the int setAlpha instead.
        if (Build.VERSION.SDK_INT >= 16) {
            imageView.setImageAlpha(alfa);
        } else {
            imageView.setAlpha(alfa);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the spacer entry at index 0 is null, so it must be checked before the header
        // lookup; the lookup is a linear search.
        if (getItem(position) == null){
            return VIEW_TYPE_SPACE;
        }
        return headerPos.contains(position) ? VIEW_TYPE_HEADER : VIEW_TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headerTextView;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            headerTextView = (TextView) itemView.findViewById(R.id.destinations_grid_header_text);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private ItemClick itemClick;
        public ImageView thumbImageiew;
        public ImageView overLayImageVIew;
        public FrameLayout framelayout;

        /**
         * The frame is sized to itemWidth when the holder is created, so the width must already be
         * set, as the constructor does. Clicks go through the frame, not the whole item view.
         */
        ItemViewHolder(View itemView, ItemClick itemClick) {
            super(itemView);

            thumbImageiew = (ImageView) itemView.findViewById(R.id.destinations_thumb_image_view);
            overLayImageVIew = (ImageView) itemView.findViewById(R.id.available_sites_overlay_image_view);
            framelayout = (FrameLayout) itemView.findViewById(R.id.frame_layout);
            ViewGroup.LayoutParams params = framelayout.getLayoutParams();
            // Changes the height and width to the specified *pixels*
            params.width = itemWidth;
            params.height = itemWidth;
            framelayout.setLayoutParams(params);
            framelayout.setOnClickListener(this);
            this.itemClick = itemClick;
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.frame_layout) {
                itemClick.onClick(getAdapterPosition());
            }
        }
    }

    public class SpaceViewHolder extends RecyclerView.ViewHolder {

        public SpaceViewHolder(View itemView) {
            super(itemView);

            LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.space_linear_layout);
            ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
            // The top spacer is three cells tall.
            params.height = itemWidth * 3;
            linearLayout.setLayoutParams(params);
        }

    }

    public AvailableSitesBean getItem(int posotion) {
        return items.get(posotion);
    }

    /**
     * One shared click handler looks up the site at the clicked adapter position and navigates
     * with it; a header entry resolves to the first site of its group.
     */
    private ItemClick itemClick = new ItemClick() {
        @Override
        public void onClick(int position) {
            Navigator.navigateFromDestinations(context, getItem(position));
        }
    };

    interface ItemClick {
        void onClick(int position);
    }
}
