/*
 * Base RecyclerView adapter that keeps its rows in an ArrayList and follows each change with the
 * matching notify call, so subclasses only need to create and bind view holders. Stable ids are
 * switched on in the constructor, and getItemId returns the row position.
 */
package com.sydelin.utils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public abstract class RecyclerArrayAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected ArrayList<M> items = new ArrayList<>();

    public RecyclerArrayAdapter(){
        this.setHasStableIds(true);
    }

    public void add(M item){
        items.add(item);
        // Notifies the last index, which is the new item's position once it has been appended.
        notifyItemInserted(getItemCount()-1);
    }

    public void add(int position, M item) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void addAll(Collection<? extends M> collection) {
        if (collection != null) {
            // Records the old size first: adding 3 items to a list of 5 notifies a range starting
            // at 5 with a count of 3. A null collection is ignored.
            int positionStart = items.size();
            items.addAll(collection);
            notifyItemRangeInserted(positionStart, items.size() - positionStart);
        }
    }

    /**
     * The varargs array is wrapped as a list. Passing no items inserts nothing but still notifies
     * a range of zero items.
     */
    public void addAll(M ... items) {
        addAll(Arrays.asList(items));
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Changes made through it send no notify call.
     */
    public ArrayList<M> getAllItems(){
        return items;
    }

    /**
     * Removes the first equal item. If none matches, the list is unchanged, but the full refresh
     * still runs.
     */
    public void remove(M item){
        items.remove(item);
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a bad position. The range change then refreshes the
     * rows from the removed spot onward, because their positions have shifted.
     */
    public void remove(int position){
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }

    public M getItem(int position){
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
