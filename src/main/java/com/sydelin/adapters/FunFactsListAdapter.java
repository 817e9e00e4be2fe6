/*
 * Builds one fun-facts page as a ListView. The constructor loads the patterns stored for the page
 * and refuge through a greenDAO query and splits the page's comma-separated grid field. Rows below
 * the pattern count show a pattern's number, description and image, and later rows show grid
 * images. Row 0 also shows the page template as a heading. Tapping a pattern image scrolls the
 * list to the first grid row.
 */
package com.sydelin.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.DaoSession;
import com.sydelin.db.dao.FunFactsPage;
import com.sydelin.db.dao.FunFactsPattern;
import com.sydelin.db.dao.FunFactsPatternDao;
import com.sydelin.utils.FileManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;
import java.util.StringTokenizer;

public class FunFactsListAdapter extends BaseAdapter
{
	private Context mContext;
	private FunFactsPage mFunFactsPage;
	private DaoSession mDaoSession;
	private int mCount;
	private List<FunFactsPattern> mFunFactsPatternsList;
	/**
	 * Shared by all rows and all clicks, so consuming tokens from it changes what later clicks
	 * see.
	 */
	private StringTokenizer mGridTokens;
	private String mHeading, grid;
	private ListView mListView;

	public FunFactsListAdapter(Context context, FunFactsPage funFactsPage,
			ListView mListView)
	{
		this.mContext = context;
		this.mFunFactsPage = funFactsPage;
		this.mDaoSession = MyApplication.getDaoMaster().newSession();
		this.mListView = mListView;

		grid = mFunFactsPage.getGrid();
		mGridTokens  = new StringTokenizer(grid, ",");

		mHeading = mFunFactsPage.getTemplate();

		mFunFactsPatternsList = getFunFactsPatternsList(funFactsPage.getPageId(), funFactsPage.getRefugeId());

		// Pattern rows plus one row per non-empty grid token. Example: 2 patterns with grid "a,b"
		// give 4.
		mCount = mFunFactsPatternsList.size() + mGridTokens.countTokens();
	}

	private List<FunFactsPattern> getFunFactsPatternsList(Integer pageId,
			Integer refugeId)
	{
		QueryBuilder<FunFactsPattern> qa = mDaoSession.getFunFactsPatternDao()
				.queryBuilder();
		qa.where(FunFactsPatternDao.Properties.PageId.eq(pageId),
				FunFactsPatternDao.Properties.RefugeId.eq(refugeId));
		return qa.list();
	}

	@Override
	public int getCount()
	{
		// Keeps one row when there is no content, so the list still has a row to show.
		return mCount > 0 ? mCount :1;
	}

	@Override
	public FunFactsPattern getItem(int position)
	{
		if (mCount > 0)
		{
			return mFunFactsPatternsList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		ViewHolder holder;
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = convertView;

		if (view == null)
		{
			view = inflater.inflate(R.layout.new_list_item_funfacts, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}

		holder.image.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				// With one token left, nextToken consumes it, so countTokens is 0 on later taps
				// and they no longer scroll. With more tokens the count is not reduced.
				if (mGridTokens.countTokens() > 0)
				{
					if (mGridTokens.countTokens() == 1)
					{
						if (mGridTokens.nextToken() != null)
						{
							mListView.setSelection(mFunFactsPatternsList.size());

						}
					}
					else
					{
						mListView.setSelection(mFunFactsPatternsList.size());

					}

				}
			}
		});

		if (position == 0)
		{
			// Blank-line pairs collapse to single line breaks before the heading is upper-cased.
			mHeading = mHeading.replace("\r\n\r\n", "\r\n");
			holder.heading.setText("" + mHeading.toUpperCase());
			holder.heading.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.heading.setVisibility(View.GONE);
		}

		if (mCount > 0)
		{
			if (position < mFunFactsPatternsList.size())
			{
				holder.bottomImage.setVisibility(View.GONE);
				holder.topLayout.setVisibility(View.VISIBLE);
				if (!getItem(position).getNumber().equals(""))
				{
					holder.number.setVisibility(View.VISIBLE);
					holder.number.setText(getItem(position).getNumber());

					StringTokenizer token1 = null;
					String numberStyle = "0", numberColor = null;
					// The style string is "size,color". It defaults to size "0" with no color when
					// absent.
					if (getItem(position).getNumberStyle() != null)
					{
						token1 = new StringTokenizer(getItem(position)
								.getNumberStyle(), ",");
						if (token1.hasMoreTokens())
						{
							// Style is "size,color"; the color part may be missing.
							numberStyle = token1.nextToken();
							if (token1.hasMoreTokens())
							{
								numberColor = token1.nextToken();
							}
						}
					}
					else
					{
						numberStyle="0";
					}

					if (Integer.parseInt(numberStyle) > 50)
					{
						// A size above 50 pulls the number in by a third of its size above and
						// below, e.g. 60 gives margins of -20.
						int margin = (int) (Integer.parseInt(numberStyle) / 3.0);
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						params.setMargins(10, -margin, 10, -margin);
						holder.number.setLayoutParams(params);
					}

					// Without a size in the style the layout's text size stays.
					if (Integer.parseInt(numberStyle) > 0)
					{
						holder.number.setTextSize(Integer.parseInt(numberStyle));
					}

					if (numberColor != null
							&& numberColor.toString().trim().length() > 5)
					{
						holder.number.setTextColor(Color.parseColor("#"
								+ numberColor));
					}

				}
				else
				{
					holder.number.setVisibility(View.GONE);
				}

				if (!getItem(position).getDescription().equals(""))
				{
					holder.description.setVisibility(View.VISIBLE);
					holder.description
							.setText(getItem(position).getDescription());
					StringTokenizer token = null;
					String descriptionStyle = "0", descriptionColor = null;
					if (getItem(position).getDescriptionStyle() != null)
					{
						token = new StringTokenizer(getItem(position)
								.getDescriptionStyle(), ",");
						if (token.hasMoreTokens())
						{
							descriptionStyle = token.nextToken();
							if (token.hasMoreTokens())
							{
								descriptionColor = token.nextToken();
							}
						}
					}else
					{
						descriptionStyle="0";
					}

					if (descriptionColor != null
							&& descriptionColor.toString().trim().length() > 5)
					{
						holder.description.setTextColor(Color.parseColor("#"
								+ descriptionColor));
						// The description size is applied only together with a valid color, unlike
						// the number size.
						holder.description.setTextSize(Integer
								.parseInt(descriptionStyle));
					}

				}
				else
				{
					holder.description.setVisibility(View.GONE);
				}

				if (getItem(position).getImage().equals(""))
				{
					holder.image.setVisibility(View.GONE);
				}
				else
				{
					holder.image.setVisibility(View.VISIBLE);
					MyApplication.getInstance().loadImage(holder.image, FileManager.getUri(getItem(position).getImage()));
				}
			}
			else if (grid!=null)
			{
				if (grid.equals("null"))
				{
					holder.bottomImage.setVisibility(View.GONE);
					holder.topLayout.setVisibility(View.GONE);
				}
				else
				{
					holder.bottomImage.setVisibility(View.VISIBLE);
					holder.topLayout.setVisibility(View.GONE);
				}
			}
			else
			{
				holder.bottomImage.setVisibility(View.GONE);
				holder.topLayout.setVisibility(View.GONE);
			}

			// split keeps empty entries, which are skipped here, so counter lines up with the
			// StringTokenizer count used for mCount. Example: grid "a,,b" with 2 patterns gives
			// position 3 counter 1, which is "b".
			String[] images = grid.split(",");
			int counter = 0;
			for (String image : images)
			{
				if (image.equals(""))
				{
					continue;
				}
				if (counter == position - mFunFactsPatternsList.size())
				{
					// A "null" token hides the bottom image for its row instead of loading it.
					if (!image.equals("") && !image.equals("null"))
					{
						MyApplication.getInstance().loadImage(holder.bottomImage, FileManager.getUri(image));
						holder.bottomImage.setVisibility(View.VISIBLE);
					}
					else {
						holder.bottomImage.setVisibility(View.GONE);
					}
				}
				counter++;
			}
		}
		return view;
	}

	private class ViewHolder
	{
		private TextView heading;
		private TextView number;
		private TextView description;
		private ImageView image;
		private ImageView divider;
		private ImageView bottomImage;
		public LinearLayout topLayout;

		public ViewHolder(View view)
		{
			heading = (TextView) view.findViewById(R.id.funfacts_heading);
			description = (TextView) view
					.findViewById(R.id.funfacts_description_text_view);
			number = (TextView) view.findViewById(R.id.funfacts_number_text_view);
			image = (ImageView) view.findViewById(R.id.funfacts_custom_image);
			divider = (ImageView) view.findViewById(R.id.funfacts_divider);
			bottomImage = (ImageView) view
					.findViewById(R.id.funfacts_bottom_image_view);
			topLayout = (LinearLayout) view
					.findViewById(R.id.funfacts_top_layout);
		}

	}

}
