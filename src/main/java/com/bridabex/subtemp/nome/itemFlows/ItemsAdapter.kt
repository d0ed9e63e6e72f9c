/*
 * Displays a flat list of section headers and item rows, indented by nesting level. update swaps
 * in a whole new list, getItemViewType maps each row to Section or Row, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder casts the row and binds it. Holders report
 * taps back through the adapter: section toggles and edit-mode check changes go out on the events
 * stream, while taps outside edit mode call onRowItemClick directly.
 */
package com.bridabex.subtemp.nome.itemFlows

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.nomeMp.flows.ingredients.ItemsEvent
import com.bridabex.nomeMp.flows.ingredients.ItemsViewModel.RowType
import com.bridabex.subtemp.R
import com.bridabex.subtemp.databinding.OrderSettingsCategorySectionBinding
import com.bridabex.subtemp.databinding.RowItemAlphabetBinding
import com.bridabex.subtemp.rxfeedback.getColor
import com.bridabex.subtemp.utilities.context
import com.bridabex.subtemp.utilities.dp
import com.bridabex.subtemp.utilities.loadProductImage
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

class ItemsAdapter(
    private var rows: List<RowType> = listOf(),
    private val onRowItemClick: (RowType.Item) -> Unit
) : RecyclerView.Adapter<ItemsAdapter.ItemsViewHolder>() {

    /**
     * These are the view-type codes returned by getItemViewType and matched in onCreateViewHolder,
     * so both places must use the same values.
     */
    companion object {
        const val Section = 1
        const val Row = 2
    }

    sealed class ItemsViewHolder constructor(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        class SectionViewHolder(private val viewBinding: OrderSettingsCategorySectionBinding) :
            ItemsViewHolder(viewBinding.root) {

            fun bind(section: RowType.Section, adapter: ItemsAdapter) {
                viewBinding.title.setText(section.categoryName)
                viewBinding.discloseButton.isChecked = section.expanded
                viewBinding.discloseButton.visibility = View.VISIBLE

                // indent by nesting level
                (viewBinding.discloseButton
                    .layoutParams as ViewGroup.MarginLayoutParams)
                    .apply { setMargins(8.dp.toPx() + (section.level * 12.dp.toPx()), 0, 0, 0) }
                    .let {
                        // The left margin is 8dp plus 12dp per level, with each term converted to
                        // pixels separately. For example, level 2 at density 2.0 gives 16 + 2×24 =
                        // 64 px. Assigning layoutParams back is what makes the view apply the
                        // changed margin.
                        viewBinding.discloseButton.layoutParams = it
                    }

                with(viewBinding) {
                    // Listeners are replaced on every bind, so a recycled holder emits the toggle
                    // event of the section it now shows. The button and the title send the same
                    // event.
                    discloseButton.setOnClickListener {
                        adapter.eventsPublishSubject.onNext(section.toggleEvent)
                    }
                    title.setOnClickListener {
                        adapter.eventsPublishSubject.onNext(section.toggleEvent)
                    }
                }
            }
        }

        class RowViewHolder(private val viewBinding: RowItemAlphabetBinding) :
            ItemsViewHolder(viewBinding.root) {

            fun bind(item: RowType.Item, adapter: ItemsAdapter) {
                val editing = item.isEditing
                val enabled = item.isEnabled
                // Visibility, background and colours are set in both branches because a recycled
                // row keeps whatever the previous item left behind.
                viewBinding.checkSelector.visibility =
                    if (editing) View.VISIBLE else View.GONE

                viewBinding.checkSelector.isChecked = enabled

                // The row is highlighted only when it is both editing and enabled, so a disabled
                // row in edit mode stays transparent.
                viewBinding.container.setBackgroundColor(
                    if (editing && enabled) ContextCompat.getColor(
                        viewBinding.context,
                        R.color.blue_selected_row
                    ) else Color.TRANSPARENT
                )

                viewBinding.textView1.text = item.title
                viewBinding.textView2.text = item.subtitle
                // indent by nesting level
                (viewBinding.itemIcon
                    .layoutParams as ViewGroup.MarginLayoutParams)
                    .apply { setMargins(8.dp.toPx() + (item.level * 12.dp.toPx()), 0, 0, 0) }
                    .let {
                        viewBinding.itemIcon.layoutParams = it
                    }

                // The image is loaded only when the icon is shown; a hidden icon skips loading
                // entirely.
                if (item.hideIngredientImage) {
                    viewBinding.itemIcon.visibility = View.GONE
                } else {
                    viewBinding.itemIcon.visibility = View.VISIBLE
                    viewBinding.itemIcon.loadProductImage(item.imageName)
                }

                val foregroundColor = if (item.isEnabled) {
                    getColor(R.color.black)
                } else {
                    getColor(R.color.grey)
                }

                viewBinding.textView1.setTextColor(foregroundColor)
                viewBinding.textView2.setTextColor(foregroundColor)

                viewBinding.itemIcon.disabled = !item.isEnabled
                // Because the checkbox is not clickable, a tap never flips it locally. Its checked
                // state changes only when the row is bound again with a new isEnabled value.
                viewBinding.checkSelector.setClickable(false)

                viewBinding.root.setOnClickListener {
                    when {
                        item.isEditing -> {
                            adapter.eventsPublishSubject.onNext(item.checkChangedEvent)
                        }
                        else -> {
                            adapter.onRowItemClick(item)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    /**
     * The view type follows the row's class, so a Section always gets a SectionViewHolder and an
     * Item always gets a RowViewHolder. That pairing is what lets the casts in onBindViewHolder
     * hold.
     */
    override fun getItemViewType(position: Int): Int {
        return when (rows[position]) {
            is RowType.Section -> Section
            is RowType.Item -> Row
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun update(rows: List<RowType>) {
        this.rows = rows
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemsViewHolder, position: Int) {
        when (holder) {
            is ItemsViewHolder.SectionViewHolder -> {
                holder.bind(rows[position] as RowType.Section, this)
            }
            is ItemsViewHolder.RowViewHolder -> {
                holder.bind(rows[position] as RowType.Item, this)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            Section -> ItemsViewHolder.SectionViewHolder(
                OrderSettingsCategorySectionBinding.inflate(layoutInflater, parent, false)
            )
            Row -> ItemsViewHolder.RowViewHolder(
                RowItemAlphabetBinding.inflate(layoutInflater, parent, false)
            )
            else -> {
                TODO()
            }
        }
    }

    /**
     * A PublishSubject passes each event only to observers subscribed at that moment, so taps made
     * before anyone subscribes to events are dropped. events exposes the subject only as an
     * Observable, so outside code can subscribe but cannot emit.
     */
    private val eventsPublishSubject = PublishSubject.create<ItemsEvent>()
    val events: Observable<ItemsEvent> = eventsPublishSubject
}

/** This size in pixels of the device's screen. */
private fun Dp.toPx(): Int = (value * Resources.getSystem().displayMetrics.density).roundToInt()
