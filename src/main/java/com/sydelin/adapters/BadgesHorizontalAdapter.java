/*
 * Shows a horizontal row of badge images, one per MyProfileScores item. On each bind it looks up
 * the Badge row for the item's refuge id and badge id through a DaoSession opened when the adapter
 * is built, then loads that badge's image URL into the cell. Cells are square, sized from the
 * display width.
 */
package com.sydelin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.Badge;
import com.sydelin.db.dao.BadgeDao;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.MyProfileScores;
import com.sydelin.utils.DisplayUtils;
import com.sydelin.utils.RecyclerArrayAdapter;

import java.util.List;

import de.greenrobot.dao.query.QueryBuilder;

public class BadgesHorizontalAdapter extends RecyclerArrayAdapter<MyProfileScores, BadgesHorizontalAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The session is opened in the constructor and used for every badge lookup.
     */
    private DaoSession mDaoSession;

    public BadgesHorizontalAdapter(Context context) {
        this.mContext = context;
        mDaoSession = MyApplication.getDaoMaster().newSession();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // create a new view
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_list_item_refuge_badges, viewGroup, false);
        BadgesHorizontalAdapter.ViewHolder rcv = new BadgesHorizontalAdapter.ViewHolder(itemLayoutView);
        DisplayUtils displayUtils = new DisplayUtils(mContext);
        // Width and height are both a third of the display width minus 5 px; for example, on a
        // 1080 px display: 1080 / 3 - 5 = 355 px.
        rcv.linearLayout.setLayoutParams(new AbsListView.LayoutParams(displayUtils.getDisplayWidth() / 3-5,
                displayUtils.getDisplayWidth() / 3-5));
        return rcv;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // The database query runs again each time a cell is bound.
        Badge badges = getBadgeImageUrl(getItem(i).getRefugeId(), getItem(i).getBadgeId());
        MyApplication.getInstance().loadImage(viewHolder.imageView, badges.getBadgeImageUrl());
    }

    private Badge getBadgeImageUrl(int refugeId, Integer badgeId) {
        QueryBuilder queryBuilder = mDaoSession.getBadgeDao().queryBuilder();
        // Refuge id is matched as given, while badge id is widened to long.
        queryBuilder.where(BadgeDao.Properties.RefugeId.eq(refugeId),BadgeDao.Properties.BadgeId.eq(badgeId.longValue()));
        // The first matching row is used; at least one row must exist, or get(0) throws
        // IndexOutOfBoundsException.
        return ((List<Badge>) queryBuilder.list()).get(0);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linearLayout;
        private ImageView imageView;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            linearLayout =  (LinearLayout) itemLayoutView.findViewById(R.id.list_item_refuge_badge_layout);
            imageView = (ImageView) itemLayoutView.findViewById(R.id.list_item_refuge_badge_image_view);
        }
    }
}
