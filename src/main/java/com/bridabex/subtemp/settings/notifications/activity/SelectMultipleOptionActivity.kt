/*
 * Shows a list of options, lets the user tick any number of them, and returns the keys of the
 * ticked ones as the activity result. onCreate reads the header, option type, JSON option list,
 * preselected keys and two flags from the intent, then builds Option objects. The adapter toggles
 * each Option's isSelected in place and calls back after every row click, so the activity can
 * enable or disable Done when a selection is required. binding must be inflated before
 * initActionBar, which inserts the bar into binding.root, and the adapter must exist before the
 * final Done-state check that reads adapter.selected.
 */
package com.bridabex.subtemp.settings.notifications.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridabex.nomeMp.data.EquipmentType
import com.bridabex.nomeMp.localization.localizedName
import com.bridabex.subtemp.R
import com.bridabex.subtemp.databinding.ActivitySelectMutlipleOptionBinding
import com.bridabex.subtemp.databinding.LayoutNotificationRulePropertyItemBinding
import com.bridabex.subtemp.widget.ActionBar

class SelectMultipleOptionActivity : BaseNotificationsSetupActivity() {

    /**
     * Intent extra keys shared by callers that start this activity and by the caller that reads
     * EXTRA_SELECTED_KEYS from the result.
     */
    companion object {
        const val EXTRA_HEADER = "SelectMultipleOptionActivity_EXTRA_HEADER"
        const val EXTRA_TYPE = "SelectMultipleOptionActivity_EXTRA_TYPE"
        const val EXTRA_VALUES = "SelectMultipleOptionActivity_EXTRA_VALUES"
        const val EXTRA_SELECTED_KEYS = "SelectMultipleOptionActivity_EXTRA_SELECTED_KEYS"
        const val EXTRA_SELECT_NONE = "SelectMultipleOptionActivity_EXTRA_SELECT_NONE"
        const val EXTRA_REQUIRE_SELECTION = "SelectMultipleOptionActivity_EXTRA_REQUIRE_SELECTION"
    }

    /**
     * Only SelectEquipmentType gets converted from EquipmentType. Any other type decodes
     * EXTRA_VALUES directly into Option objects.
     */
    enum class MultipleOptionType {
        SelectRestaurant,
        SelectEquipmentType
    }

    /**
     * value is the text shown in the row and key is what gets returned. isSelected is mutable
     * because the adapter flips it on the shared instance.
     */
    data class Option(
        val value: String,
        var isSelected: Boolean,
        val key: String
    ) : Parcelable {

        // Missing strings in the parcel fall back to empty values
        constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readByte() != 0.toByte(),
            parcel.readString() ?: ""
        )

        /**
         * The write order (string, byte, string) must match the read order in the Parcel
         * constructor, or fields are read into the wrong slots.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(value)
            parcel.writeByte(if (isSelected) 1 else 0)
            parcel.writeString(key)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Option> {
            override fun createFromParcel(parcel: Parcel): Option {
                return Option(parcel)
            }

            override fun newArray(size: Int): Array<Option?> {
                return arrayOfNulls(size)
            }
        }
    }

    lateinit var binding: ActivitySelectMutlipleOptionBinding
    private lateinit var optionType: MultipleOptionType

    private lateinit var adapter: SelectMultipleOptionAdapter

    /**
     * When false, Done is enabled once at the end of onCreate and selection changes never touch
     * it.
     */
    private var requireSelection: Boolean = false

    private lateinit var actionBar: ActionBar

    private fun disableDoneButton() {
        actionBar.disableRightButton(this)
    }

    private fun enableDoneButton() {
        actionBar.enableRightButton(this) { onDoneClicked() }
    }

    private fun initActionBar() {
        this.actionBar = ActionBar(this)
        // Cancel sets no result here, so the caller gets Activity.RESULT_CANCELED unless something
        // else sets one.
        this.actionBar.setLeftButton(getString(R.string.cancel)) { super.onBackPressed() }
        this.actionBar.setLogoAction {
            setResult(NotificationRulesActivity.RESULT_CODE_GOTO_HOME)
            finish()
        }
        this.actionBar.setRightButton(getString(R.string.done)) { onDoneClicked() }

        // Index 0 makes the bar the first child of the root layout, above the header.
        binding.root.addView(actionBar, 0)
    }

    /**
     * Keys follow the order of the option list, not the order of clicks. For example, with options
     * A, B, C and C then A ticked, the result is [A.key, C.key]. The list is empty when nothing is
     * selected and requireSelection is false.
     */
    private fun onDoneClicked() {
        val result = Intent()
        result.putStringArrayListExtra(EXTRA_SELECTED_KEYS, ArrayList(adapter.selected.map { it.key }))

        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySelectMutlipleOptionBinding.inflate(
            layoutInflater
        )

        setContentView(binding.root)

        binding.headerTv.text = intent.getStringExtra(EXTRA_HEADER)
        // Throws if EXTRA_TYPE is missing or is not an exact enum constant name.
        optionType = MultipleOptionType.valueOf(intent.getStringExtra(EXTRA_TYPE)!!)

        val selectedKeys = intent.extras?.getStringArrayList(EXTRA_SELECTED_KEYS)?.toList()
        // This is null when the intent has no extras at all. Only an explicit false hides the
        // select-none button.
        val selectNone = intent.extras?.getBoolean(EXTRA_SELECT_NONE, true)
        // Comparing with true turns missing extras into false.
        requireSelection = intent.extras?.getBoolean(EXTRA_REQUIRE_SELECTION, false) == true

        if (selectNone == false) {
            binding.selectNoneTv.visibility = View.GONE
        }

        val options: List<Option> = if (optionType == MultipleOptionType.SelectEquipmentType) {
            val listType = object : TypeToken<ArrayList<EquipmentType?>?>() {}.type
            val optionList: List<EquipmentType> = Gson().fromJson(intent.getStringExtra(EXTRA_VALUES), listType)
            // Preselection here comes only from selectedKeys. For example, keys [k2] with types
            // k1, k2 yields Option(k1 name, false, k1) and Option(k2 name, true, k2).
            optionList.map { Option(it.localizedName, selectedKeys?.contains(it.key) == true, it.key) }
        } else {
            // Gson fills Option fields by name from the JSON. isSelected comes from the JSON
            // itself, and selectedKeys is not applied to this branch.
            val listType = object : TypeToken<ArrayList<Option?>?>() {}.type
            Gson().fromJson(intent.getStringExtra(EXTRA_VALUES), listType)
        }

        adapter = SelectMultipleOptionAdapter(
            options
        ) {
            // Runs after each row toggle. With an empty selection Done is disabled, and otherwise
            // it is re-enabled with its click handler.
            if (requireSelection) {
                if (it.selected.isEmpty()) {
                    disableDoneButton()
                } else {
                    enableDoneButton()
                }
            }
        }

        binding.optionsRv.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        // Valid because item count and row layout never change after creation.
        binding.optionsRv.setHasFixedSize(true)
        binding.optionsRv.adapter = adapter

        binding.optionsRv.addItemDecoration(
            DividerItemDecoration(
                binding.optionsRv.context,
                DividerItemDecoration.VERTICAL
            )
        )

        // selectAll does not invoke the adapter callback, so the Done state is updated here
        // directly.
        binding.selectAllTv.setOnClickListener {
            adapter.selectAll()
            if (requireSelection) {
                enableDoneButton()
            }
        }

        binding.selectNoneTv.setOnClickListener {
            adapter.selectNone()
            if (requireSelection) {
                disableDoneButton()
            }
        }


        initActionBar()

        // Done starts disabled only when a selection is required and nothing is preselected;
        // after this, toggles and the select buttons change it only when requireSelection is true.
        if (requireSelection && adapter.selected.isEmpty()) {
            disableDoneButton()
        } else {
            enableDoneButton()
        }
    }

    /**
     * Holds the only copy of the option list. Rows and the selected getter all read the same
     * Option instances.
     */
    private inner class SelectMultipleOptionAdapter(
        private val options: List<Option>,
        private val onValueChange: (SelectMultipleOptionAdapter) -> Unit
        ) : RecyclerView.Adapter<SelectMultipleOptionAdapter.ViewHolder>() {

        init {
            setHasStableIds(true)
        }

        /**
         * Positions serve as stable IDs, which holds because options are never added, removed or
         * reordered.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getItemCount(): Int {
            return options.size
        }

        /**
         * Recomputed on every access by filtering the options, keeping list order.
         */
        val selected: List<Option>
            get() = options.filter { it.isSelected }

        /**
         * Rebinds every row so the indicators match the new isSelected values.
         */
        fun selectAll() {
            options.forEach { it.isSelected = true }
            notifyItemRangeChanged(0, options.size)
        }

        fun selectNone() {
            options.forEach { it.isSelected = false }
            notifyItemRangeChanged(0, options.size)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(options[position], position, onValueChange)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SelectMultipleOptionActivity.SelectMultipleOptionAdapter.ViewHolder {
            return ViewHolder(LayoutNotificationRulePropertyItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ))
        }

        /**
         * Uses the row layout's description text and selected indicator views.
         */
        inner class ViewHolder(private val binding: LayoutNotificationRulePropertyItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * The click listener captures the position from this bind call. That stays correct
             * because the list order never changes. Each click flips the flag, redraws that row,
             * then reports the adapter so the activity can check selected.
             */
            @SuppressLint("SetTextI18n")
            fun bind(
                model: Option,
                position: Int,
                onValueChange: (SelectMultipleOptionAdapter) -> Unit
            ) {
                binding.txtPropertyDescription.text = model.value

                // INVISIBLE rather than GONE keeps the row width steady when toggling.
                binding.itemSelectedIndicator.visibility = if (model.isSelected) View.VISIBLE else View.INVISIBLE

                binding.root.setOnClickListener {
                    model.isSelected = !model.isSelected
                    notifyItemChanged(position)
                    onValueChange.invoke(
                        this@SelectMultipleOptionAdapter
                    )
                }
            }
        }
    }


}
