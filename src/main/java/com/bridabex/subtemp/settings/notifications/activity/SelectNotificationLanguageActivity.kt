/*
 * Shows the supported notification languages in a list and returns the user's choice to the
 * caller. If no languages are supported, English is added, and English is also the starting choice
 * when the intent carries none. The adapter holds the current selection. Pressing back returns it
 * with RESULT_OK, while the logo action finishes with the go-home result code and no data.
 */
package com.bridabex.subtemp.settings.notifications.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bridabex.subtemp.R
import com.bridabex.subtemp.databinding.LayoutSectionHeaderWithListBinding
import com.bridabex.subtemp.settings.notifications.adapter.SelectNotificationLanguageAdapter
import com.bridabex.subtemp.settings.notifications.util.LocalNotificationRulesClient
import com.bridabex.subtemp.widget.ActionBar
import androidx.appcompat.app.AppCompatActivity

class SelectNotificationLanguageActivity : AppCompatActivity() {
    lateinit var binding: LayoutSectionHeaderWithListBinding
    private lateinit var languageAdapter: SelectNotificationLanguageAdapter
    lateinit var actionBarView: ActionBar
    /**
     * This is only the starting choice read from the intent; the user's later pick lives in the
     * adapter.
     */
    lateinit var selectedLanguage: String

    companion object {
        val EXTRA_LANGUAGES = "languages"
        val EXTRA_SELECTED_LANGUAGE = "selected_language"
    }

    private fun initActionBar() {
        val bar = ActionBar(this)
        bar.setLeftButton(getString(R.string.back_)) {
            // The button calls the overridden onBackPressed, so it also returns the current
            // choice.
            onBackPressed()
        }
        bar.setLogoAction {
            setResult(NotificationRulesActivity.RESULT_CODE_GOTO_HOME)
            finish()
        }
        // Index 0 makes the bar the first child of the parent view, and binding must already be
        // inflated.
        binding.parentView.addView(bar, 0)
    }

    override fun onBackPressed() {
        with(Intent()) {
            putExtra(EXTRA_SELECTED_LANGUAGE, languageAdapter.selectedLanguage)
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutSectionHeaderWithListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        var languages = LocalNotificationRulesClient.getSupportedLanguages(this)
        // An empty list falls back to English so the screen still offers one row.
        if (languages.isEmpty()) languages.add("en")
        selectedLanguage = intent.getStringExtra(EXTRA_SELECTED_LANGUAGE) ?: "en"

        languageAdapter = SelectNotificationLanguageAdapter(languages, selectedLanguage)
        binding.listview.adapter = languageAdapter

        binding.header.setText(R.string.choose_language)

        initActionBar()
    }
}
