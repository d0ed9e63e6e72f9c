/*
 * Renders schedule rows in a RecyclerView, one row per RowScheduleViewModel, each with seven day
 * buttons plus title and alias text. Callers push new rows through update, which redraws every
 * row. bind pairs the buttons with the row's day models and colors each button by its DayState.
 * Day-button clicks are forwarded as EditScheduleEvent values through a PublishSubject, which is
 * exposed read-only as events.
 */
package com.bridabex.subtemp.settings.schedule

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.nomeMp.flows.schedule.DayState
import com.bridabex.nomeMp.flows.schedule.EditScheduleEvent
import com.bridabex.nomeMp.flows.schedule.RowScheduleViewModel
import com.bridabex.nomeMp.flows.schedule.TempSessionDayViewModel
import com.bridabex.subtemp.R
import com.bridabex.subtemp.databinding.TimeIntervalRowBinding
import com.bridabex.subtemp.rxfeedback.getColor
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

class SchedulesAdapters(
    private var schedulesList: List<RowScheduleViewModel> = emptyList()
) : RecyclerView.Adapter<SchedulesAdapters.SchedulesViewHolder>() {

    /**
     * A PublishSubject does not replay, so clicks made before anyone subscribes to events are
     * lost.
     */
    private val scheduleEventPublishSubject = PublishSubject.create<EditScheduleEvent>()
    /**
     * Exposed as Observable so callers can observe but not push events.
     */
    val events: Observable<EditScheduleEvent> = scheduleEventPublishSubject

    override fun getItemCount(): Int = schedulesList.size

    @SuppressLint("NotifyDataSetChanged")
    fun update(rows: List<RowScheduleViewModel>) {
        // Swaps the list reference and redraws every row instead of computing what changed, hence
        // the lint suppression.
        schedulesList = rows
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SchedulesViewHolder, position: Int) {
        holder.bind(schedulesList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchedulesViewHolder {
        val viewBinding = TimeIntervalRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return SchedulesViewHolder(viewBinding)
    }

    inner class SchedulesViewHolder(private val binding: TimeIntervalRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun changeButtonUI(button: Button, model: TempSessionDayViewModel) {
            // Any other DayState falls to the else branch and leaves the button's previous colors,
            // which on a recycled view may belong to another row.
            when (model.dayState) {
                DayState.NotAvailable -> {
                    button.setBackgroundColor(Color.WHITE)
                    button.setTextColor(getColor(R.color.dayNotAvailableTextColor))
                }
                DayState.Disabled -> {
                    button.setBackgroundColor(getColor(R.color.dayDisabledBgColor))
                    button.setTextColor(getColor(R.color.black))
                }
                DayState.Enabled -> {
                    button.setBackgroundColor(getColor(R.color.buttons2))
                    button.setTextColor(Color.WHITE)
                }
                else -> Unit
            }
        }

        fun bind(row: RowScheduleViewModel) {

            // Buttons run Sunday to Saturday, so row.days is matched in that order; zip stops at
            // the shorter list, so with fewer than seven days the extra buttons keep whatever they
            // showed before.
            listOf(
                binding.sundayButton,
                binding.mondayButton,
                binding.tuesdayButton,
                binding.wednesdayButton,
                binding.thursdayButton,
                binding.fridayButton,
                binding.saturdayButton
            ).zip(row.days)
                .forEach { (button, model) ->
                    button.text = model.day
                    changeButtonUI(button, model)
                    // The listener is replaced on each bind; a null onClickDayEvent makes the
                    // click emit nothing.
                    button.setOnClickListener {
                        model.onClickDayEvent?.let(scheduleEventPublishSubject::onNext)
                    }
                }

            binding.timeIntervalNameText.text = row.tempSessionTitle
            binding.timeIntervalAliasText.text = row.tempSessionTimeAlias
        }
    }
}
