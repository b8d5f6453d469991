/*
 * Splash screen that sets its layout, then fills the version label with "Version " plus the
 * version name from BaseActivity. The label lookup must come after setContentView.
 */
package com.talvidex.base.ui

import android.os.Bundle
import android.widget.TextView

import com.talvidex.base.BaseActivity
import com.talvidex.base.R

class SplashActivity : BaseActivity() {
    var tvAppVersion: TextView? = null

    private fun displayAppVersion() {
        tvAppVersion?.text = "Version " + currentAppVersionName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        tvAppVersion = findViewById(R.id.tvAppVersion)
        displayAppVersion()
    }
}
