/*
 * Lists option strings as rows of one fixed height. The constructor passes no list, so rows come
 * from strings later added to the ArrayAdapter's own list. getView reuses a holder kept in each
 * row's tag, sets the row height and text, and hides the divider under the last row.
 */
package com.sydelin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydelin.R;

public class MultipleChoiceAdapter extends ArrayAdapter<String> {
    private final Context context;
    private final int layoutResourceId;
    private final int itemHeight;

    public MultipleChoiceAdapter(Context context, int layoutResourceId, Double itemHeight) {
        super(context, layoutResourceId);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        // Fractional pixels are dropped, so 47.9 becomes a 47-pixel row; a null height throws when
        // it is unboxed.
        this.itemHeight = Double.valueOf(Math.floor(itemHeight)).intValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        MultipleChoiceViewHolder holder;

        if (convertView == null) {
            // The holder is stored as the view's tag, so recycled rows skip the findViewById
            // lookups.
            convertView = inflater.inflate(R.layout.list_item_multiple_choice, null);
            holder = new MultipleChoiceViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (MultipleChoiceViewHolder) convertView.getTag();

        // set list view item height
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.itemHeight);
        // Height is applied on every bind because a recycled row may come from another layout
        // pass; list rows need AbsListView params.
        holder.itemLayout.setLayoutParams(params);

        // set values
        holder.optionText.setText(getItem(position));
        // With three options, position 2 hides the divider and positions 0 and 1 show it. Both
        // branches are needed because a recycled row keeps its last visibility.
        if(position==getCount()-1)
            holder.divider.setVisibility(View.GONE);
        else
            holder.divider.setVisibility(View.VISIBLE);

        return convertView;
    }

    private class MultipleChoiceViewHolder {
        public final LinearLayout itemLayout;
        public final LinearLayout textLayout;
        public final TextView optionText;
        public final ImageView divider;

        public MultipleChoiceViewHolder(View view) {
            itemLayout = (LinearLayout) view.findViewById(R.id.multiple_choice_linear_layout_1);
            textLayout = (LinearLayout) view.findViewById(R.id.multiple_choice_linear_layout_2);
            optionText = (TextView) view.findViewById(R.id.multiple_choice_text_view);
            divider = (ImageView) view.findViewById(R.id.multiple_choice_seperator);
        }
    }
}
