/*
 * Shows a RecyclerView row for each MyProfileScores item held by RecyclerArrayAdapter, with a
 * badge image, the earned points and the update time. The badge image URL is found at bind time by
 * querying the local Badge table through a DaoSession opened once per adapter. Sizes are set when
 * each holder is created, scaling the badge to the display width.
 */
package com.sydelin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.Badge;
import com.sydelin.db.dao.BadgeDao;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.MyProfileScores;
import com.sydelin.utils.DisplayUtils;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.RecyclerArrayAdapter;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;

public class RefugeScoresAdapter extends RecyclerArrayAdapter<MyProfileScores, RefugeScoresAdapter.ViewHolder> {

    private Context mContext;

    /**
     * Opened in the constructor from the application's DaoMaster and reused for every badge lookup
     * while binding.
     */
    private DaoSession mDaoSession;

    public RefugeScoresAdapter(Context context) {
        this.mContext = context;
        mDaoSession = MyApplication.getDaoMaster().newSession();
    }

    @Override
    public RefugeScoresAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_list_item_refuge_scores, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);

        DisplayUtils displayUtils = new DisplayUtils(mContext);
        // Makes the badge image a square a quarter of the display width across, so a
        // 1080-pixel-wide display gives 270 by 270. The cast requires the image's parent in the
        // row layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.badgeImageView.getLayoutParams();
        layoutParams.width = (displayUtils.getDisplayWidth() / 4);
        layoutParams.height = (displayUtils.getDisplayWidth() / 4);
        viewHolder.badgeImageView.setLayoutParams(layoutParams);
        viewHolder.badgeImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        viewHolder.scoreTextView.setTextSize(((displayUtils.getDisplayWidth() * 0) / 3) - 5);
        viewHolder.dateTextView.setTextSize(((displayUtils.getDisplayWidth() * 0) / 3) - 5);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RefugeScoresAdapter.ViewHolder holder, int position) {

        // Each bind runs a database query for the row's refuge id and badge id on the main thread,
        // where RecyclerView binds.
        Badge badge = getBadgeImageUrl(getItem(position).getRefugeId(), getItem(position).getBadgeId());
        MyApplication.getInstance().loadImage(holder.badgeImageView, badge.getBadgeImageUrl());
        holder.scoreTextView.setText(getItem(position).getEarnedPoints() + "");
        // The stored text is parsed with the pattern yyyy-MM-dd HH:mm:ss, then shown as
        // month-day-year, a slash, and hours and minutes.
        Date date = GenericMethods.getDate(getItem(position).getUpdatedAt(), "yyyy-MM-dd HH:mm:ss");
        holder.dateTextView.setText(GenericMethods.getFormattedDateString("MM-dd-yyyy / HH:mm", date));
    }

    /**
     * Despite its name, this returns the whole Badge row matching both the refuge id and the badge
     * id, taking the first match. It throws IndexOutOfBoundsException when no row matches, and a
     * null badgeId throws on unboxing.
     */
    private Badge getBadgeImageUrl(int refugeId, Integer badgeId) {

        QueryBuilder<Badge> queryBuilder = mDaoSession.getBadgeDao().queryBuilder();
        queryBuilder.where(BadgeDao.Properties.RefugeId.eq(refugeId), BadgeDao.Properties.BadgeId.eq(badgeId.longValue()));
        return queryBuilder.list().get(0);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linearLayout;
        private ImageView badgeImageView;
        private TextView scoreTextView, dateTextView;

        public ViewHolder(View itemView) {
            super(itemView);

            linearLayout = (LinearLayout) itemView.findViewById(R.id.list_item_refuge_scores);
            badgeImageView = (ImageView) itemView.findViewById(R.id.my_refuge_scores_badge_image);
            scoreTextView = (TextView) itemView.findViewById(R.id.my_refuge_scores_score_text_view);
            dateTextView = (TextView) itemView.findViewById(R.id.my_refuge_scores_date_text_view);
        }
    }
}
