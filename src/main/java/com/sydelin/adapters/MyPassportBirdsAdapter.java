/*
 * Binds MyBirds records held by RecyclerArrayAdapter to rows with a bird name and an icon. The
 * icon is loaded from a web address, decoded from a local file or replaced by a grey camera image.
 * A tap on the icon goes through ViewHolder.onClick to the listener given to
 * setOnItemClickListener, with the row's adapter position. That listener must be set before any
 * tap, or the click throws a NullPointerException. removeItem deletes one record and animates only
 * that row.
 */
package com.sydelin.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.R;
import com.sydelin.app.MyApplication;
import com.sydelin.db.dao.MyBirds;
import com.sydelin.utils.FileManager;
import com.sydelin.utils.RecyclerArrayAdapter;
import com.sydelin.utils.RecyclerItemClickListener;

public class MyPassportBirdsAdapter extends RecyclerArrayAdapter<MyBirds, MyPassportBirdsAdapter.ViewHolder> {

    private RecyclerItemClickListener.OnItemClickListener onItemClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_list_item_birds_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.birdNameTextView.setText(getItem(position).getRefugeBirdName());
        ContextCompat.getDrawable(MyApplication.getInstance().getCurrentActivityContext(), R.drawable.camera_icon_gray);
        // The fallback bitmap is decoded on every bind from the resources of the current activity
        // context.
        Bitmap mBitmap = BitmapFactory.decodeResource(MyApplication.getInstance().getCurrentActivityContext().getResources(), R.drawable.camera_icon_gray);
        // The icon is used only when its string is non-empty and the removed flag parses to 0. An
        // empty icon or a removed value of "1" gives the camera image, and a non-numeric flag
        // throws NumberFormatException.
        if (!getItem(position).getRefugeBirdsIcon().isEmpty() && Integer.parseInt(getItem(position).getRefugeBirdRemoved()) == 0) {
            // Strings starting with "http" (which also covers https) go to the image loader. Any
            // other string is turned into a file path and decoded on this thread.
            if(getItem(position).getRefugeBirdsIcon().startsWith("http")) {
                MyApplication.getInstance().loadImage(holder.birdImageView, getItem(position).getRefugeBirdsIcon());
            } else {
                Bitmap bmp = BitmapFactory.decodeFile(FileManager.getPathFromUri(getItem(position).getRefugeBirdsIcon()));
                holder.birdImageView.setImageBitmap(bmp);
            }
        } else {
            holder.birdImageView.setImageBitmap(mBitmap);
        }
    }

    public void setOnItemClickListener(RecyclerItemClickListener.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The record is dropped from the backing list before notifying, so the RecyclerView shifts
     * later rows up by one.
     */
    public void removeItem (int position) {
        remove(position);
        notifyItemRemoved(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView birdNameTextView;
        private ImageView birdImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            birdNameTextView = (TextView) itemView.findViewById(R.id.bird_name_text_view);
            birdImageView = (ImageView) itemView.findViewById(R.id.bird_image_imageView);
            birdImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.bird_image_imageView) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while an update is
                // pending, and that value is passed on unchanged.
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

}
