/*
 * Lists the delivery methods of one NotificationRule as a flat RecyclerView of section headers and
 * entries. setData or refresh rebuilds viewTypes, which holds one view-type code per row in
 * display order. The sections run point of sale, push header with owner and store rows,
 * text-message header with one row per phone number, and email header with one row per address. An
 * add row comes last when both permission flags are true. getItemViewType reads that list, and
 * onBindViewHolder maps a phone or email row back to its item by subtracting the start index
 * recorded while the list was built.
 */
package com.bridabex.subtemp.settings.notifications.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.settings.notifications.model.NotificationMethod;
import com.bridabex.subtemp.settings.notifications.model.NotificationRule;
import com.bridabex.subtemp.settings.notifications.model.PhoneNumber;

import java.util.ArrayList;

public class NotificationMethodRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * These codes are stored in viewTypes and returned by getItemViewType, and they also pick the
     * layout and holder in onCreateViewHolder.
     */
    public static final int VIEW_TYPE_POS = 0;
    public static final int VIEW_TYPE_PUSH_HEADER = 1;
    public static final int VIEW_TYPE_PUSH_STORE_LOGGED_IN_DEVICES = 2;
    public static final int VIEW_TYPE_PUSH_OWNER_LOGGED_IN_DEVICES = 3;
    public static final int VIEW_TYPE_TEXT_MESSAGES_HEADER = 4;
    public static final int VIEW_TYPE_PHONE_NUMBER = 5;
    public static final int VIEW_TYPE_EMAILS_HEADER = 6;
    public static final int VIEW_TYPE_EMAIL = 7;
    public static final int VIEW_TYPE_ADD_METHOD = 8;

    /**
     * Set by setData; refresh must not run before setData, because initViewTypes dereferences this
     * rule.
     */
    private NotificationRule notificationRule;
    private OnAddButtonClickListener onAddButtonClickListener;
    /**
     * One code per row in display order, so its size is the item count and it stays empty until
     * setData runs.
     */
    private ArrayList<Integer> viewTypes = new ArrayList<>();
    /**
     * Adapter position of the first phone row, recorded by initViewTypes; it is only meaningful
     * while the rule has phone numbers.
     */
    private int phoneNumbersStartIndex;
    private int emailsStartIndex;
    /**
     * Both flags must be true for the add row to appear and for entry rows to get the normal text
     * colour; otherwise entry rows are greyed.
     */
    private boolean canAddRuleMethod = true;
    private boolean canEditRule = true;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater;
        View view;

        switch (viewType) {
            case VIEW_TYPE_ADD_METHOD:
                inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.layout_add_new_item, parent, false);
                viewHolder = new AddMethodViewHolder(view);

                // The listener field is read at click time, so a listener set after the row was
                // created still gets the click.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onAddButtonClickListener != null) {
                            onAddButtonClickListener.onAddButtonClicked();
                        }
                    }
                });
                break;
            case VIEW_TYPE_POS:
            case VIEW_TYPE_PUSH_HEADER:
            case VIEW_TYPE_TEXT_MESSAGES_HEADER:
            case VIEW_TYPE_EMAILS_HEADER:
                inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.layout_notification_method_header_item, parent, false);
                HeaderViewHolder headerViewHolder = new HeaderViewHolder(view);
                // Headers always use the platform's primary light text colour, whatever the
                // permission flags are.
                headerViewHolder.descriptionView.setTextColor(headerViewHolder.descriptionView.getContext().getResources().getColor(android.R.color.primary_text_light));
                viewHolder = headerViewHolder;
                break;
            case VIEW_TYPE_PUSH_OWNER_LOGGED_IN_DEVICES:
            case VIEW_TYPE_PUSH_STORE_LOGGED_IN_DEVICES:
            case VIEW_TYPE_PHONE_NUMBER:
            case VIEW_TYPE_EMAIL:
                inflater = LayoutInflater.from(parent.getContext());
                view = inflater.inflate(R.layout.layout_notification_method_item, parent, false);
                TextPairViewHolder textPairViewHolder = new TextPairViewHolder(view);
                // The entry colour is chosen once, when the holder is created, and not on each
                // bind.
                if (this.canAddRuleMethod && this.canEditRule) {
                    textPairViewHolder.descriptionView.setTextColor(textPairViewHolder.descriptionView.getContext().getResources().getColor(android.R.color.primary_text_light));
                } else {
                    textPairViewHolder.descriptionView.setTextColor(textPairViewHolder.descriptionView.getContext().getResources().getColor(R.color.grey_2));
                }
                viewHolder = textPairViewHolder;
                break;
        }

        return viewHolder;
    }

    /**
     * Rebuilds the row list from the current rule. Example: POS off, owner push only, two phone
     * numbers, one email and both flags true gives PUSH_HEADER, PUSH_OWNER, TEXT_MESSAGES_HEADER,
     * PHONE, PHONE, EMAILS_HEADER, EMAIL, ADD_METHOD, with phoneNumbersStartIndex 3 and
     * emailsStartIndex 6.
     */
    private void initViewTypes() {
        // Cleared first so that repeated calls rebuild the list rather than append to it.
        this.viewTypes.clear();

        if (this.notificationRule.isToPOS()) {
            this.viewTypes.add(VIEW_TYPE_POS);
        }

        // The push header is added once if either push option is on, followed by the owner row and
        // then the store row.
        if (this.notificationRule.isStorePN() || this.notificationRule.isOwnerPN()) {
            this.viewTypes.add(VIEW_TYPE_PUSH_HEADER);

            if (this.notificationRule.isOwnerPN()) {
                this.viewTypes.add(VIEW_TYPE_PUSH_OWNER_LOGGED_IN_DEVICES);
            }

            if (this.notificationRule.isStorePN()) {
                this.viewTypes.add(VIEW_TYPE_PUSH_STORE_LOGGED_IN_DEVICES);
            }
        }

        if (!this.notificationRule.getToPhoneNumbers().isEmpty()) {
            this.viewTypes.add(VIEW_TYPE_TEXT_MESSAGES_HEADER);
            // Recorded after the header is appended, so it points at the first phone row rather
            // than at the header.
            this.phoneNumbersStartIndex = this.viewTypes.size();
            for (int i = 0; i < this.notificationRule.getToPhoneNumbers().size(); i++) {
                this.viewTypes.add(VIEW_TYPE_PHONE_NUMBER);
            }
        }

        if (!this.notificationRule.getToEmails().isEmpty()) {
            this.viewTypes.add(VIEW_TYPE_EMAILS_HEADER);
            this.emailsStartIndex = this.viewTypes.size();
            for (int i = 0; i < this.notificationRule.getToEmails().size(); i++) {
                this.viewTypes.add(VIEW_TYPE_EMAIL);
            }
        }

        // The add row, when present, is always the last row.
        if (canAddRuleMethod && canEditRule) {
            this.viewTypes.add(VIEW_TYPE_ADD_METHOD);
        }
    }

    /**
     * Gives the position of the first email row, so a position can be turned into an index in the
     * rule's email list.
     */
    public int getEmailsStartIndex() {
        return emailsStartIndex;
    }

    @Override
    public int getItemCount() {
        return viewTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.viewTypes.get(position);
    }

    public int getPhoneNumbersStartIndex() {
        return phoneNumbersStartIndex;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);

        switch (itemViewType) {
            case VIEW_TYPE_ADD_METHOD:
                AddMethodViewHolder addMethodViewHolder = (AddMethodViewHolder) holder;
                // A size above one means at least one method row comes before the add row, so the
                // "also" wording is used; when the add row is alone the plain prompt is shown.
                if (this.viewTypes.size() > 1) {
                    addMethodViewHolder.descriptionText.setText(holder.itemView.getContext().getString(R.string.notify_me_also_by));
                } else {
                    addMethodViewHolder.descriptionText.setText(holder.itemView.getContext().getString(R.string.notify_me_by));
                }
                break;
            case VIEW_TYPE_POS:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.iconView.setImageResource(R.drawable.pos_notification);
                headerViewHolder.descriptionView.setText(NotificationMethod.POS.getName(headerViewHolder.descriptionView.getContext()));
                break;
            case VIEW_TYPE_PUSH_HEADER:
                headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.iconView.setImageResource(R.drawable.push_notification);
                headerViewHolder.descriptionView.setText(R.string.push_notification);
                break;
            case VIEW_TYPE_PUSH_STORE_LOGGED_IN_DEVICES:
                TextPairViewHolder textPairViewHolder = (TextPairViewHolder) holder;
                textPairViewHolder.descriptionView.setText(NotificationMethod.STORE_PN.getName(textPairViewHolder.descriptionView.getContext()));
                break;
            case VIEW_TYPE_PUSH_OWNER_LOGGED_IN_DEVICES:
                textPairViewHolder = (TextPairViewHolder) holder;
                textPairViewHolder.descriptionView.setText(NotificationMethod.OWNER_PN_KEY.getName(textPairViewHolder.descriptionView.getContext()));
                break;
            case VIEW_TYPE_TEXT_MESSAGES_HEADER:
                headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.iconView.setImageResource(R.drawable.text_message);
                headerViewHolder.descriptionView.setText(NotificationMethod.TEXT_MESSAGES.getName(headerViewHolder.descriptionView.getContext()));
                break;
            case VIEW_TYPE_PHONE_NUMBER:
                textPairViewHolder = (TextPairViewHolder) holder;
                // Position minus the recorded start gives the index in the rule's phone list; with
                // the start at 3, position 4 binds the second number.
                PhoneNumber phoneNumber = this.notificationRule.getToPhoneNumbers().get(position - phoneNumbersStartIndex);
                textPairViewHolder.descriptionView.setText(phoneNumber.getOwnerName());
                textPairViewHolder.rightDescriptionView.setText(phoneNumber.getFormattedLineNumber());
                break;
            case VIEW_TYPE_EMAILS_HEADER:
                headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.iconView.setImageResource(R.drawable.email);
                headerViewHolder.descriptionView.setText(NotificationMethod.EMAILS.getName(headerViewHolder.descriptionView.getContext()));
                break;
            case VIEW_TYPE_EMAIL:
                textPairViewHolder = (TextPairViewHolder) holder;
                // Same mapping as for phones: with emailsStartIndex 6, position 6 binds the first
                // address.
                textPairViewHolder.descriptionView.setText(this.notificationRule.getToEmails().get(position - emailsStartIndex));
                break;
        }
    }

    /**
     * Rebuilds the rows from the rule already held, for use after that rule object changed, then
     * redraws every row.
     */
    public void refresh() {
        initViewTypes();
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag, and viewTypes keeps the old add-row choice until refresh or setData
     * rebuilds it.
     */
    public void setCanAddRuleMethod(boolean canAddRuleMethod) {
        this.canAddRuleMethod = canAddRuleMethod;
    }

    /**
     * Replaces the rule and both flags, then rebuilds the rows and redraws them in one step.
     */
    public void setData(NotificationRule notificationRule, boolean canAddRuleMethod, boolean canEditRule) {
        this.notificationRule = notificationRule;
        this.canAddRuleMethod = canAddRuleMethod;
        this.canEditRule = canEditRule;

        initViewTypes();
        notifyDataSetChanged();
    }

    public void setOnAddButtonClickListener(OnAddButtonClickListener onAddButtonClickListener) {
        this.onAddButtonClickListener = onAddButtonClickListener;
    }

    /**
     * Holds the icon and label of a section header; the point-of-sale row is also bound through
     * it.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView descriptionView;
        private ImageView iconView;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            this.descriptionView = itemView.findViewById(R.id.description);
            this.iconView = itemView.findViewById(R.id.icon);
        }
    }

    /**
     * Holds the left label and the right-hand text of an entry row; only phone rows fill the
     * right-hand text.
     */
    class TextPairViewHolder extends RecyclerView.ViewHolder {

        private TextView descriptionView;
        private TextView rightDescriptionView;

        public TextPairViewHolder(@NonNull View itemView) {
            super(itemView);
            this.descriptionView = itemView.findViewById(R.id.description);
            this.rightDescriptionView = itemView.findViewById(R.id.txt_right_description);
        }
    }

    class AddMethodViewHolder extends RecyclerView.ViewHolder {

        private TextView descriptionText;

        public AddMethodViewHolder(@NonNull View itemView) {
            super(itemView);

            this.descriptionText = itemView.findViewById(R.id.description_tv);
        }
    }

    /**
     * Receives clicks on the add row; set it through setOnAddButtonClickListener.
     */
    public interface OnAddButtonClickListener {
        void onAddButtonClicked();
    }
}
