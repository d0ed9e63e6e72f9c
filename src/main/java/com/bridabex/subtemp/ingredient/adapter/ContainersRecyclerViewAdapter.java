/*
 * Shows a list of Container rows that can be edited, plus an optional "add" footer row, and pushes
 * every change back through OnContainersRecyclerViewListener. The adapter holds the list that it
 * shows, and both holder types change that same list in place: the footer appends a new Container
 * and the item rows rename one. Each change then hands the whole list to the listener.
 * canModifyStoreSettings decides three things: whether the footer row is counted, whether a name
 * can be edited, and whether tapping the footer does anything. firstWatch is one flag shared by
 * every item holder, and it gates when typing is written back.
 */
package com.bridabex.subtemp.ingredient.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.realm.pojos.Container;
import com.bridabex.subtemp.rxfeedback.ResourcesUtilsKt;
import com.bridabex.subtemp.utilities.ZYLog;

import io.realm.RealmList;

import java.util.List;
import java.util.UUID;

public class ContainersRecyclerViewAdapter extends RecyclerView.Adapter {

    private List<Container> containers;
    private boolean enabled;
    private OnContainersRecyclerViewListener mListener;
    /**
     * When false, the footer drops out of the item count, the name fields are disabled and the
     * footer gets no click handler.
     */
    private boolean canModifyStoreSettings;
    private String programType;
    private Context context;
    /**
     * This is an adapter-wide flag, not a per-row one. Any holder being created sets it to true,
     * and the next onTextChanged call from any row clears it without saving that change.
     */
    boolean firstWatch = false;
    /**
     * These match getItemViewType: the footer sits at index containers.size() and every lower
     * index is an item.
     */
    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_ITEM = 1;

    public ContainersRecyclerViewAdapter(List<Container> containers,
                                         boolean enabled,
                                         String programType,
                                         Context context,
                                         boolean canModifyStoreSettings,
                                         OnContainersRecyclerViewListener listener) {
        this.containers = containers;
        this.mListener = listener;
        this.enabled = enabled;
        this.programType = programType;
        this.context = context;
        this.canModifyStoreSettings = canModifyStoreSettings;
    }

    /**
     * The index is inserted into the list as given, so it must lie between 0 and size(). The call
     * then redraws every row instead of notifying a single insertion.
     */
    public void addData(Container item, int index) {
        containers.add(index, item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing at all. An empty list still shows one row, which is the footer
        // at position 0, even when canModifyStoreSettings is false.
        if (containers == null) {
            return 0;
        } else if (containers.size() == 0) {
            return 1;
        } else {
            // With 3 containers this returns 4 (rows 0–2 plus the footer at row 3) when changes
            // are allowed. It returns 3 when they are not, so row 3 and the footer are never asked
            // for.
            return canModifyStoreSettings ? containers.size() + 1 : containers.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This dereferences containers, so it relies on getItemCount having returned 0 for a null
        // list before any position is asked for.
        if (position == containers.size()) {
            return TYPE_FOOTER;
        }

        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderFooter) {
            ViewHolderFooter viewHolder = (ViewHolderFooter) holder;
            // initialize the holder element
            viewHolder.initFooter(programType);
            // The click listener is attached on every bind, and each bind replaces the previous
            // one.
            if (canModifyStoreSettings) {
                viewHolder.parentContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ZYLog.log("add Container");
                        // The new container gets a random UUID key and an empty name, and it is
                        // placed after the last existing item, which moves the footer down one
                        // row. The listener then receives the entire list, including the new
                        // entry.
                        Container container = new Container();
                        container.setKey(UUID.randomUUID().toString());
                        container.setName("");
                        addData(container, containers.size());
                        mListener.addContainer(containers);
                    }
                });
            }
        } else if (holder instanceof ViewHolderItem) {
            // Every position below containers.size() is an item, so this get always falls inside
            // the list.
            Container container = containers.get(position);
            ViewHolderItem viewHolder = (ViewHolderItem) holder;
            // initialize the holder element
            viewHolder.init(container, position);
            // This installs a listener that does nothing, replacing whatever listener the recycled
            // view had before.
            viewHolder.parentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FOOTER:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.container_footer, parent, false);
                return new ViewHolderFooter(view1);

            case TYPE_ITEM:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.container_item, parent, false);
                return new ViewHolderItem(view2);

            // getItemViewType only ever returns TYPE_FOOTER or TYPE_ITEM, so this branch is
            // reached only if the type values go out of step.
            default:
                throw new RuntimeException("there is no type that matches the type "
                        + viewType + " + make sure your using types correctly");
        }
    }

    /**
     * The container is resolved first and then looked up again with indexOf. If the list holds
     * another container equal to it earlier on, that earlier entry is the one removed.
     */
    public void pendingRemoval(int position) {
        Container container = containers.get(position);
        remove(containers.indexOf(container));
    }

    /**
     * get throws for an out-of-range position before the contains check is reached.
     */
    public void remove(int position) {
        Container container = containers.get(position);
        if (containers.contains(container)) {
            containers.remove(position);
            notifyDataSetChanged();
        }
    }
    /**
     * Stores the flag and then rebinds every row.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference itself, so later adds, removes and renames change dataSet
     * directly.
     */
    public void updateDataSet(RealmList<Container> dataSet) {
        containers = dataSet;
        notifyDataSetChanged();
    }

    // ViewHolderItem inner class
    public class ViewHolderItem extends RecyclerView.ViewHolder {
        private RelativeLayout parentContainer;
        private TextView containerNumber;
        private EditText containerName;
        private Container container;
        private int position;
        private TextWatcher textWatcher;

        ViewHolderItem(View itemView) {
            super(itemView);

            initUI(itemView);
        }

        private void init(Container container, int position) {
            this.position = position;
            this.container = container;
            // Labels are numbered from one, so position 0 is shown as "#1".
            String strPosition = "#" + (position + 1);
            containerNumber.setText(strPosition);
            containerName.setText(container.getName());

            // Only ever disables the field. A recycled view that was disabled stays disabled after
            // rebinding even if the setting changes.
            if (!canModifyStoreSettings) containerName.setEnabled(false);
        }

        private void initUI(View itemView) {
            // Setting this here means the next text change seen by any row's watcher is ignored
            // once, and that change may be the setText run in init.
            firstWatch = true;
            parentContainer = itemView.findViewById(R.id.parentContainer);
            containerNumber = itemView.findViewById(R.id.containerNumber);
            containerName = itemView.findViewById(R.id.containerName);
            // The unit-name hint is set only when programType is empty. Otherwise the layout's own
            // hint stays.
            if (programType.isEmpty()) {
                containerName.setHint(ResourcesUtilsKt.getString(R.string.enter_unit_name));
            }

            int color = context.getResources().getColor(R.color.black);
            containerNumber.setTextColor(color);
            containerName.setTextColor(color);
            containerName.requestFocus();
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    ZYLog.log("container beforeTextChanged"+s+"/"+containerName.getText());
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A change is saved only when this field has focus and the shared flag has
                    // already been cleared. So programmatic setText calls on unfocused fields are
                    // not written back to the Container.
                    if (containerName.hasFocus() && !firstWatch) {
                        ZYLog.log("container onTextChanged"+s+"/"+containerName.getText()+"/"+start+"/"+before+"/"+count);
                        // Clearing the field is never saved. Deleting "Bread" down to "" leaves
                        // the Container's name as the last non-empty value, for example "B".
                        if (s.length() > 0) {
                            ZYLog.log("container afterTextChanged"+s);
                            container.setName(s.toString());
                            // position and container are the values from the most recent init
                            // call, so after recycling, the watcher writes to whichever row the
                            // holder shows now.
                            containers.set(position, container);
                            mListener.containerSelected(containers);
                        }
                    }

                    // This runs on every call, whether the guarded branch ran or not, so the flag
                    // blocks at most one change.
                    firstWatch = false;
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };

            containerName.addTextChangedListener(textWatcher);
        }
    }

    // ViewHolderFooter inner class
    public class ViewHolderFooter extends RecyclerView.ViewHolder {
        private RelativeLayout parentContainer;
        private TextView addContainer;
        private ImageView addImage;

        ViewHolderFooter(View itemView) {
            super(itemView);
            parentContainer = itemView.findViewById(R.id.parentContainer);
            addContainer = itemView.findViewById(R.id.addContainer);
            addImage = itemView.findViewById(R.id.addIcon);
        }

        private void initFooter(String programType) {
            // An empty programType gives "Unit", which is formatted into the add_new_s string
            // resource.
            String newDescription = programType.isEmpty() ? "Unit":programType;
            addContainer.setText(String.format(context.getString(R.string.add_new_s), newDescription));
        }
    }

    /**
     * Both callbacks get the adapter's live list rather than a single item. containerSelected
     * fires for renames and addContainer for footer taps.
     */
    public interface OnContainersRecyclerViewListener {
        void containerSelected(List<Container> containers);
        void addContainer(List<Container> containers);
    }
}
