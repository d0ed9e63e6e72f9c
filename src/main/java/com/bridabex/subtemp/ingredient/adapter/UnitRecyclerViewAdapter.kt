/*
 * Shows a list of named rows in a RecyclerView, plus a footer row for adding entries; the isUnit
 * flag picks whether dialog titles speak of units or containers. The adapter maps each variant of
 * the sealed row type to a view-type code and builds the matching holder. It then passes itself
 * into bind so holders can call the onAdd, onDelete and onNameChanged callbacks. Each row's
 * isEditable flag drives text and icon colours, swipe locking and whether taps open a text-entry
 * dialog, and updateIsEditableRows changes that flag before a full redraw.
 */
package com.bridabex.subtemp.ingredient.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.bridabex.subtemp.R
import com.bridabex.subtemp.databinding.UnitFooterBinding
import com.bridabex.subtemp.databinding.UnitItemBinding
import com.bridabex.subtemp.fragment.templogcreen.ActionValueAlertFactory
import com.bridabex.subtemp.ingredient.ItemUnitRowType
import com.bridabex.subtemp.ingredient.ItemUnitRowType.AddUnit
import com.bridabex.subtemp.ingredient.ItemUnitRowType.ItemUnitViewModel
import com.bridabex.subtemp.ingredient.adapter.UnitRecyclerViewAdapter.ViewHolder.ViewHolderFooter
import com.bridabex.subtemp.ingredient.adapter.UnitRecyclerViewAdapter.ViewHolder.ViewHolderItem
import com.bridabex.subtemp.rxfeedback.getColor
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.getValueOrNull

class UnitRecyclerViewAdapter<T>(
    private var rows: List<ItemUnitRowType<T>> = emptyList(), private val onDelete: (T) -> Unit,
    private val onNameChanged: (T, String) -> Unit, internal val onAdd: (String) -> Unit, internal val isUnit: Boolean
) : RecyclerView.Adapter<UnitRecyclerViewAdapter.ViewHolder<T>>() {
    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder; the two must agree, since
     * onCreateViewHolder throws on any other value.
     */
    private var TYPE_FOOTER = 0
    private val TYPE_ITEM = 1

    override fun getItemCount(): Int = rows.size

    /**
     * The when has no else branch, so adding a new row variant makes this fail to compile until it
     * is mapped here.
     */
    override fun getItemViewType(position: Int): Int {
        return  when (rows[position]) {
            is ItemUnitViewModel<T> -> TYPE_ITEM
            is AddUnit<T> -> TYPE_FOOTER
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun update(rows: List<ItemUnitRowType<T>>) {
        this.rows = rows
        notifyDataSetChanged()
    }


    @SuppressLint("NotifyDataSetChanged")
    fun updateIsEditableRows(editable: Boolean) {
        // Sets the flag on each existing row object in place, so any other code holding these same
        // row objects sees the change as well.
        this.rows.map { row ->
            when(row) {
                is ItemUnitViewModel<T> -> {
                    row.isEditable = editable
                }
                is AddUnit<T> -> {
                    row.isEditable = editable
                }
            }
        }
        // Bound holders only read isEditable during bind, so a full redraw is needed for colours,
        // swipe locks and click handlers to pick up the new value.
        notifyDataSetChanged()
    }

    /**
     * The private constructor lets only the two nested holders extend this class, which is what
     * the when in onBindViewHolder relies on.
     */
    abstract class ViewHolder<T> private constructor(containerView: View) : RecyclerView.ViewHolder(containerView) {
        class ViewHolderFooter<T>(private val binding: UnitFooterBinding) : ViewHolder<T>(binding.root) {
            private fun updateFooterView(view: View, editable: Boolean) {
                val color = if (editable) getColor(R.color.buttons) else getColor(R.color.light_grey)
                binding.addIcon.setColorFilter(color)
            }

            fun bind(row: AddUnit<T>, adapter: UnitRecyclerViewAdapter<T>, isUnit: Boolean) {
                // Called on every bind because a recycled holder keeps the tint from its previous
                // row.
                updateFooterView(itemView, row.isEditable)
                binding.addItem.text = row.title
                when(row.isEditable) {
                    true -> {
                        binding.root.setOnClickListener {
                            val title = if (isUnit == true) getString(R.string.enter_unit_name)
                                        else getString(R.string.enter_container_name)
                            // The cast needs the holder's context to be an Activity, or it throws
                            // ClassCastException. Only a non-null String result is handed to
                            // onAdd.
                            ActionValueAlertFactory.enterStringValue(
                                itemView.context as Activity,
                                title = title
                            ).subscribe{
                                ( it.getValueOrNull() as String? )?.let { value ->
                                    adapter.onAdd(value)
                                }
                            }
                        }
                    }
                    // Clears any handler left from an earlier editable bind. itemView is the same
                    // view as binding.root.
                    false ->  itemView.setOnClickListener(null)
                }
            }
        }

        class ViewHolderItem<T>(private val binding: UnitItemBinding) : ViewHolder<T>(binding.root) {
            private var swipeUnitItemLayout: SwipeRevealLayout? = null
            /**
             * Captured once when the holder is created, so the drag edge follows the layout
             * direction in effect at that time.
             */
            private var config = itemView.resources.configuration

            init {
                swipeUnitItemLayout = binding.unitItemLayout
            }

            private fun setUpSwipeLayout(model: ItemUnitViewModel<T>) {
                // Editable rows may be swiped, and the delete panel comes in from the edge that
                // ends the line: right in left-to-right layouts, left in right-to-left ones.
                // Read-only rows are locked shut.
                when(model.isEditable) {
                    true -> {
                        swipeUnitItemLayout?.setLockDrag(false)
                        if (config.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                            swipeUnitItemLayout?.setDragEdge(SwipeRevealLayout.DRAG_EDGE_LEFT)
                        } else {
                            swipeUnitItemLayout?.setDragEdge(SwipeRevealLayout.DRAG_EDGE_RIGHT)
                        }
                    }
                    false -> swipeUnitItemLayout?.setLockDrag(true)
                }

                // Once the row starts sliding or is open, any click handler on the swipe container
                // is removed.
                swipeUnitItemLayout?.setSwipeListener(object : SwipeRevealLayout.SwipeListener {
                    override fun onOpened(view: SwipeRevealLayout?) {
                        swipeUnitItemLayout?.setOnClickListener(null)
                    }
                    override fun onClosed(view: SwipeRevealLayout?) {}
                    override fun onSlide(view: SwipeRevealLayout?, slideOffset: Float) {
                        swipeUnitItemLayout?.setOnClickListener(null)
                    }
                })
            }

            private fun updateItemView(view: View, editable: Boolean) {
                val color = if (editable) getColor(R.color.black) else getColor(R.color.light_grey)
                binding.unitNumber.setTextColor(color)
                binding.unitName.setTextColor(color)
            }

            /**
             * Re-wires all listeners on every bind, because a recycled holder would otherwise keep
             * closures over an earlier row.
             */
            fun bind(row: ItemUnitViewModel<T>, adapter: UnitRecyclerViewAdapter<T>, isUnit: Boolean) {
                updateItemView(itemView, row.isEditable)
                setUpSwipeLayout(row)
                binding.unitItemLayout.apply {
                    binding.deleteLayout.deleteBtn.setOnClickListener {
                        // Hands the row's own object to the caller, then closes the swipe panel;
                        // the true argument asks the layout to animate the close.
                        adapter.onDelete(row.unit)
                        swipeUnitItemLayout?.close(true)
                    }
                    binding.unitName.setOnClickListener {
                        // Checked at tap time against the row captured at bind; a later
                        // updateIsEditableRows takes effect through the redraw, which rebinds this
                        // listener.
                        if (row.isEditable) {
                            val title = if (isUnit == true)getString(R.string.enter_unit_name) else getString(R.string.enter_container_name)
                            // The configure lambda pre-fills the dialog with the current name, and
                            // a non-null String result is passed to onNameChanged.
                            ActionValueAlertFactory.enterStringValue(
                                itemView.context as Activity,
                                title = title
                            ) { editText ->
                                editText.setText(row.unitName)
                            }.subscribe {
                                ( it.getValueOrNull() as String? )?.let { value ->
                                    adapter.onNameChanged(row.unit, value)
                                }
                            }
                        }
                    }
                    // A row with index 3 shows "# 3".
                    binding.unitNumber.text = "# ${row.index}"
                    binding.unitName.text = row.unitName
                    binding.unitName.hint = row.unitHint
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder<T>, position: Int) {
        // The casts hold because getItemViewType gave each position the code whose holder is
        // created here.
        when (holder) {
            is ViewHolderFooter -> holder.bind(rows[position] as AddUnit<T>, this, isUnit)
            is ViewHolderItem -> holder.bind(rows[position] as ItemUnitViewModel<T>, this, isUnit)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<T> {
        return when (viewType) {
            TYPE_FOOTER -> {
                val binding = UnitFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ViewHolderFooter(binding)
            }
            TYPE_ITEM -> {
                val binding = UnitItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ViewHolderItem(binding)
            }
            else -> {
                // Reached only if a view-type code other than the two defined ones reaches this
                // method.
                throw RuntimeException(
                    "there is no type that matches the type " +
                            "$viewType + make sure your using types correctly"
                )
            }
        }
    }
}
