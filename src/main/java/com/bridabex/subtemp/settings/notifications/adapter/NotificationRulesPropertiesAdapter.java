/*
 * Backs a single-choice list of rule properties, where each row shows a property's description and
 * only the row at selectedIndex shows the selection indicator. A tap reports that property's key,
 * not its position, to the registered OnPropertySelectedListener. The adapter never moves
 * selectedIndex itself.
 */
package com.bridabex.subtemp.settings.notifications.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.settings.notifications.model.NotificationRuleProperty;

import java.util.ArrayList;

public class NotificationRulesPropertiesAdapter extends BaseAdapter {

    private ArrayList<NotificationRuleProperty> properties = new ArrayList<>();
    /**
     * Position whose indicator is visible; it is set only by the constructor.
     */
    private int selectedIndex;
    private OnPropertySelectedListener onPropertySelectedListener;

    public NotificationRulesPropertiesAdapter(ArrayList<NotificationRuleProperty> properties, int selectedIndex) {
        this.properties = properties;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return this.properties.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        PropertyViewHolder holder;

        // A recycled row reuses the holder from its tag instead of looking up its views again.
        if (convertView == null) {
            holder = new PropertyViewHolder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.layout_notification_rule_property_item, parent, false);

            holder.descriptionView = view.findViewById(R.id.txt_property_description);
            holder.indicatorView = view.findViewById(R.id.item_selected_indicator);

            view.setTag(holder);
        } else {
            holder = (PropertyViewHolder) view.getTag();
        }

        holder.descriptionView.setText(this.properties.get(position).getDescription());
        // Visibility is set on both branches so a recycled row never keeps another row's
        // indicator.
        if (this.selectedIndex == position) {
            holder.indicatorView.setVisibility(View.VISIBLE);
        } else {
            holder.indicatorView.setVisibility(View.GONE);
        }

        // A new listener is set on each bind so it captures this row's position; the listener
        // field itself is read at click time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPropertySelectedListener != null) {
                    onPropertySelectedListener.onPropertySelected(properties.get(position).getKey());
                }
            }
        });
        return view;
    }

    public void setOnPropertySelectedListener(OnPropertySelectedListener onPropertySelectedListener) {
        this.onPropertySelectedListener = onPropertySelectedListener;
    }

    public interface OnPropertySelectedListener {
        void onPropertySelected(int propertyKey);
    }

    private class PropertyViewHolder {
        TextView descriptionView;
        ImageView indicatorView;
    }
}
