/*
 * Shows a list of TempLogRowViewModel items in a RecyclerView using four layouts (section header,
 * product row, note and manager review section) and turns taps into TempLogEvent and TempLogRoute
 * emissions. The caller passes a new list to update, which rebinds every row. getItemViewType maps
 * each model to a view-type constant, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the model at that position and hands it to that holder's bind along with
 * the adapter's subjects. Every holder publishes into the same two subjects, and outside code
 * reads them through events and routes. Holders are recycled, so each bind overwrites the margins,
 * text, visibility and listeners it touches instead of relying on what an earlier row left there.
 */
package com.bridabex.subtemp.fragment.templogcreen

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import android.graphics.drawable.LayerDrawable

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.rxfeedback.getColor
import com.bridabex.subtemp.rxfeedback.getDimen
import com.bridabex.subtemp.utilities.dp
import com.bridabex.subtemp.utilities.toPx
import com.bridabex.subtemp.utilities.exhaustive
import com.bridabex.subtemp.utilities.loadImage
import com.bridabex.subtemp.utilities.RoundedBackgroundSpan
import com.bridabex.subtemp.utilities.setGone
import com.bridabex.subtemp.widget.CircularImageView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Keeps the current rows in a var so that update can swap the whole list; the default is an empty
 * list, which gives a count of zero.
 */
class TempLogAdapter(
    private var tempLogRows: List<TempLogRowViewModel> = listOf()
) : RecyclerView.Adapter<TempLogAdapter.ViewHolder>() {
    /**
     * Shared by every view holder, so taps from any row arrive on the one stream. Being a
     * PublishSubject, it gives a subscriber only the events emitted after it subscribes.
     */
    private val eventsPublishSubject: PublishSubject<TempLogEvent> = PublishSubject.create()
    /**
     * Exposed as an Observable so that callers can subscribe but cannot push events themselves.
     */
    val events: Observable<TempLogEvent> = eventsPublishSubject
    private val routePublishSubject: PublishSubject<TempLogRoute> = PublishSubject.create()
    /**
     * Navigation requests come only from product-row buttons whose route lambda returns a non-null
     * value.
     */
    val routes: Observable<TempLogRoute> = routePublishSubject

    /**
     * Returns whichever list the last update call set.
     */
    val data get() = tempLogRows

    /**
     * The result must be one of the companion constants that onCreateViewHolder handles. Row and
     * MinimumOccurrences models share the Row view type and its layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (tempLogRows[position]) {
            is TempLogRowViewModel.Section -> Section
            is TempLogRowViewModel.Note -> Note
            is TempLogRowViewModel.Row, is TempLogRowViewModel.MinimumOccurrences -> Row
            is TempLogRowViewModel.ManagerReviewsSection -> ManagerReview
        }
    }

    /**
     * Replaces the list wholesale and calls notifyDataSetChanged, so every visible row is rebound,
     * with no per-item diffing or animations.
     */
    fun update(rows: List<TempLogRowViewModel>) {
        tempLogRows = rows
        notifyDataSetChanged()
    }

    /**
     * Each view-type constant inflates its own layout, attached to the parent only later by the
     * RecyclerView (attachToRoot is false).
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = when (viewType) {
        Section -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_temp_log_section_row, parent, false)
            ViewHolder.SectionViewHolder(view)
        }
        Row -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_temp_log_product_row, parent, false)
            ViewHolder.RowViewHolder(view)
        }
        Note -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_temp_log_note_row, parent, false)
            ViewHolder.NoteViewHolder(view)
        }
        ManagerReview -> {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_temp_log_manager_review_section, parent, false)
            ViewHolder.ManagerReviewViewHolder(view)
        }
        else -> TODO()
    }

    /**
     * The cast at each branch depends on getItemViewType having produced the holder type that
     * matches the model at the same position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder.SectionViewHolder -> holder.bind(
                tempLogRows[position] as TempLogRowViewModel.Section,
                eventsPublishSubject
            )
            is ViewHolder.RowViewHolder -> holder.bind(
                tempLogRows[position] as TempLogRowViewModel.Row,
                routePublishSubject,
                eventsPublishSubject
            )
            is ViewHolder.NoteViewHolder -> holder.bind(
                tempLogRows[position] as TempLogRowViewModel.Note,
                eventsPublishSubject
            )
            is ViewHolder.ManagerReviewViewHolder -> holder.bind(
                tempLogRows[position] as TempLogRowViewModel.ManagerReviewsSection,
                eventsPublishSubject
            )
        }
    }

    override fun getItemCount(): Int {
        return tempLogRows.size
    }

    /**
     * Sealed, so the when in onBindViewHolder can match every holder kind.
     */
    sealed class ViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        class SectionViewHolder(containerView: View) : ViewHolder(containerView) {
            private val title: TextView = containerView.findViewById(R.id.category_title)
            private val toggleArrow: ToggleButton =
                containerView.findViewById(R.id.toggle_arrow)
            private val arrowView: ToggleButton = containerView.findViewById(R.id.toggle_arrow)
            private val titleHeader: LinearLayout =
                containerView.findViewById(R.id.title_header)
            private val timeIntervalsSectionView: TimeIntervalsSectionView =
                containerView.findViewById(R.id.timeIntervalsSectionView)

            /**
             * The arrow's checked state comes from section.expanded. Clicks only emit
             * section.toggleEvent, so the list changes only when the caller supplies new rows
             * through update.
             */
            fun bind(section: TempLogRowViewModel.Section, publishSubject: PublishSubject<TempLogEvent>) {
                arrowView.isChecked = section.expanded
                // Indentation grows with the nesting level. For example, with shiftToLeft and
                // level 2 the margin is 8 + 12 × 2 = 32 dp, converted to pixels; without
                // shiftToLeft it is a fixed 10 dp.
                val marginStart = if (section.shiftToLeft) {
                    initialLeftMargin.dp.toPx() + (marginFactor.dp.toPx() * section.level)
                } else {
                    10.dp.toPx()
                }
                // The params are reassigned, not just mutated, so the view picks up the new margin
                // on a recycled holder.
                arrowView.layoutParams =
                    (arrowView.layoutParams as ViewGroup.MarginLayoutParams).apply { this.marginStart = marginStart }
                // Uses a wider start padding (80 versus 60) when the section is indented and a
                // product image is shown. The value is applied below as a Compose Dp.
                val timeframesLeftPadding = if (section.shiftToLeft && !section.hideProductImage) {
                    80
                } else {
                    60
                }
                title.text = section.title
                setGone(timeIntervalsSectionView, !section.showTimeframes)
                timeIntervalsSectionView.timeIntervalViewModels = section.timeframesViewModels
                timeIntervalsSectionView.paddingStart = Dp(timeframesLeftPadding.toFloat())
                // The time-interval view reports a null event to mean a plain tap, which is turned
                // into the section's toggle event. Non-null events pass through unchanged.
                timeIntervalsSectionView.onEvent = { event ->
                    if (event != null) {
                        publishSubject.onNext(event)
                    } else {
                        publishSubject.onNext(section.toggleEvent)
                    }
                }
                // The arrow and the whole header both emit the same toggle event, so a tap on
                // either has the same effect.
                toggleArrow.setOnClickListener {
                    publishSubject.onNext(section.toggleEvent)
                }
                titleHeader.setOnClickListener() {
                    publishSubject.onNext(section.toggleEvent)
                }
            }
        }

        class RowViewHolder(containerView: View) : ViewHolder(containerView) {
            private val rootView: ConstraintLayout = containerView.findViewById(R.id.rootView)
            private val itemNameTextView: TextView =
                containerView.findViewById(R.id.txt_product_name)
            private val txtCookedAmount: TextView =
                containerView.findViewById(R.id.txt_cooked_amount)
            private val txtWorkflowName: TextView =
                containerView.findViewById(R.id.txt_workflow_name)
            private val itemImageView: CircularImageView =
                containerView.findViewById(R.id.img_product)
            /**
             * Read once from the freshly inflated layout, so that bind can restore the layout's
             * top margin after an earlier row set it to zero.
             */
            private val originalImageTopMargin: Int =
                (itemImageView.layoutParams as ConstraintLayout.LayoutParams).topMargin
            private val cookingButtonsContainer: View =
                containerView.findViewById(R.id.layout_cooking_buttons_container)
            private val platenButtonsContainer: View =
                containerView.findViewById(R.id.layout_platen_buttons_container)
            private val separator =
                containerView.findViewById<View>(R.id.separator)

            /**
             * The three background views, the three entry buttons, the three quantity buttons and
             * the three platen buttons are each paired by index with the model's lists in bind.
             */
            private val highlightedBackground: List<View> = listOf<View>(
                containerView.findViewById(R.id.view_timeframe_background_1),
                containerView.findViewById(R.id.view_timeframe_background_2),
                containerView.findViewById(R.id.view_timeframe_background_3)
            )

            private val rowEntryButtons: List<Button> = listOf(
                containerView.findViewById(R.id.btn_row_entry_1),
                containerView.findViewById(R.id.btn_row_entry_2),
                containerView.findViewById(R.id.btn_row_entry_3)
            )
            private val quantityButtons: List<Button> = listOf(
                containerView.findViewById(R.id.btn_cook_1),
                containerView.findViewById(R.id.btn_cook_2),
                containerView.findViewById(R.id.btn_cook_3)
            )
            private val platenButtons: List<Button> = listOf(
                containerView.findViewById(R.id.btn_platen_1),
                containerView.findViewById(R.id.btn_platen_2),
                containerView.findViewById(R.id.btn_platen_3)
            )

            /**
             * Styles one button from its TempLogRowButton model and installs its click listener.
             * It first resets the height to MATCH_PARENT and the top margin to 0, so a recycled
             * button does not keep the size of another button kind; the branches below then
             * override the height or width where needed.
             */
            private fun bindFill(
                routesSubject: PublishSubject<TempLogRoute>,
                eventsSubject: PublishSubject<TempLogEvent>,
                itemView: Button,
                uiModel: TempLogRowButton
            ) {
                with(itemView) {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    (layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                    when (uiModel) {
                        is TempLogRowButton.Text -> {
                            // Text buttons are 28 dp tall and size their width to the text.
                            layoutParams.height = 28.dp.toPx()
                            (layoutParams as ViewGroup.MarginLayoutParams).width =
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            text = uiModel.text
                            setTextColor(getColor(uiModel.color))
                            // An in-progress measurement gets a layered border drawable whose
                            // layer at index 1 is tinted with the text colour; otherwise the
                            // background is cleared.
                            background = if (uiModel.inProgress) {
                                (ContextCompat.getDrawable(
                                    SubWayApplication.getAppContext(),
                                    R.drawable.border_in_progress_measurement
                                ) as LayerDrawable).also {
                                    (it.getDrawable(1)).setTint(getColor(uiModel.color))
                                }
                            } else {
                                null
                            }
                            background
                            // The route is emitted before the measure event. Either lambda may
                            // return null, and nothing is emitted for a null result.
                            setOnClickListener {
                                uiModel.route.invoke()?.let {
                                    routesSubject.onNext(it)
                                }
                                uiModel.measureEvent?.invoke()?.let {
                                    eventsSubject.onNext(it)
                                }
                            }
                        }
                        // Keeps the MATCH_PARENT height from the reset above and shows an icon
                        // background with no text. A tap emits TempLogEvent.CanceledCook.
                        TempLogRowButton.Cancel -> {
                            text = ""
                            background =
                                ContextCompat.getDrawable(
                                    SubWayApplication.getAppContext(),
                                    R.drawable.cancel_measurement
                                )
                            setOnClickListener {
                                eventsSubject.onNext(TempLogEvent.CanceledCook)
                            }
                        }
                        is TempLogRowButton.Cook -> {
                            // Cook buttons are 33 dp tall and show only the add-quantity drawable.
                            layoutParams.height = 33.dp.toPx()
                            text = ""
                            background =
                                ContextCompat.getDrawable(SubWayApplication.getAppContext(), R.drawable.add_quantity_button)
                            setOnClickListener {
                                    // Cook emits its measureEvent result when there is one.
                                    uiModel.measureEvent.invoke()?.let { eventsSubject.onNext(it) }
                            }
                        }

                        is TempLogRowButton.Measure -> {
                            // Takes the width of a time-interval column from a dimension resource,
                            // so the button lines up with that column.
                            layoutParams.width =
                                getDimen(R.dimen.time_interval_container_width).toInt()
                            text = ""
                            background =
                                ContextCompat.getDrawable(
                                    SubWayApplication.getAppContext(),
                                    R.drawable.measure_now_button_icon
                                )
                            // Like Text, this emits the route first and then the event, skipping
                            // whichever result is null.
                            setOnClickListener {
                                uiModel.route.invoke()?.let {
                                    routesSubject.onNext(it)
                                }
                                uiModel.measureEvent.invoke()?.let {
                                    eventsSubject.onNext(it)
                                }
                            }
                        }
                    }.exhaustive
                }
            }

            // Appends the remaining occurrences count as a clickable, rounded badge
            private fun bindSpannableText(
                rowUiModel: TempLogRowViewModel.Row,
                events: PublishSubject<TempLogEvent>,
                itemNameText: SpannableStringBuilder
            ) : SpannableStringBuilder {
                // Returns the input text unchanged when the row has no minimumOccurrencesBadge.
                var spannableStringBuilder = itemNameText
                rowUiModel.minimumOccurrencesBadge?.let { minimumOccurrences ->
                    val clickableSpan: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            events.onNext(
                                TempLogEvent.RemainingOccurrencesTapped(
                                    requiredOccurrences = minimumOccurrences.required,
                                    measuredOccurrences = minimumOccurrences.measured
                                )
                            )
                        }
                    }
                    val roundedBackgroundSpan = RoundedBackgroundSpan(
                        getColor(R.color.iconTint),
                        Color.WHITE
                    )
                    // The span covers just the digits after the three-space gap. For example, with
                    // "Ham" and 12 remaining, the text is "Ham   12 ": spanStart is 6 and spanEnd
                    // is 8, so the trailing space stays outside the badge.
                    val spanStart = itemNameText.length + 3
                    val spanEnd =
                        itemNameText.length + 3 + rowUiModel.remainingOccurrences.toString().length
                    // Builds a new builder instead of appending to the caller's text, so the
                    // model's own text is left as it is.
                    spannableStringBuilder = SpannableStringBuilder()
                    spannableStringBuilder.append(itemNameText)
                    spannableStringBuilder.append("   ")
                    spannableStringBuilder.append(rowUiModel.remainingOccurrences.toString())
                    spannableStringBuilder.append(" ")
                    // Both spans use the same range, so the tappable area and the rounded
                    // background match. The displayed number is remainingOccurrences, while the
                    // tap payload comes from the badge.
                    spannableStringBuilder.setSpan(
                        clickableSpan,
                        spanStart,
                        spanEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    spannableStringBuilder.setSpan(
                        roundedBackgroundSpan,
                        spanStart,
                        spanEnd,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                return spannableStringBuilder
            }

            /**
             * Lays out one product row: indentation, the two name texts with optional badges,
             * image, visibility flags, image top margin, and then the button groups through
             * bindFill.
             */
            fun bind(
                row: TempLogRowViewModel.Row,
                routes: PublishSubject<TempLogRoute>,
                events: PublishSubject<TempLogEvent>
            ) {

                // Indented rows with an image start at 8 + 12 × 1 = 20 dp; all other rows start at
                // 0.
                val marginStart =
                    if (row.shiftToLeft && !row.hideProductImage) (initialLeftMargin.dp.toPx() + marginFactor.dp.toPx()*1 ) else 0.dp.toPx()
                rootView.layoutParams =
                    (rootView.layoutParams as ViewGroup.MarginLayoutParams).apply() { this.marginStart = marginStart }

                // Required for the ClickableSpan badges built by bindSpannableText to receive
                // taps.
                itemNameTextView.movementMethod = LinkMovementMethod.getInstance()
                txtWorkflowName.movementMethod = LinkMovementMethod.getInstance()

                // The product name and the workflow name each get the badge only when their own
                // flag is set. Both badges carry the same remaining count.
                if (row.isTxtProductOccurrenceVisible) {

                    val itemNameText =
                        bindSpannableText(
                            row,
                            events,
                            itemNameText = row.txtProductNameText
                        )

                    itemNameTextView.setText(itemNameText, TextView.BufferType.SPANNABLE)
                } else {
                    itemNameTextView.setText(
                        row.txtProductNameText,
                        TextView.BufferType.SPANNABLE
                    )
                }
                if (row.isTxtWorkflowOccurrenceVisible) {

                    val txtWorkflowText =
                        bindSpannableText(
                            row,
                            events,
                            itemNameText = row.txtWorkflowNameText
                        )

                    txtWorkflowName.setText(txtWorkflowText, TextView.BufferType.SPANNABLE)
                } else {
                    txtWorkflowName.text = row.txtWorkflowNameText
                }

                // A null imageType leaves whatever image the recycled view already shows;
                // visibility is set on the next line in every case.
                row.imageType?.let { itemImageView.loadImage(it) }
                itemImageView.visibility = row.productImageVisibility
                cookingButtonsContainer.visibility = row.txtCookedAmountVisibility
                txtCookedAmount.visibility = row.txtCookedAmountVisibility
                platenButtonsContainer.visibility = row.txtPlatenVisibility
                txtWorkflowName.visibility = row.txtWorkflowNameVisibility
                itemNameTextView.visibility = row.txtProductNameVisibility
                separator.visibility = row.separatorVisibility

                // Every bind sets the top margin explicitly, either 0 or the layout's original
                // value, so a recycled view never keeps a zeroed margin from another row.
                // Reassigning layoutParams makes the change take effect.
                val topMargin = originalImageTopMargin
                if (row.removeTopMargin) {
                    (itemImageView.layoutParams as ConstraintLayout.LayoutParams).topMargin = 0
                    itemImageView.layoutParams = itemImageView.layoutParams
                } else {
                    (itemImageView.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                        topMargin
                    itemImageView.layoutParams = itemImageView.layoutParams
                }

                // zip stops at the shorter list, so only as many views as the model supplies are
                // updated. highlighted holds colour ints passed straight to setBackgroundColor.
                highlightedBackground.zip(row.highlighted).forEach { (v, h) ->
                    v.setBackgroundColor(h)
                }
                rowEntryButtons.zip(row.measureButtons).forEach { (v, h) ->
                    bindFill(routes, events, v, h)
                }
                // Quantity and platen buttons are rebound only when the model provides those
                // lists; when a list is null, its buttons are not rebound.
                row.quantity?.let { res ->
                    quantityButtons.zip(res).forEach { (v, h) -> bindFill(routes, events, v, h) }
                }
                row.platens?.let { res ->
                    platenButtons.zip(res).forEach { (v, h) -> bindFill(routes, events, v, h) }
                }
            }
        }

        class NoteViewHolder(containerView: View) : ViewHolder(containerView) {
            private val title: TextView = containerView.findViewById(R.id.noteTitle)
            private val dayLogNote: TextView = containerView.findViewById(R.id.dayLogNote)
            private val noteLastModifiedDate: TextView = containerView.findViewById(R.id.noteDate)
            private val noteContainer: ConstraintLayout =
                containerView.findViewById(R.id.noteContainer)

            /**
             * Fills the note's title, body and last-modified text. A tap anywhere on the container
             * emits the note's clickEvent.
             */
            fun bind(note: TempLogRowViewModel.Note, publishSubject: PublishSubject<TempLogEvent>) {
                title.text = note.title
                dayLogNote.text = note.dayLogNote
                noteLastModifiedDate.text = note.lastModifiedDate
                noteContainer.setOnClickListener() {
                    publishSubject.onNext(note.clickEvent)
                }
            }
        }

        class ManagerReviewViewHolder(containerView: View) : ViewHolder(containerView) {
            private val managerReviewsSectionView: ManagerReviewsSectionView =
                containerView.findViewById(R.id.managerReviewsSectionView)

            /**
             * Hands the whole section model to the custom view and forwards its events. Unlike a
             * section row, a null event here is simply dropped.
             */
            fun bind(
                managerReviewSection: TempLogRowViewModel.ManagerReviewsSection,
                publishSubject: PublishSubject<TempLogEvent>
            ) {
                managerReviewsSectionView.managerReviewsSectionModel = managerReviewSection
                managerReviewsSectionView.onEvent = { event ->
                    event?.let {
                        publishSubject.onNext(event)
                    }
                }
            }
        }
    }

    /**
     * Section, Row, Note and ManagerReview are the view-type values that getItemViewType returns
     * and onCreateViewHolder switches on.
     */
    companion object {
        const val Section = 1
        const val Row = 2
        const val Note = 3
        const val ManagerReview = 4

        /**
         * Margins in dp: the first indentation step starts at 8, and each level adds 12.
         */
        const val marginFactor = 12
        const val initialLeftMargin = 8

        const val initialTimeFramesLeftPadding = 60
    }
}
