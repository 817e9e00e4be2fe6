/*
 * Supplies suggestions for an autocomplete field by matching the typed text as a case-insensitive
 * substring against a private copy of the starting list. The filter result replaces the adapter's
 * contents.
 */
package com.sydelin.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteTextAdapter extends ArrayAdapter<String> {

    List<String> mCustomers;

    public AutoCompleteTextAdapter(Context context, int resId, List<String> customers) {
        super(context,resId,customers);
        // ArrayAdapter keeps the list it is given and clear() empties it, so filtering reads from
        // this copy to keep the full set available.
        mCustomers = new ArrayList<>(customers.size());
        mCustomers.addAll(customers);
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private Filter mFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A null constraint leaves values null and count 0, so publishResults clears the list.
            // Example: "an" matches both "Diana" and "ANNE".
            if(constraint!=null){
                List<String> tempList = new ArrayList<>();
                for(String cust: mCustomers){
                    if(cust.toLowerCase().contains(constraint.toString().toLowerCase()))
                        tempList.add(cust);
                }
                filterResults.values = tempList;
                filterResults.count = tempList.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            clear();
            if(results!=null && results.count>0){
                addAll((ArrayList)results.values);
                notifyDataSetChanged();
            }else{
                // No matches leaves the adapter empty and tells the view its data is invalid.
                notifyDataSetInvalidated();
            }
        }
    };

}
