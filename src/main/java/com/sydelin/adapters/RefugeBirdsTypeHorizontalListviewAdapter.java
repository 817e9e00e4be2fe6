/*
 * Shows bird type names as text items, inflating a new bird_type_adapter_item for every position
 * and putting that position's string in its text view.
 */
package com.sydelin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydelin.R;

import java.util.ArrayList;

public class RefugeBirdsTypeHorizontalListviewAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> mTotalbirdsList;

    public RefugeBirdsTypeHorizontalListviewAdapter(Context context, ArrayList<String> totalbirdsList) {
        this.mContext = context;
        this.mTotalbirdsList = totalbirdsList;
    }

    @Override
    public int getCount() {
        return mTotalbirdsList.size();
    }

    /**
     * Returns null and 0 for every position; the list is read only inside getView.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The recycled view argument is ignored, so each call builds a new item.
        View listItemView = layoutInflater.inflate(R.layout.bird_type_adapter_item, null);

        TextView textView = (TextView) listItemView.findViewById(R.id.bird_type_textView);
        textView.setText("" + mTotalbirdsList.get(position));

        return listItemView;
    }
}
