/*
 * Lists heading and content pairs from BlueGooseSiteSubdata, putting each heading and body into
 * two text views in one inflated row. The list is kept by reference, so the item count and bound
 * text always come from the caller's current list contents.
 */
package com.sydelin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.gson.BlueGooseSiteSubdata;

import java.util.ArrayList;

public class BlueGooseSitesDataRecyclerAdapter extends RecyclerView.Adapter<BlueGooseSitesDataRecyclerAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Shared with the caller; no copy is taken in the constructor.
     */
    private ArrayList<BlueGooseSiteSubdata> blueGooseSiteData;

    public BlueGooseSitesDataRecyclerAdapter(Context context, ArrayList<BlueGooseSiteSubdata> blueGooseSiteData) {
        this.mContext = context;
        this.blueGooseSiteData = blueGooseSiteData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.blue_goose_sites_data_recycler, viewGroup, false);
        ViewHolder holder = new ViewHolder(itemLayoutView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Both fields are set on every bind, so a reused holder never keeps text from an earlier
        // row.
        viewHolder.headingTextview.setText(blueGooseSiteData.get(position).getHeading());
        viewHolder.descriptioTextview.setText(blueGooseSiteData.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        // Read from the list each time, so changes the caller makes appear once the adapter is
        // notified.
        return blueGooseSiteData.size();
    }

    /**
     * Looks up the two text views once per inflated row so binding avoids repeated findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView headingTextview;
        private TextView descriptioTextview;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            headingTextview = (TextView) itemLayoutView.findViewById(R.id.blue_goose_sites_data_recycler_heading_textView);
            descriptioTextview = (TextView) itemLayoutView.findViewById(R.id.blue_goose_sites_data_recycler_heading_description_textView);
        }
    }
}
