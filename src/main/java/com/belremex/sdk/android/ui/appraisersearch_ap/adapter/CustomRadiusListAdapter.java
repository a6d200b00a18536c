/*
 * Shows radius options as rows and marks one of them as selected. The selected row gets a silver
 * border, black text and a visible checkmark; the others get a plain border, blue text and no
 * checkmark. getView remembers every row view it returns in views. setSelectedPosition restyles
 * all remembered rows and treats as selected only the one that is the same object as the passed
 * view. process compares against the holder's stored flag, so a row is restyled only when its
 * selection state changes.
 */
package com.belremex.sdk.android.ui.appraisersearch_ap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belremex.sdk.android.domain.LabelValue;
import com.belremex.sdk.android.ui.appraisersearch_ap.R;

import java.util.ArrayList;
import java.util.List;

public class CustomRadiusListAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater layoutInflater;
    private final List<LabelValue> radiuses;
    /**
     * Each getView call appends the view it returns, recycled ones included, and
     * setSelectedPosition walks every entry.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Position that getView styles as selected when it binds a row.
     */
    private int selectedPosition;
    private ViewHolder holder = new ViewHolder();

    public CustomRadiusListAdapter(Context context, List<LabelValue> radiuses, int selection) {
        this.context = context;
        this.radiuses = radiuses;
        this.selectedPosition = selection;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (radiuses != null) {
            return radiuses.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (radiuses == null || position >= getCount()) {
            return null;
        }
        return radiuses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new holder starts with selected false. An unselected fresh row therefore keeps the
            // layout's own look until it has been selected once.
            convertView = layoutInflater.inflate(R.layout.radius_item, null);
            holder = new ViewHolder();
            holder.text = convertView.findViewById(R.id.radius_list_item_text);
            holder.checkmark = convertView.findViewById(R.id.radius_list_item_selected);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setText(radiuses.get(position).getLabel());
        // The tag is set on every bind, so setSelectedPosition can read the holder back from any
        // remembered view.
        convertView.setTag(holder);
        this.views.add(convertView);
        this.process(holder, convertView, position == selectedPosition);
        return convertView;
    }

    /**
     * The stored position only affects rows bound later. Rows already remembered are matched by
     * identity with selectedView, not by their position.
     */
    public void setSelectedPosition(int selectedPosition, View selectedView) {
        this.selectedPosition = selectedPosition;
        for (View view : views) {
            ViewHolder holder = (ViewHolder) view.getTag();
            process(holder, view, view == selectedView);
        }
    }

    private void process(ViewHolder holder, View convertView, boolean selected) {
        // Skipping rows whose flag already matches avoids reloading drawables and colors on every
        // bind.
        if (holder.selected != selected) {
            if (selected) {
                View selectedBackground = convertView.findViewById(R.id.radius_item_layout);
                selectedBackground.setBackground(context.getResources().getDrawable(R.drawable.layout_border_silver));
                selectedBackground.setAlpha(0.8f);
                holder.text.setTextColor(context.getResources().getColor(R.color.black));
                holder.checkmark.setVisibility(View.VISIBLE);
            } else {
                View selectedBackground = convertView.findViewById(R.id.radius_item_layout);
                selectedBackground.setBackground(context.getResources().getDrawable(R.drawable.layout_border));
                selectedBackground.setAlpha(0.8f);
                holder.text.setTextColor(context.getResources().getColor(R.color.photo_analytics_blue));
                holder.checkmark.setVisibility(View.GONE);
            }
        }
        holder.selected = selected;
    }

    static class ViewHolder {
        TextView text;
        ImageView checkmark;
        /**
         * Last selection state applied to this row, compared in process.
         */
        boolean selected;
    }
}
