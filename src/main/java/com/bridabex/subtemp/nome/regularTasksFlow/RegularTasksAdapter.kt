/*
 * Shows regular-task rows in a RecyclerView and turns taps on them into RegularTaskEvent values on
 * one events stream. Callers push a fresh list with update, which redraws every row.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder passes that row and the adapter
 * itself to bind. bind sets the checkbox, colours and text, and installs click listeners that emit
 * into the adapter's private subject. The row objects carry the events to send, so the adapter
 * itself holds no selection state.
 */
package com.bridabex.subtemp.nome.regularTasksFlow

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.nomeMp.flows.regularTasks.RegularTaskEvent
import com.bridabex.nomeMp.flows.regularTasks.RegularTasksViewModel
import com.bridabex.subtemp.R
import com.bridabex.subtemp.databinding.RegularTaskRowBinding
import com.bridabex.subtemp.rxfeedback.getColor
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

class RegularTasksAdapter(
    private var regularTasksList: List<RegularTasksViewModel.Row> = emptyList(),
): RecyclerView.Adapter<RegularTasksAdapter.RegularTasksViewHolder>(){
    /**
     * A PublishSubject replays nothing, so a subscriber sees only the taps made after it
     * subscribes.
     */
    private val eventsPublishSubject = PublishSubject.create<RegularTaskEvent>()
    /**
     * It is exposed as a plain Observable, so outside code can read events but cannot emit them.
     */
    val events: Observable<RegularTaskEvent> = eventsPublishSubject

    override fun getItemCount() = regularTasksList.size

    @SuppressLint("NotifyDataSetChanged")
    fun update(rows: List<RegularTasksViewModel.Row>){
        this.regularTasksList = rows
        // The rows are not diffed, so every visible row is rebound after each update.
        this.notifyDataSetChanged()
    }

    inner class RegularTasksViewHolder(
        private val viewBinding: RegularTaskRowBinding,
    ): RecyclerView.ViewHolder(viewBinding.root){
        /**
         * Holders are recycled, so listeners are set again on every bind; each tap then sends the
         * events of the row bound most recently, not those of an earlier row.
         */
        fun bind(row: RegularTasksViewModel.Row, adapter: RegularTasksAdapter){
            val isEditing = row.isEditing
            val isEnabled = row.isEnabled
            // GONE rather than INVISIBLE, so the checkbox takes no space outside edit mode.
            viewBinding.checkSelector.visibility =  if (isEditing) {
                View.VISIBLE
            } else {
                View.GONE
            }

            viewBinding.checkSelector.isChecked = isEnabled
            // A colour value of 0 is fully transparent, so only rows that are both being edited
            // and enabled get the blue highlight.
            viewBinding.container.setBackgroundColor(
                if(isEditing && isEnabled)
                    ContextCompat.getColor(itemView.context, R.color.blue_selected_row)
                else 0)
            // Disabled rows draw both name and description in grey.
            val nameTextColor = if (isEnabled) {
                R.color.black.getColor()
            }
            else {
                R.color.grey.getColor()
            }
            viewBinding.regularTaskName.setTextColor(nameTextColor)
            viewBinding.regularTaskDescription.setTextColor(nameTextColor)
            viewBinding.regularTaskName.text = row.taskName
            viewBinding.regularTaskDescription.text = row.taskDetail
            viewBinding.taskInfo.setOnClickListener {
                adapter.eventsPublishSubject.onNext(row.taskDetailsClicked)
            }
            // Outside edit mode a tap on the row does nothing; only the info button still sends
            // its event.
            viewBinding.root.setOnClickListener {
                if (row.isEditing) {
                    adapter.eventsPublishSubject.onNext(row.checkChangedEvent)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RegularTasksViewHolder, position: Int) {
        holder.bind(regularTasksList[position], this)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RegularTasksViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewBinding = RegularTaskRowBinding.inflate(inflater, parent, false)
        return RegularTasksViewHolder(viewBinding)
    }
}
