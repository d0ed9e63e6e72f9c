package com.bridabex.subtemp.upgradeview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridabex.subtemp.R
import com.bridabex.subtemp.databinding.ActivityUpgradeViewBinding

/**
 * Shown instead of the app when the server says this version must be updated: it only offers
 * the update, which opens the app's store listing.
 */
class UpgradeViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityUpgradeViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.updateText.text = getString(R.string.s_update_available, getString(R.string.sensename))
        binding.updateButton.text = getString(R.string.update_now)
        binding.updateButton.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        }
    }
}
