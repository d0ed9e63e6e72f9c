/*
 * Shows a list of phone numbers in a RecyclerView, optionally followed by one "add" row, and
 * reports taps and swipes to a Listener. The position decides the row kind: indices below the list
 * size are numbers, and the single extra index is the add row. Views are made in
 * onCreateViewHolder and filled in onBindViewHolder. Every row shares one click listener, which
 * maps the tapped view back to a position through the RecyclerView passed to the constructor.
 * Swipe-to-delete is wired once in the constructor when canDelete is true, and setListener has to
 * be called before a tap or swipe reaches the listener.
 */
package com.bridabex.subtemp.settings.notifications.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.settings.notifications.model.PhoneNumber;

import java.util.List;

public class PhoneNumberRecyclerAdapter extends RecyclerView.Adapter {

    private static final int VIEW_TYPE_PHONE_NUMBER = 0;
    private static final int VIEW_TYPE_ADD_BTN = 1;

    /**
     * Holder for a number row; it keeps the two text views so binding does not look them up again.
     */
    private class PhoneNumberViewHolder extends RecyclerView.ViewHolder {

        private TextView lineNumberText;
        private TextView ownerNameText;

        public PhoneNumberViewHolder(View itemView) {
            super(itemView);
            lineNumberText = itemView.findViewById(R.id.txt_line_number);
            ownerNameText = itemView.findViewById(R.id.txt_owner_name);
        }
    }

    /**
     * Holder for the add row; its label is set once here, which is why onBindViewHolder has
     * nothing to bind for this type.
     */
    private class AddNumberViewHolder extends RecyclerView.ViewHolder {

        public AddNumberViewHolder(View itemView) {
            super(itemView);
            TextView textView = itemView.findViewById(R.id.description_tv);
            textView.setText(R.string.add_new_number);
        }
    }

    /**
     * Kept as given, not copied; getItemCount, getItemViewType and onBindViewHolder all read it,
     * and it is replaced through setPhoneNumbers so the view is told to redraw.
     */
    private List<PhoneNumber> phoneNumbers;
    private boolean canAddPhoneNumber = false;
    private boolean canDelete = false;
    private Listener listener;
    private ItemTouchHelper.SimpleCallback simpleItemTouchCallback;
    /**
     * Needed to turn a clicked or swiped item view back into a layout position.
     */
    private RecyclerView recyclerView;

    public PhoneNumberRecyclerAdapter(RecyclerView recyclerView, List<PhoneNumber> phoneNumbers, boolean canAddPhoneNumber, boolean canDelete) {
        super();
        this.phoneNumbers = phoneNumbers;
        this.canAddPhoneNumber = canAddPhoneNumber;
        this.recyclerView = recyclerView;
        this.canDelete = canDelete;

        if (canDelete) {
            // Drag flags 0 and swipe flags LEFT|RIGHT mean rows cannot be reordered but can be
            // swiped off in either direction.
            simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                    return false;
                }

                @Override
                public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                    // Returning 0 directions for the add row means it can never be swiped; number
                    // rows keep both directions.
                    int position = recyclerView.getChildLayoutPosition(viewHolder.itemView);
                    int itemViewType = getItemViewType(position);
                    if (itemViewType == VIEW_TYPE_ADD_BTN){
                        return 0;
                    }
                    else return super.getSwipeDirs(recyclerView, viewHolder);
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                    // The adapter removes nothing itself; it only passes the position on, and its
                    // rows change when setPhoneNumbers supplies a new list.
                    int position = recyclerView.getChildLayoutPosition(viewHolder.itemView);
                    listener.onPhoneNumberDelete(position);
                }
            };

            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }
    }

    @Override
    public int getItemCount() {
        // Example: three numbers with canAddPhoneNumber true give 4 items, with positions 0 to 2
        // as numbers and 3 as the add row; an empty list with the flag false gives 0 items.
        return phoneNumbers.size() + (canAddPhoneNumber ? 1: 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the list size is treated as the add row, which only ever sits at
        // index size().
        if(position < phoneNumbers.size()) return VIEW_TYPE_PHONE_NUMBER;
        else return VIEW_TYPE_ADD_BTN;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_PHONE_NUMBER:
                PhoneNumberViewHolder phoneNumberHolder = (PhoneNumberViewHolder) holder;
                // The position is also the list index, because number rows come before the add
                // row.
                PhoneNumber phoneNumber = phoneNumbers.get(position);
                phoneNumberHolder.lineNumberText.setText(phoneNumber.getFormattedLineNumber());
                phoneNumberHolder.ownerNameText.setText(phoneNumber.getOwnerName());
                break;
            case VIEW_TYPE_ADD_BTN:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case VIEW_TYPE_ADD_BTN:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_add_new_item, parent, false);

                AddNumberViewHolder addNumberViewHolder = new AddNumberViewHolder(view);
                viewHolder = addNumberViewHolder;
                break;
            case VIEW_TYPE_PHONE_NUMBER:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_notification_phone_item, parent, false);
                PhoneNumberViewHolder phoneNumberRowHolder = new PhoneNumberViewHolder(view);
                viewHolder = phoneNumberRowHolder;
                break;
        }

        // One shared listener serves every row and works out the row kind at click time rather
        // than per holder.
        if (view != null) view.setOnClickListener(onClickListener);

        return viewHolder;
    }

    /**
     * Only stores the flag; whether the swipe helper is attached was settled in the constructor,
     * and this does not change it.
     */
    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged rebinds every row and recounts items, including the add row.
     */
    public void setPhoneNumbers(List<PhoneNumber> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
        notifyDataSetChanged();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // getChildLayoutPosition gives the position in the current layout, and getItemViewType
            // then tells the add row from a number.
            int position = recyclerView.getChildLayoutPosition(v);
            int viewType = getItemViewType(position);

            switch (viewType) {
                case VIEW_TYPE_ADD_BTN:
                    listener.onAddPhoneBtnClicked();
                    break;
                case VIEW_TYPE_PHONE_NUMBER:
                    listener.onPhoneNumberSelected(position);
                    break;
            }
        }
    };

    /**
     * Callbacks for the host screen; the positions passed are indices into the phone number list.
     */
    public interface Listener {
        void onAddPhoneBtnClicked();
        void onPhoneNumberSelected(int position);
        void onPhoneNumberDelete(int position);
    }
}
