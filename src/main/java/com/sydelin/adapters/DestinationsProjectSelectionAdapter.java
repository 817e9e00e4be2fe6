/*
 * Shows a horizontal strip of map projects, each with a name, an icon and a checkbox, for choosing
 * which projects appear. checkedPositions starts with every position selected. A tap on a row or
 * its checkbox toggles that position, sends the matching project ids to the ItemClick listener and
 * rebinds all rows so the checkboxes reflect the set. Icons are decoded from a local file or
 * replaced by a placeholder, then drawn at the size of a reference drawable.
 */
package com.sydelin.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.Projects;
import com.sydelin.utils.DisplayUtils;
import com.sydelin.utils.FileManager;

import java.util.ArrayList;
import java.util.List;

public class DestinationsProjectSelectionAdapter extends RecyclerView.Adapter<DestinationsProjectSelectionAdapter.ViewHolder>
{
	/**
	 * Holds list positions, not project ids; getCheckedPositions converts them.
	 */
	private ArrayList<Integer> checkedPositions;
	private Context context;
	private List<Projects> projects;
	private DestinationsProjectSelectionAdapter.ItemClick itemClickListener;

	public DestinationsProjectSelectionAdapter(Context context, List<Projects> projects)
	{
		this.context = context;
		this.projects = projects;
		initializeCheckedPositions();
	}

	private void initializeCheckedPositions()
	{
		checkedPositions = new ArrayList<>();
		for (int i = 0; i < projects.size(); i++)
			checkedPositions.add(i);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.destinations_map_project_selection_recycler, parent, false);
		return new ViewHolder(v);
	}

	public void setItemClickListener(ItemClick listener)
	{
		this.itemClickListener = listener;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position)
	{
		holder.projectNametextView.setText(projects.get(position).getDisplayName());
		Drawable myDrawable = ContextCompat.getDrawable(context, R.drawable.donloaded_refuge_logo);
		Bitmap bitmap;
		// Icons that are still remote URLs are not fetched here; the placeholder is shown instead.
		if (projects.get(position).getMapIcon().startsWith("http"))
		{
			bitmap = BitmapFactory.decodeResource(MyApplication.getInstance().getCurrentActivityContext().getResources(), R.drawable.question_unanswered);
		}
		else
		{
			bitmap = BitmapFactory.decodeFile(FileManager.getPathFromUri(projects.get(position).getMapIcon()));
			if (bitmap == null)
				bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.question_unanswered);
		}
		// The target size is the reference logo's minimum size, so every icon in the strip comes
		// out the same size.
		bitmap = scaleBitmap(bitmap, myDrawable.getMinimumWidth(), myDrawable.getMinimumHeight());
		Drawable projectIconDrawable = new BitmapDrawable(context.getResources(), bitmap);

		holder.projectIconimageView.setImageDrawable(projectIconDrawable);

		holder.checkBox.setChecked(checkedPositions.contains(position));
	}

	/**
	 * Draws the source onto a new ARGB canvas through a scale matrix. Example: a 200x100 bitmap
	 * with a wanted size of 50x50 gets scales 0.25 and 0.5.
	 */
	private Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight)
	{
		Bitmap output = Bitmap.createBitmap(wantedWidth, wantedHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Matrix m = new Matrix();
		m.setScale((float) wantedWidth / bitmap.getWidth(), (float) wantedHeight / bitmap.getHeight());
		canvas.drawBitmap(bitmap, m, new Paint());
		return output;
	}

	@Override
	public int getItemCount()
	{
		return projects.size();
	}

	/**
	 * Maps each checked position to its project id, in the order the positions were toggled on.
	 */
	private ArrayList<Integer> getCheckedPositions()
	{
		ArrayList<Integer> pIds = new ArrayList<>();
		for (int i = 0; i < checkedPositions.size(); i++)
		{
			pIds.add(projects.get(checkedPositions.get(i)).getProjectId().intValue());
		}
		return pIds;
	}

	public interface ItemClick
	{
		void onItemClick(View view, ArrayList<Integer> positions);
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{
		private TextView projectNametextView;
		private CheckBox checkBox;
		private ImageView projectIconimageView;
		private LinearLayout linearLayout;

		ViewHolder(View itemView)
		{
			super(itemView);
			projectNametextView = itemView.findViewById(R.id.map_project_textView);
			checkBox = itemView.findViewById(R.id.map_project_checkBox);
			projectIconimageView = itemView.findViewById(R.id.map_project_icon_imageView);
			linearLayout = itemView.findViewById(R.id.map_project_linearLayout);

            DisplayUtils displayUtils = new DisplayUtils(context);
            // Splits the display width evenly among all projects, e.g. a width of 1080 with 3
            // projects gives 360 per row.
            linearLayout.getLayoutParams().width = displayUtils.getDisplayWidth() / projects.size();
            linearLayout.setOnClickListener(this);
            checkBox.setOnClickListener(this);
        }

		@Override
		public void onClick(View view)
		{
			if (checkedPositions.contains(getAdapterPosition()))
			{
				// The Integer cast makes remove drop the value rather than the element at that
				// index.
				checkedPositions.remove((Integer) getAdapterPosition());
			}
			else
			{
				checkedPositions.add(getAdapterPosition());
			}
			// The listener must have been set through setItemClickListener before any tap.
			itemClickListener.onItemClick(view, getCheckedPositions());
			// Every row is rebound, not only the tapped one.
			notifyItemRangeChanged(0, projects.size());
		}
	}
}
