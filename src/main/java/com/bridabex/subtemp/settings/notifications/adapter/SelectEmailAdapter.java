/*
 * Shows a list of email addresses in a RecyclerView, optionally followed by one "add" row, and
 * forwards taps and swipes to a Listener. Positions below the list size are emails and the single
 * extra position is the add row, so getItemViewType drives creation, binding, clicks and swipe
 * rules alike. Every row shares one click listener, which resolves the tapped view to a position
 * through the RecyclerView given to the constructor. Swipe-to-delete is attached once in the
 * constructor when canDeleteEmail is true, and setListener has to be called before rows can be
 * tapped or swiped.
 */
package com.bridabex.subtemp.settings.notifications.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.settings.notifications.model.Email;

import java.util.List;

public class SelectEmailAdapter extends RecyclerView.Adapter {

    /**
     * Public view type values; getItemViewType returns only these two.
     */
    public static final int VIEW_TYPE_EMAIL = 0;
    public static final int VIEW_TYPE_ADD = 1;

    /**
     * Holder for an email row; it keeps the description text view so binding skips the lookup.
     */
    private class EmailViewHolder extends RecyclerView.ViewHolder {

        TextView descriptionText;

        public EmailViewHolder(View itemView) {
            super(itemView);
            descriptionText = itemView.findViewById(R.id.txt_property_description);
        }
    }

    /**
     * Holder for the add row; the label is set once here, which is why binding does nothing for
     * this type.
     */
    private class AddEmailViewHolder extends RecyclerView.ViewHolder {

        public AddEmailViewHolder(View itemView) {
            super(itemView);
            TextView textView = itemView.findViewById(R.id.description_tv);
            textView.setText(R.string.add_new_email);
        }
    }

    /**
     * Held by reference; replacing it through setEmails tells the view to redraw.
     */
    private List<Email> emails;
    private boolean canAddEmail = false;
    private boolean canDeleteEmail = false;
    private Listener listener;
    private ItemTouchHelper.SimpleCallback simpleItemTouchCallback;

    private RecyclerView recyclerView;

    public SelectEmailAdapter(RecyclerView recyclerView, List<Email> emails, boolean canAddEmail, boolean canDeleteEmail) {
        super();
        this.emails = emails;
        this.canAddEmail = canAddEmail;
        this.canDeleteEmail = canDeleteEmail;
        this.recyclerView = recyclerView;

        if (canDeleteEmail) {
            // No drag directions and both horizontal swipe directions: rows stay in place but can
            // be swiped off to the left or right.
            simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                    return false;
                }

                @Override
                public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    // Returning 0 for the add row disables swiping on it; email rows keep the
                    // directions given above.
                    int position = recyclerView.getChildLayoutPosition(viewHolder.itemView);
                    int itemViewType = getItemViewType(position);
                    if (itemViewType == VIEW_TYPE_ADD){
                        return 0;
                    }
                    else return super.getSwipeDirs(recyclerView, viewHolder);
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                    // Only the position is reported; the adapter's list stays unchanged until
                    // setEmails provides a new one.
                    int position = recyclerView.getChildLayoutPosition(viewHolder.itemView);
                    listener.onEmailDeleted(position);
                }
            };

            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }
    }

    @Override
    public int getItemCount() {
        // Example: two emails with canAddEmail true give 3 items, with the add row at position 2.
        return emails.size() + (canAddEmail ? 1: 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Email rows come first, so a position below size() is also the list index used in
        // onBindViewHolder.
        if(position < emails.size()) return VIEW_TYPE_EMAIL;
        else return VIEW_TYPE_ADD;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_EMAIL:
                EmailViewHolder emailViewHolder = (EmailViewHolder) holder;
                Email email = (Email)emails.get(position);
                emailViewHolder.descriptionText.setText(email.getEmail());
                break;
            case VIEW_TYPE_ADD:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case VIEW_TYPE_ADD:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_add_new_item, parent, false);

                AddEmailViewHolder addEmailViewHolder = new AddEmailViewHolder(view);
                viewHolder = addEmailViewHolder;
                break;
            case VIEW_TYPE_EMAIL:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_notification_rule_property_item, parent, false);
                EmailViewHolder emailViewHolder = new EmailViewHolder(view);
                viewHolder = emailViewHolder;
                break;
        }

        // The same listener is set on both row kinds, and onClick decides which callback to fire.
        if (view != null) view.setOnClickListener(onClickListener);
        return viewHolder;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position is read at click time, so it reflects the current list even after
            // setEmails has replaced it.
            int position = recyclerView.getChildLayoutPosition(v);
            int viewType = getItemViewType(position);

            switch (viewType) {
                case VIEW_TYPE_ADD:
                    listener.onAddEmailClicked();
                    break;
                case VIEW_TYPE_EMAIL:
                    listener.onEmailSelected(position);
                    break;
            }
        }
    };

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setEmails(List<Email> emails) {
        this.emails = emails;
        // notifyDataSetChanged rebinds all rows and recomputes the count, including the add row.
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Positions passed to these callbacks are indices into the email list.
     */
    public interface Listener {
        void onAddEmailClicked();

        void onEmailSelected(int position);

        void onEmailDeleted(int position);
    }


}
