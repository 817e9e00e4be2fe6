/*
 * Shows sites in a square-cell grid sized for three per row, with each cell width computed from
 * the display width. Tapping a cell first writes the chosen site into preferences, then navigates
 * to its details. If the tapped site matches the record from getInSitesData(true), it is also
 * marked as the site the user is in, and the side navigation is rebuilt. Visited sites get a gold
 * background and white text. Other cells get back the background and text colours captured when
 * their holder was created.
 */
package com.sydelin.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.BlueGooseSites;
import com.sydelin.db.operations.BlueGooseSitesOperations;
import com.sydelin.pojo.BlueGooseSitesBean;
import com.sydelin.ui.activities.MainActivity;
import com.sydelin.utils.DisplayUtils;
import com.sydelin.utils.Navigator;
import com.sydelin.utils.PreferencesManager;

import java.util.ArrayList;

public class BlueGooseSitesGridAdapter extends RecyclerView.Adapter<BlueGooseSitesGridAdapter.ItemViewHolder> {

    public static final int VIEW_TYPE_CONTENT = 0;
    private ArrayList<BlueGooseSitesBean> blueGooseSitesArrayList;
    private Context context;
    private PreferencesManager mPreferencesManager;
    /**
     * Stays 200 px only when the constructor receives a null context.
     */
    private int itemWidth = 200;
    private BlueGooseSitesOperations blueGooseSitesOperations;
    /**
     * The preference updates in checkForCheckInSite run before navigation starts; the item count
     * is passed along with the site.
     */
    private ItemClick itemClick = new ItemClick() {
        @Override
        public void onClick(int position) {
            checkForCheckInSite(getItem(position), position);
            Navigator.navigateToSiteDetailsFragment(context, getItem(position), getItemCount());
        }
    };

    public BlueGooseSitesGridAdapter(Context context, ArrayList<BlueGooseSitesBean> blueGooseSitesArrayList) {
        this.blueGooseSitesArrayList = blueGooseSitesArrayList;
        this.context = context;
        mPreferencesManager = new PreferencesManager(context);
        blueGooseSitesOperations=new BlueGooseSitesOperations(context);
        setGridItemDetails();
    }

    /**
     * On a site id match, the site id and an in-site flag of "true" are stored, the refuge id is
     * set to -1, transparent paths are reset with nulls, and the side navigation is rebuilt. The
     * current activity must be a MainActivity, or the cast fails.
     */
    private void checkForCheckInSite(BlueGooseSitesBean item,int position) {
      BlueGooseSites blueGooseSites=blueGooseSitesOperations.getInSitesData(true);
        if(blueGooseSites!=null && blueGooseSites.getSiteId()==item.getSiteId()){
            mPreferencesManager.setSiteId(blueGooseSites.getSiteId());
            MyApplication.getInstance().initializeTransparentPaths(null, null, null);
            mPreferencesManager.setIsInSte("true");
            mPreferencesManager.updateRefugeId(-1);
            ((MainActivity) MyApplication.getInstance().getCurrentActivityContext()).setSideNavigation();
        }
        else{
            // With no match, only the site id and an in-site flag of "false" are stored.
            mPreferencesManager.setSiteId(getItem(position).getSiteId());
            mPreferencesManager.setIsInSte("false");
        }
    }

    private void setGridItemDetails() {
        if (null != context) {
            Float itemSpacingTen = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
            Float marginFinal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
            DisplayUtils displayUtils = new DisplayUtils(context);
            // Subtracts 20 dp of total margin and two 10 dp gaps, then splits the rest in three.
            // Example at density 3 on 1080 px: (1080 - 60 - 2 * 30) / 3 = 320 px.
            itemWidth = (displayUtils.getDisplayWidth() - marginFinal.intValue() - itemSpacingTen.intValue() * (2)) / 3;
        }
    }

    @Override
    public BlueGooseSitesGridAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.blue_goose_grid_item, parent, false);
        BlueGooseSitesGridAdapter.ItemViewHolder rcv = new BlueGooseSitesGridAdapter.ItemViewHolder(itemLayoutView, itemClick);
        return rcv;
    }

    @Override
    public void onBindViewHolder(BlueGooseSitesGridAdapter.ItemViewHolder holder, int position) {
        // A site counts as visited only when isVisited is the string "1".
        if(getItem(position).isVisited()!=null && getItem(position).isVisited().equals("1")){
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.gold_goose_thumbnail);
            holder.framelayout.setBackground(new BitmapDrawable(bm));
            holder.blueGooseSiteName.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            // Holders are recycled, so the defaults must be restored here or a gold cell would
            // carry its look into an unvisited site.
            holder.framelayout.setBackground(holder.defaultBackground);
            holder.blueGooseSiteName.setTextColor(holder.defaultTextColors);
        }
        holder.blueGooseSiteName.setText(getItem(position).getSiteName() + "");
    }

    public BlueGooseSitesBean getItem(int position) {
        return blueGooseSitesArrayList.get(position);
    }

    /**
     * All cells share one view type.
     */
    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        return blueGooseSitesArrayList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public FrameLayout framelayout;
        private ItemClick itemClick;
        private TextView blueGooseSiteName;
        private Drawable defaultBackground;
        private ColorStateList defaultTextColors;

        ItemViewHolder(View itemView, final ItemClick itemClick) {
            super(itemView);
            blueGooseSiteName = (TextView) itemView.findViewById(R.id.blue_goose_grid_item_textView);
            framelayout = (FrameLayout) itemView.findViewById(R.id.blue_goose_grid_item_frame_layout);
            // Defaults are read straight from the inflated layout before any bind changes them, so
            // they can be restored later.
            defaultBackground = framelayout.getBackground();
            defaultTextColors = blueGooseSiteName.getTextColors();
            android.view.ViewGroup.LayoutParams params = framelayout.getLayoutParams();
            // itemWidth is already computed in the adapter constructor, before any holder is
            // created.
            params.width = itemWidth;
            params.height = itemWidth;
            framelayout.setLayoutParams(params);
            framelayout.setOnClickListener(this);
            this.itemClick = itemClick;
        }

        @Override
        public void onClick(View clickedView) {
            if (clickedView.getId() == R.id.blue_goose_grid_item_frame_layout) {
                // Passes the holder's current adapter position, so the click resolves to the item
                // now shown in this cell.
                itemClick.onClick(getAdapterPosition());
            }
        }
    }

    /**
     * Lets the holder report a tapped position without referring to the adapter's navigation
     * logic.
     */
    interface ItemClick {
        void onClick(int position);
    }
}
