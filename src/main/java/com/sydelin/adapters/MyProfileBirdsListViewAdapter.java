/*
 * Lists bird names as plain text rows, inflating a new bird_list_adapter_item for each row and
 * writing the string at that position into its text view.
 */
package com.sydelin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydelin.R;

import java.util.List;

public class MyProfileBirdsListViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mTotalbirdsList;

    /**
     * Leaves the context and list unset; getCount and getView need the values from the
     * two-argument constructor.
     */
    public MyProfileBirdsListViewAdapter() {

    }

    public MyProfileBirdsListViewAdapter(Context context, List<String> totalbirdsList) {
        this.mContext = context;
        this.mTotalbirdsList = totalbirdsList;
    }

    @Override
    public int getCount() {
        return mTotalbirdsList.size();
    }

    /**
     * Returns null and id 0 for every row; the name is reached only through the list inside
     * getView.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listItemView = layoutInflater.inflate(R.layout.bird_list_adapter_item, null);

        TextView birdNameTextView = (TextView) listItemView.findViewById(R.id.bird_name_textView);
        birdNameTextView.setText("" + mTotalbirdsList.get(position));

        return listItemView;
    }
}
