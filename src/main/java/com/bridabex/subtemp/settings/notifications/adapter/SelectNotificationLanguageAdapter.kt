/*
 * Backs a list of language codes where tapping a row makes that code the single selection and
 * redraws the list. Only the row equal to selectedLanguage shows its check mark. Each code is
 * shown as its language's name written in that same language.
 */
package com.bridabex.subtemp.settings.notifications.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bridabex.subtemp.R
import java.util.Locale

class SelectNotificationLanguageAdapter(
    private val languages: List<String>,
    var selectedLanguage: String
) :
    BaseAdapter() {
    override fun getCount(): Int {
        return languages.size
    }

    override fun getItem(position: Int): Any {
        return languages[position]
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0, so rows are told apart only by position.
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_notification_language_item, parent, false)

        val textViewDesc: TextView = view.findViewById(R.id.language_description)
        val checkMark: ImageView = view.findViewById(R.id.langauge_selected_indicator)
        checkMark.visibility =
            if (selectedLanguage == languages[position]) View.VISIBLE else View.GONE

        textViewDesc.text =
            Locale(languages[position]).getDisplayLanguage(Locale(languages[position])).capitalize()

        view.setOnClickListener {
            selectedLanguage = languages[position]
            // The redraw hides the old check mark and shows the new one.
            notifyDataSetChanged()
        }

        return view
    }
}
