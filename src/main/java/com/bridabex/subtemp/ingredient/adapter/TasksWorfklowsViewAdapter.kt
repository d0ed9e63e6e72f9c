/*
 * Shows one row per TaskMetaWorkflow with a checkbox, title, description and info button. Toggling
 * the checkbox passes the task meta, its new state and this adapter to checkTask; tapping info
 * passes the checklist and section to taskInfo. canModifySettings enables the checkbox and picks
 * its tint, while the Preferences login mode drives checkbox visibility and the greying of
 * disabled tasks. update and updateCanModifySettings swap state and rebind every row.
 */
package com.bridabex.subtemp.ingredient.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.Section
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.nomeMp.localization.localizedName
import com.bridabex.subtemp.R
import com.bridabex.subtemp.databinding.LayoutTasksWorkflowsBinding
import com.bridabex.subtemp.ingredient.TaskMetaWorkflow
import com.bridabex.subtemp.rxfeedback.getColor
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.setGone

class TasksWorfklowsViewAdapter(var tasksMetaWorkflows: List<TaskMetaWorkflow>,
                                     var canModifySettings: Boolean,
                                     val checkTask: (TaskMeta, Boolean, TasksWorfklowsViewAdapter) -> Unit,
                                    val taskInfo: (Checklist, Section?) -> Unit
) : RecyclerView.Adapter<TasksWorfklowsViewAdapter.TasksWorkflowsViewHolder>() {

    inner class TasksWorkflowsViewHolder(private val binding: LayoutTasksWorkflowsBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(row: TaskMetaWorkflow, adapter: TasksWorfklowsViewAdapter) {
            // Detached first so that setting isChecked in updateView on a recycled holder does not
            // fire the previous row's checkTask callback.
            binding.taskCheckBox.setOnCheckedChangeListener(null)
            setGone(binding.taskCheckBox, Preferences.isNomeLoginMode())
            binding.taskCheckBox.isEnabled = canModifySettings
            binding.taskTitle.text = row.taskMeta.localizedName
            binding.workflowDescription.text = row.measurementProgram.detailedDescription
            updateView(row.taskMeta)
            // Attached only after the checked state is restored, so only user toggles reach
            // checkTask.
            binding.taskCheckBox.setOnCheckedChangeListener {
                    _, isChecked -> adapter.checkTask(row.taskMeta, isChecked, adapter)
            }

            binding.taskInfo.setOnClickListener {
                adapter.taskInfo(row.checklist, row.section)
            }
        }

        private fun updateView(meta: TaskMeta) {
            // Outside login mode the text is always black; in login mode it is black for enabled
            // tasks and grey for disabled ones.
            val textColor = (if (Preferences.isNomeLoginMode()) meta.isEnabled else true)
                .takeIf { it }?.let { R.color.black } ?: R.color.grey
            // The checkbox tint uses the buttons color when settings can be changed, otherwise
            // grey.
            val checkBoxColor = canModifySettings.takeIf { it }?.let { R.color.buttons } ?: R.color.grey

            binding.taskCheckBox.setBackgroundTintList(ColorStateList.valueOf(checkBoxColor.getColor()))
            binding.taskTitle.setTextColor(textColor.getColor())
            binding.workflowDescription.setTextColor(textColor.getColor())
            binding.taskCheckBox.isChecked = meta.isEnabled
        }
    }

    override fun getItemCount(): Int = tasksMetaWorkflows.size

    @SuppressLint("NotifyDataSetChanged")
    fun update(tasksMetaWorkflows: List<TaskMetaWorkflow>) {
        this.tasksMetaWorkflows = tasksMetaWorkflows
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateCanModifySettings(canModifySettings: Boolean) {
        this.canModifySettings = canModifySettings
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TasksWorkflowsViewHolder, position: Int) {
        // Passes this adapter so that checkTask receives it along with the toggle.
        holder.bind(tasksMetaWorkflows[position],this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TasksWorkflowsViewHolder {
        val binding = LayoutTasksWorkflowsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        return TasksWorkflowsViewHolder(binding)
    }
}
