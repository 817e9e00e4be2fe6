/*
 * Lists field tips in a RecyclerArrayAdapter, one text row each plus an optional admin badge. Each
 * row's text is a spannable built by GenericMethods from the tip, the context, the stored Location
 * and the unit preference read from PreferencesManager on every bind. The caller provides the
 * location through setLocation.
 */
package com.sydelin.adapters;

import android.content.Context;
import android.location.Location;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.gson.FieldTip;
import com.sydelin.utils.GenericMethods;
import com.sydelin.utils.PreferencesManager;
import com.sydelin.utils.RecyclerArrayAdapter;

public class FieldTipsListAdapter extends RecyclerArrayAdapter<FieldTip, FieldTipsListAdapter.ViewHolder>
{
	private Context mContext;
	private Double latitude;
	private PreferencesManager mPreferencesManager;
	private Double longitude;
	private Location location;

	public FieldTipsListAdapter(Context context)
	{
		this.mContext = context;
		this.mPreferencesManager = new PreferencesManager(context);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.new_list_item_field_tips, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position)
	{
		// An admin value of "0" hides the badge; any other value shows it. Both branches set the
		// visibility because holders are recycled.
		if (getItem(position).getAdmin().equals("0"))
		{
			holder.adminImageView.setVisibility(View.GONE);
		}
		else
		{
			holder.adminImageView.setVisibility(View.VISIBLE);
		}

		// The units preference is read again on each bind, so a changed setting shows on the next
		// bind.
		SpannableStringBuilder ssb = GenericMethods
				.buildFieldTipString(getItem(position), this.mContext, this.location, this.mPreferencesManager.getUnitsOfMeasure());
		holder.dataTextView.setText(ssb, TextView.BufferType.SPANNABLE);
	}

	public void setLatitude(java.lang.Double this_latitude)
	{
		this.latitude = this_latitude;
	}

	/**
	 * Only affects rows bound after the call, because this setter does not notify the adapter.
	 */
	public void setLocation(Location this_location)
	{
		this.location = this_location;
	}

	public void setLongitude(java.lang.Double this_longitude)
	{
		this.longitude = this_longitude;
	}

	public class ViewHolder extends RecyclerView.ViewHolder
	{
		public ImageView adminImageView;
		public TextView dataTextView;

		public ViewHolder(View v)
		{
			super(v);
			dataTextView = v.findViewById(R.id.field_tip_data_text_view);
			adminImageView = v.findViewById(R.id.field_tip_admin_image_view);
		}
	}
}
