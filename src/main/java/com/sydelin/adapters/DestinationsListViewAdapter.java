/*
 * Builds the flat row list for an alphabetical destinations screen in a RecyclerView. The
 * constructor runs makeActualList, which copies the given sites into items and puts a synthetic
 * header bean before each new upper-cased first letter, recording each header's index in
 * headerPos. getItemViewType checks headerPos to choose between the header and content layouts,
 * and onBindViewHolder fills each row from getItem. Tapping a content row goes through the
 * ItemClick callback to the Navigator with the tapped bean.
 */
package com.sydelin.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.pojo.AvailableSitesBean;
import com.sydelin.utils.Navigator;

import java.util.ArrayList;

public class DestinationsListViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	private Context context;
	private ArrayList<AvailableSitesBean> items;
	/**
	 * Indexes into items, not into the source list, at which a letter header sits.
	 */
	private ArrayList<Integer> headerPos;

	public static final int VIEW_TYPE_HEADER = 1;
	public static final int VIEW_TYPE_CONTENT = 0;

	/**
	 * Shared by every content holder; the position it gets is the adapter position, so getItem
	 * resolves it against items, which includes the header rows.
	 */
	private ItemClick itemClick = new ItemClick()
	{
		@Override
		public void onClick(int position)
		{
			Navigator.navigateFromDestinations(context, getItem(position));
		}
	};

	public DestinationsListViewAdapter(Context context, ArrayList<AvailableSitesBean> azFundList)
	{
		this.context = context;
		makeActualList(azFundList);
	}

	/**
	 * Example: refuge names "alpha", "Apple", "beta" give items [header "A", alpha, Apple, header
	 * "B", beta] and headerPos [0, 3].
	 */
	private void makeActualList(ArrayList<AvailableSitesBean> azFundList)
	{
		String iter = "";
		String entry = "";

		items = new ArrayList<>();
		headerPos = new ArrayList<>();

		if (azFundList != null)
		{
			for (int pos = 0; pos < azFundList.size(); pos++)
			{
				// The letter comes from the refuge name; when the refuge name is empty, entry keeps
				// the previous letter and the site joins the current group.
				if (azFundList.get(pos).getRefugeName().length() > 0)
					entry = "" + azFundList.get(pos).getRefugeName().charAt(0);
				// Letters are compared upper-cased, so "alpha" and "Apple" share one header.
				if (!iter.equals(entry.toUpperCase()))
				{
					// The header's index is taken before it is added, so it is the index it will
					// occupy.
					headerPos.add(items.size());
					// The header is a bare bean whose only set field is the display name holding
					// the letter; onBindViewHolder reads only that name for header rows.
					AvailableSitesBean item = new AvailableSitesBean();
					item.setProjectDisplayName(entry.toUpperCase());

					items.add(item);
					iter = new String(entry.toUpperCase());
				}

				items.add(azFundList.get(pos));
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		if (viewType == VIEW_TYPE_HEADER)
		{
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_destinations_list, parent, false);
			return new HeaderViewHolder(v);
		}
		else
		{
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_destinations, parent, false);
			return new ItemViewHolder(v, itemClick);
		}

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// Each branch casts to the holder type that onCreateViewHolder made for the same view
		// type, so the two methods must agree on the type constants.
		if (getItemViewType(position) == VIEW_TYPE_HEADER)
		{
			HeaderViewHolder holder1 = (HeaderViewHolder) holder;
			holder1.headerTextView.setText(getItem(position).getProjectDisplayName());
		}
		else
		{
			ItemViewHolder holder1 = (ItemViewHolder) holder;
			holder1.nameTextView.setText(getItem(position).getRefugeName());
			// Future refuges get a grey row with no download icon. Other refuges get a black row
			// whose icons depend on whether the site was purchased.
			if (getItem(position).isFutureRefuge())
			{
				holder1.itemLayout.setBackgroundColor(Color.parseColor("#494949"));
				holder1.downloadImageView.setVisibility(View.GONE);
				MyApplication.getInstance().loadImage(holder1.refugeImageView, getItem(position).getIconImage());
			}
			else
			{
				holder1.itemLayout.setBackgroundColor(Color.BLACK);
				holder1.downloadImageView.setVisibility(View.VISIBLE);
				if (getItem(position).isPurchased())
				{
					holder1.downloadImageView.setImageResource(R.drawable.refuge_downloaded_icon);
					// Both image views are set in each branch, so a recycled holder never keeps a
					// previous row's icons.
					holder1.refugeImageView.setImageResource(R.drawable.donloaded_refuge_logo);
				}
				else
				{
					MyApplication.getInstance().loadImage(holder1.refugeImageView, getItem(position).getIconImage());
					holder1.downloadImageView.setImageResource(R.drawable.refuge_to_download);
				}
			}

		}
	}

	@Override
	public int getItemViewType(int position)
	{
		// This is a linear search of headerPos on every call.
		if (headerPos.contains(position))
		{
			return VIEW_TYPE_HEADER;
		}
		return VIEW_TYPE_CONTENT;

	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	public AvailableSitesBean getItem(int pos)
	{
		return items.get(pos);
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{
		public ImageView refugeImageView;
		public TextView nameTextView;
		public ImageView downloadImageView;
		public LinearLayout itemLayout;
		private ItemClick itemClick;

		ItemViewHolder(View itemView, ItemClick itemClick)
		{
			super(itemView);
			itemLayout = itemView.findViewById(R.id.destinations_item_linear_layout);
			refugeImageView = itemView.findViewById(R.id.destinations_refuge_icon);
			nameTextView = itemView.findViewById(R.id.destinations_list_item_refuge_name);
			downloadImageView = itemView.findViewById(R.id.destinations_download_icon);

			itemLayout.setOnClickListener(this);
			this.itemClick = itemClick;
		}

		@Override
		public void onClick(View view)
		{
			// Only the layout registered in the constructor reaches the callback.
			if (view.getId() == R.id.destinations_item_linear_layout)
			{
				itemClick.onClick(getAdapterPosition());
			}
		}
	}

	public class HeaderViewHolder extends RecyclerView.ViewHolder
	{
		public TextView headerTextView;

		public HeaderViewHolder(View v)
		{
			super(v);
			headerTextView = v.findViewById(R.id.destinations_list_header_text);
		}
	}

	interface ItemClick
	{
		public void onClick(int position);
	}
}
