package com.sydelin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.InformationPage;
import com.sydelin.db.dao.InformationPattern;
import com.sydelin.db.dao.InformationPatternDao;
import com.sydelin.utils.FileManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * Adapter for listing Information page elements other than Html Data.
 *
 */
public class InformationListAdapter extends BaseAdapter {

    private Context mContext;
    private final DaoSession mDaoDession;
    private final InformationPage mInformationPage;
    private final List<InformationPattern> mInfoPatternList;
    private String mHeading;

    /**
     * Constructor for the Adapter.
     *
     * @param context
     * @param informationPage
     */
    public InformationListAdapter(Context context, InformationPage informationPage) {
        mContext = context;
        this.mInformationPage = informationPage;
        // A fresh DAO session is opened for each adapter, and the pattern list is loaded once in
        // the constructor, not on each bind.
        mDaoDession = MyApplication.getDaoMaster().newSession();
        mInfoPatternList = getInformationPattern(this.mInformationPage.getPageId(), this.mInformationPage.getRefugeId());
        mHeading = this.mInformationPage.getHeading();
    }

    /**
     * Returns List of InfoPattern elements depending in the page and refuge Id.
     * @param pageId
     * @param refugeId
     * @return
     */
    private List<InformationPattern> getInformationPattern(Integer pageId, Integer refugeId) {
        QueryBuilder<InformationPattern> qb = mDaoDession.getInformationPatternDao().queryBuilder();
        qb.where(InformationPatternDao.Properties.PageId.eq(pageId), InformationPatternDao.Properties.RefugeId.eq(refugeId));
        return qb.list();
    }

    /**
     * Overridden method of the base class
     * Counts the number of items in a collection.
     *
     * @return
     */
    @Override
    public int getCount() {
        // An empty pattern list still reports one row, so the page heading is shown on its own.
        // getItem returns null in that case, and getView must not read it.
        if (mInfoPatternList.size() > 0)
            return mInfoPatternList.size();
        else
            return 1;
    }

    /**
     * Returns each item in a collection
     *
     * @param position
     * @return
     */
    @Override
    public InformationPattern getItem(int position) {
        if (mInfoPatternList.size() > 0)
            return mInfoPatternList.get(position);
        else
            return null;
    }

    /**
     * Returns Id of each item in a collection.
     *
     * @param position
     * @return
     */
    @Override
    public long getItemId(int position) {
        // Every row reports the same id of 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Overridden method of the base. Calls the constructor of InnerClass to
     * Inflates Inner View Layout
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.new_list_item_information, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        if (mInfoPatternList.size() > 0) {

            // Only the first row carries the heading. The other rows hide it because views are
            // recycled.
            if (position == 0) {
                // Blank-line pairs in the heading are collapsed to single line breaks. The result
                // is stored back into the field, so later calls work on the already reduced text.
                mHeading = mHeading.replace("\r\n\r\n", "\r\n");
                holder.heading.setText("" + mHeading.toUpperCase());
                holder.heading.setVisibility(View.VISIBLE);
            } else {
                holder.heading.setVisibility(View.GONE);
            }

            //  set description
            if (!getItem(position).getDescription().equals("") && getItem(position).getDescription().length() != 0) {
                String description = getItem(position).getDescription();
                // Only the final character is cut, so a text ending in "\r\n\r\n" ends in "\r\n\r"
                // afterwards.
                if (description.endsWith("\r\n\r\n")) {
                    description = description.substring(0, description.length() - 1);
                }
                holder.description.setText(description);
                holder.description.setVisibility(View.VISIBLE);
            } else {
                holder.description.setVisibility(View.GONE);
            }

            //  set image
            if (getItem(position).getImage().equals("")) {
                holder.image.setVisibility(View.GONE);
            } else {
                MyApplication.getInstance().loadImage(holder.image, FileManager.getUri(getItem(position).getImage()));
                holder.image.setVisibility(View.VISIBLE);
            }
        } else {
            holder.heading.setText("" + mHeading.toUpperCase());
            holder.heading.setVisibility(View.VISIBLE);
            // With no patterns only the heading row is drawn, and its divider is hidden.
            holder.divider.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Inner class, holds references of each item in a collection.
     *
     */
    private class ViewHolder {
        private TextView heading, description;
        private ImageView image, divider;

        public ViewHolder(View view) {
            heading = (TextView) view.findViewById(R.id.info_list_item_heading);
            description = (TextView) view.findViewById(R.id.info_list_item_description);
            image = (ImageView) view.findViewById(R.id.info_list_item_image);
            divider = (ImageView) view.findViewById(R.id.info_list_item_divider);
        }
    }

}
