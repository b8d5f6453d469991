/*
 * Splash screen hooks for StoreBaseSplashActivity. It sets a fixed subtitle regardless of the
 * subtext argument, leaves init and the background empty, and opens MainActivity.
 */
package com.talvidex.deeplinkintenttester.ui.deeplink

import android.content.Intent

import com.talvidex.storebase.ui.StoreBaseSplashActivity

/**
 * Class SplashActivity
 */
class SplashActivity : StoreBaseSplashActivity() {
    /**
     * Init
     */
    override fun init() {
    }

    /**
     * Set App Sub Text
     */
    override fun setAppSubText(subtext: String) {
        tvSubText.setText("Deep link and Intent \n Uri Tester")
    }

    /**
     * Apply Background
     */
    override fun applyBackground() {
    }

    /**
     * Open Dashboard
     */
    override fun openDashboard() {
        // Finishing removes the splash screen from the back stack, so pressing Back in
        // MainActivity does not return to it.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
