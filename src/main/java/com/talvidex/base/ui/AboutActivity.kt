/*
 * About screen that shows the app name, the description, and a "Version " label built from the
 * version name inherited from BaseActivity. The action bar shows an up arrow that acts as back.
 */
package com.talvidex.base.ui

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.ActionBar

import com.talvidex.base.BaseActivity
import com.talvidex.base.R
import com.talvidex.base.databinding.ActivityAboutBinding

class AboutActivity : BaseActivity() {
    private lateinit var binding: ActivityAboutBinding

    var tvAppName: TextView? = null
    var tvAppVersion: TextView? = null

    private fun displayAppVersion() {
        tvAppVersion?.text = "Version " + currentAppVersionName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both labels are looked up by id after setContentView, so they must exist in the inflated
        // binding layout.
        tvAppVersion = findViewById(R.id.tvAppVersion)
        tvAppName = findViewById(R.id.tvAppName)

        tvAppName?.text = getString(R.string.app_name)
        binding.tvSubText?.text = getString(R.string.app_description)

        supportActionBar?.show()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        displayAppVersion()
    }

    /**
     * Handles the home (up) item by running back navigation and returning true to consume it. Any
     * other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
       return when(item.itemId){
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
