/*
 * Lists notification rules and, when canAdd is true, one add-rule row after them. Each rule row
 * shows the title, the localized type description, a "when" text hidden when empty, and a status
 * of view only, disabled or blank. Disabled rules get a grey title, while enabled ones get back
 * the colours the title had when it was inflated. Clicks go to OnItemClickListener: a rule row
 * reports its adapter position, and the add row calls onAddNotificationRuleClicked.
 */
package com.bridabex.subtemp.settings.notifications.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.localization.LocalizeKt;
import com.bridabex.subtemp.R;
import com.bridabex.subtemp.settings.notifications.model.NotificationRule;

import java.util.ArrayList;

public class NotificationRulesRecyclerAdapter extends RecyclerView.Adapter {
    private static final int VIEW_TYPE_NOTIFICATION_RULE = 0;
    private static final int VIEW_TYPE_ADD_NOTIFICATION_RULE_BTN = 1;

    /**
     * Adds one row to the item count; set through the constructor or setCanAdd.
     */
    private boolean canAdd = true;
    private OnItemClickListener onItemClickListener;
    private ArrayList<NotificationRule> notificationRules = new ArrayList<>();

    public NotificationRulesRecyclerAdapter(ArrayList<NotificationRule> rules, boolean canAdd) {
        this.notificationRules = rules;
        this.canAdd = canAdd;
    }

    /**
     * Greys only the title; the other texts keep their colours.
     */
    private void disableItem(RuleViewHolder ruleViewHolder) {
        Context context = ruleViewHolder.titleView.getContext();
        ruleViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.grey_2));
    }

    @Override
    public int getItemCount() {
        // For example, three rules with canAdd true give four rows, and the last one is the add
        // row.
        return this.notificationRules.size() + (this.canAdd ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the rules is the add row, which exists only when getItemCount counted
        // it.
        if (position < this.notificationRules.size()) {
            return VIEW_TYPE_NOTIFICATION_RULE;
        } else {
            return VIEW_TYPE_ADD_NOTIFICATION_RULE_BTN;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = this.getItemViewType(position);
        if (viewType == VIEW_TYPE_NOTIFICATION_RULE) {
            NotificationRule rule = this.notificationRules.get(position);
            RuleViewHolder ruleViewHolder = (RuleViewHolder) holder;
            ruleViewHolder.titleView.setText(rule.getTitle());
            // The type's description goes through the localization helper before it is shown.
            ruleViewHolder.typeDescriptionView.setText(LocalizeKt.getLocalized(rule.getType().getDescription()));
            // The when text is built from the rule's schedule using its type's time wording, and
            // an empty result hides the view.
            String whenText = rule.getWhen().getDescription(rule.getType().getTimeDescriptions());
            // Visibility is set on both paths because the holder may be recycled from a row in the
            // other state.
            if (whenText.isEmpty()) {
                ruleViewHolder.whenView.setVisibility(View.GONE);
            } else {
                ruleViewHolder.whenView.setVisibility(View.VISIBLE);
            }
            ruleViewHolder.whenView.setText(whenText);

            if (!rule.isEnabled()) {
                this.disableItem(ruleViewHolder);
            } else {
                // Restores the colours saved at creation, undoing any earlier disableItem on a
                // recycled holder.
                ruleViewHolder.titleView.setTextColor(ruleViewHolder.defaultTitleColors);
            }

            // View only wins over disabled, so a rule that is neither editable nor enabled shows
            // view only.
            if (!rule.isEditable()) {
                ruleViewHolder.statusView.setText(R.string.view_only);
            } else {
                if (!rule.isEnabled()) {
                    ruleViewHolder.statusView.setText(R.string.disabled);
                } else {
                    ruleViewHolder.statusView.setText("");
                }

            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater;
        View view;
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == VIEW_TYPE_NOTIFICATION_RULE) {
            inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.layout_notification_rule_item, parent, false);
            viewHolder = new RuleViewHolder(view);
            RuleViewHolder ruleViewHolder = (RuleViewHolder) viewHolder;
            ruleViewHolder.titleView = view.findViewById(R.id.txt_notification_title);
            // Captured before any bind changes the colour, so it holds the layout's own title
            // colours.
            ruleViewHolder.defaultTitleColors = ruleViewHolder.titleView.getTextColors();
            ruleViewHolder.typeDescriptionView = view.findViewById(R.id.txt_notification_type_description);
            ruleViewHolder.whenView = view.findViewById(R.id.txt_when);
            ruleViewHolder.statusView = view.findViewById(R.id.txt_status);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position is read at click time, so it follows the row after inserts
                        // or moves; it can be RecyclerView.NO_POSITION while an update is pending.
                        onItemClickListener.onNotificationRuleClicked(ruleViewHolder.getAdapterPosition());
                    }
                }
            });
        } else {
            inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.layout_add_new_item, parent, false);
            viewHolder = new AddRuleViewHolder(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onAddNotificationRuleClicked();
                    }
                }
            });

            // An add row created while canAdd is false is inflated hidden.
            if (!this.canAdd) {
                view.setVisibility(View.GONE);
            }
        }


        return viewHolder;
    }

    /**
     * Only stores the flag; the row count changes only once the list is told to redraw.
     */
    public void setCanAdd(boolean canAdd) {
        this.canAdd = canAdd;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    public interface OnItemClickListener {
        void onAddNotificationRuleClicked();
        void onNotificationRuleClicked(int adapterPosition);
    }

    /**
     * Its views are filled in by onCreateViewHolder, not by the constructor.
     */
    private class RuleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView typeDescriptionView;
        TextView whenView;
        TextView statusView;
        ColorStateList defaultTitleColors;

        public RuleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Sets its label once when created, so onBindViewHolder has nothing to bind for this row.
     */
    private class AddRuleViewHolder extends RecyclerView.ViewHolder {

        public AddRuleViewHolder(@NonNull View itemView) {
            super(itemView);

            TextView text = itemView.findViewById(R.id.description_tv);
            text.setText(R.string.add_new_notification);
        }
    }
}
