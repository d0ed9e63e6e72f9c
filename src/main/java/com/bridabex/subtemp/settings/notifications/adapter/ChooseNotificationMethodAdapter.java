/*
 * Backs a list of notification methods, with one header row per entry showing the method's
 * localized name and an icon chosen by method type. Rows are recycled through a view holder kept
 * in each row's tag.
 */
package com.bridabex.subtemp.settings.notifications.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.settings.notifications.model.NotificationMethod;

import java.util.ArrayList;

public class ChooseNotificationMethodAdapter extends BaseAdapter {
    private ArrayList<NotificationMethod> notificationMethods = new ArrayList<>();

    /**
     * Keeps a reference to the caller's list rather than a copy, so later edits to that list show
     * once the view is told to redraw.
     */
    public ChooseNotificationMethodAdapter(ArrayList<NotificationMethod> notificationMethods) {
        this.notificationMethods = notificationMethods;
    }

    @Override
    public int getCount() {
        return this.notificationMethods.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        MethodViewHolder holder;
        // A new row is inflated only when nothing is recycled; otherwise the holder saved in the
        // tag avoids repeating the findViewById lookups.
        if (convertView == null) {
            holder = new MethodViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notification_method_header_item, parent, false);
            holder.descriptionView = convertView.findViewById(R.id.description);
            holder.iconView = convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (MethodViewHolder) convertView.getTag();
        }

        NotificationMethod method = this.notificationMethods.get(position);
        holder.descriptionView.setText(method.getName(parent.getContext()));

        // The icon follows the enum value, and OWNER_PN_KEY and STORE_PN share the push icon.
        switch (method) {
            case POS:
                holder.iconView.setImageResource(R.drawable.pos_notification);
                break;
            case EMAILS:
                holder.iconView.setImageResource(R.drawable.email);
                break;
            case TEXT_MESSAGES:
                holder.iconView.setImageResource(R.drawable.text_message);
                break;
            case OWNER_PN_KEY:
            case STORE_PN:
                holder.iconView.setImageResource(R.drawable.push_notification);
                break;
        }

        return convertView;
    }

    /**
     * Caches a row's label and icon views so rebinding a recycled row needs no lookups.
     */
    private class MethodViewHolder {
        private TextView descriptionView;
        private ImageView iconView;
    }
}
