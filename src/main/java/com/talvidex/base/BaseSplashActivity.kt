/*
 * Splash screen that binds its layout, runs the init and applyBackground hooks, shows the version,
 * records the launch and current version in preferences, then calls openDashboard after
 * splashDelay milliseconds. binding must be assigned before the version and subtext methods run,
 * since they write to it. openDashboard only logs here and is meant for subclasses to override. It
 * runs on the scheduler's background thread, so screen changes in an override need moving to the
 * main thread.
 */
package com.talvidex.base

import android.os.Bundle
import android.util.Log

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.talvidex.base.databinding.ActivitySplashBinding
import com.talvidex.base.ui.ISplashActivity
import com.talvidex.base.utils.AppPreferences

import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

abstract class BaseSplashActivity : BaseActivity(), ISplashActivity {

    lateinit var ivLogo: AppCompatImageView
    lateinit var tvSubText: AppCompatTextView
    lateinit var tvAppVersion: AppCompatTextView
    private lateinit var binding: ActivitySplashBinding

    /**
     * Read only when the task is scheduled, after init(), so a subclass can change it in init.
     */
    var splashDelay: Long = 1500L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ivLogo = binding.ivLogo
        tvSubText = binding.tvSubText
        tvAppVersion = binding.tvAppVersion

        init()
        applyBackground()
        // An empty string returns early, so the layout's own subtext is kept.
        setAppSubText("")

        // Expiry date 30 days ahead, currently not used
        val expCal = Calendar.getInstance()
        expCal.add(Calendar.DATE, 30)
        val expdate = expCal.time

        val pref = AppPreferences(WeakReference(this))
        displayAppVersion()
        // Each read queries the package manager twice, because the override below logs super's
        // value and then reads it again.
        val currentVersionCode = currentAppVersionCode
        val currentVersionName = currentAppVersionName

        pref.doAppLaunchAction()
        // Receives the name as read, which may be null.
        pref.storeVersionCodeName(currentVersionCode, currentVersionName)

        // Example: with the default 1500 ms, openDashboard runs about 1.5 s after onCreate, on
        // this executor's thread.
        val ses = Executors.newSingleThreadScheduledExecutor()
        ses.schedule(
            Runnable { openDashboard() },
            splashDelay,
            TimeUnit.MILLISECONDS
        )
        // The scheduled call still runs; the thread ends after it.
        ses.shutdown()
    }

    /**
     * Logs the value, then fetches it again from the superclass for the return.
     */
    override val currentAppVersionCode: Long
        get() {
            Log.d(BaseActivity.TAG, "App Version " + super.currentAppVersionCode)
            return super.currentAppVersionCode
        }

    override val currentAppVersionName: String?
        get() {
            Log.d(BaseActivity.TAG, "App Version " + super.currentAppVersionName)
            return super.currentAppVersionName
        }

    open fun openDashboard() {
        Log.d(BaseActivity.TAG, "Dashboard")
    }

    /**
     * Blank input is ignored, so this cannot clear existing text.
     */
    override fun setAppSubText(subtext: String) {
        if (subtext.length == 0) {
            return
        }
        Log.d(BaseActivity.TAG, "Subtext " + subtext)
        this.binding.tvSubText.setText(subtext)
    }

    /**
     * Builds "name (code)", e.g. name N and code C give "N (C)". A null name becomes the text
     * "null" through string concatenation.
     */
    override fun getAppVersionCode(): String {
        Log.d(BaseActivity.TAG, "App Version " + currentAppVersionName)
        return currentAppVersionName + " (" + currentAppVersionCode + ")"
    }

    override fun displayAppVersion() {
        Log.d(BaseActivity.TAG, "App Version " + currentAppVersionName)
        // Shows "Version N (C)" using getAppVersionCode.
        this.binding.tvAppVersion.setText("Version " + getAppVersionCode())
    }

    override fun getFullAppNameVersionCode(): String {
        Log.d(BaseActivity.TAG, "App Version " + currentAppVersionName)
        // Same "name (code)" form, prefixed with the app name and " - ".
        return getString(R.string.app_name) + " - " + currentAppVersionName + " (" + currentAppVersionCode + ")"
    }


    /**
     * Empty hooks; init runs after the views are bound and before applyBackground.
     */
    override fun init() {}

    override fun applyBackground() {}


}
