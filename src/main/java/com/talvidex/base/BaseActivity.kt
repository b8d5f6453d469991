/*
 * Base activity for the app's screens, with shared options-menu actions, a two-tap back-to-exit
 * flow, dialog and toast helpers, and device and app version lookups. Menu items go through
 * onOptionsItemSelected to the rating, share, store-page, about and back actions; the store-link
 * helpers all end in openUrl. showAppExitToast and onDestroy share uiHandler, runnable and
 * doubleBackToExitPressedOnce: a first back tap arms the flag, a delayed runnable disarms it, and
 * onDestroy clears any pending runnable. pref is only set in onCreate, so shareApp must not run
 * before it.
 */
package com.talvidex.base

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talvidex.base.ui.AboutActivity
import com.talvidex.base.utils.AppPreferences
import com.orhanobut.logger.Logger

import java.lang.ref.WeakReference

/**
 * Request codes for subclasses. The five values all differ, so one result handler can tell them
 * apart.
 */
const val PERMISSION_REQUEST_CAMERA = 0

const val PERMISSION_REQUEST_ACTION_APPLICATION_DETAILS_SETTINGS = 101

const val PERMISSION_REQUEST_ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION = 102

const val DELETE_PDF_FILE_REQUEST_CODE = 112

const val APP_UPDATE_REQUEST_CODE = 111

/**
 * Uses the application instance rather than an activity, so it works from any code.
 * BaseApplication.onCreate must have set instance first, or the lateinit read throws.
 */
fun String.makeToast() {
    Toast.makeText(BaseApplication.instance, this, Toast.LENGTH_SHORT).show()
}

abstract class BaseActivity : AppCompatActivity() {
    companion object {
        /**
         * Always resolves to "BaseActivity", even in subclasses, because it names
         * BaseActivity::class directly.
         */
        val TAG = BaseActivity::class.java.simpleName
    }

    /**
     * Created on demand by getUiHandler and nulled in onDestroy.
     */
    private var uiHandler: Handler? = null
    private var runnable: Runnable? = null
    /**
     * True only between a first back tap and the reset runnable firing 2000 ms later.
     */
    private var doubleBackToExitPressedOnce: Boolean = false
    private var exitToast: Toast? = null
    /**
     * Assigned in onCreate; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var pref: AppPreferences
    var appUpdateCalledOnResume: Boolean = false

    /**
     * Yes finishes only this activity, unlike exitApp, which finishes every activity of this
     * affinity. The second setTitle replaces the first, so the title reads "Exit".
     */
    private fun showAppClosingDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.app_name))
            .setTitle("Exit")
            .setMessage("Are you sure you want to exit?")
            .setPositiveButton("Yes") { _, _ -> this.finish() }
            .setNegativeButton("No", null)
            .show()
    }

    /**
     * Both parameters are only logged here. If no app handles the market: URI, the
     * ActivityNotFoundException falls back to openMarketUrl's web link.
     */
    open fun appRating(inAppRating: Boolean, listener: AppRatingListener?) {
        Logger.d("appRating() inAppRating $inAppRating listener $listener")
        val uri = Uri.parse("market://details?id=$packageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // To count with Play market backstack, After pressing back button,
        // to taken back to our application, we need to add following flags to intent.
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            openMarketUrl() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Preferences get only a weak reference to this activity.
        pref = AppPreferences(WeakReference(this))
    }

    override fun onDestroy() {
        Log.d(BaseActivity.TAG, "onDestroy")
        uiHandler?.removeCallbacksAndMessages(runnable)
        // A null token removes every pending callback and message on this handler, including the
        // exit-flag reset, so nothing runs against a destroyed activity.
        uiHandler?.removeCallbacksAndMessages(null)

        runnable = null
        uiHandler = null
        super.onDestroy()
    }

    /**
     * Lazily creates a main-looper handler. After onDestroy nulls it, the next call builds a fresh
     * one.
     */
    fun getUiHandler(): Handler? {
        if (uiHandler == null)
            uiHandler = Handler(Looper.getMainLooper())
        return uiHandler
    }

    /**
     * Each handled id returns true to consume the event; any other id goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_rating -> {
                appRating(false, null)
                return true
            }
            R.id.action_share -> {
                shareApp()
                return true
            }
            R.id.action_more_apps -> {
                openDeveloperPage()
                return true
            }
            R.id.action_about -> {
                openAboutScreen()
                return true
            }
            // The toolbar's up arrow is treated exactly like a back press.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Does nothing when no view has focus. Focus is cleared only for an EditText, but the keyboard
     * is hidden using the window token of whatever view is focused.
     */
    open fun hideKeyboard() {
        val view: View? = currentFocus
        view?.let { v ->
            (v as? EditText)?.clearFocus()
            (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    fun openAboutScreen() {
        Logger.d("openAboutScreen()")
        val i = Intent(this, AboutActivity::class.java)
        startActivity(i)
    }

    fun openDeveloperPage() {
        openUrl("https://play.google.com/store/apps/developer?id=Example+Studio")
    }

    fun openMarketUrl() {
        openUrl("http://play.google.com/store/apps/details?id=$packageName")
    }

    /**
     * If no activity resolves the URL, only a warning is logged and nothing opens. An
     * ActivityNotFoundException is caught and ignored, so callers never see a failure.
     */
    fun openUrl(url: String) {
        Logger.d("openUrl() url $url")
        try {
              val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Check if activity is available
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                } else {
                    Log.w(TAG, "No activity found for URL: $url")
                }
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * The share text embeds this app's store link built from packageName. startActivity is not
     * guarded, so if no app accepts ACTION_SEND the exception propagates and
     * pref.doShareAppCount() is not reached.
     */
    open fun shareApp() {
        Logger.d("shareApp()")
        val i = Intent()
        i.action = Intent.ACTION_SEND
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        i.type = "text/plain"
        i.putExtra(
            Intent.EXTRA_TEXT,
            "I suggest this app for you : https://play.google.com/store/apps/details?id=$packageName"
        )
        startActivity(i)
        pref.doShareAppCount()
    }

    /**
     * Example: a tap at t=0 sets the flag, shows the toast and posts a reset for t=2000. A second
     * tap at t=1500 finds the flag set, cancels the reset and the toast, and exits. A tap at
     * t=2500 instead starts the cycle over.
     */
    open fun showAppExitToast() {
        Logger.d("showAppExitToast()")
        if (doubleBackToExitPressedOnce) {
            runnable?.let { uiHandler?.removeCallbacks(it) }
            exitToast?.cancel()
            exitApp()
            return
        }
        this.doubleBackToExitPressedOnce = true;

        exitToast = Toast.makeText(applicationContext, "Tap again to Exit!", Toast.LENGTH_SHORT)
        exitToast?.show()

        // getUiHandler creates the handler if needed, so this branch is taken in practice.
        val handler = getUiHandler()
        if (handler != null) {
            runnable = Runnable {
                doubleBackToExitPressedOnce = false
            }
            // Kept in runnable so a second tap can remove exactly this callback.
            runnable?.let { handler.postDelayed(it, 2000) }
        }
    }

    /**
     * Finishes this activity and the activities below it in the task that share its affinity.
     */
    open fun exitApp() {
        Logger.d("exitApp()")
        finishAffinity(); // close all running activities
    }


    /**
     * Uses the app name as the title, and its Ok button only closes the dialog.
     */
    open fun showDialog(msg: String) {
        val builder = MaterialAlertDialogBuilder(this@BaseActivity)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage(msg)
        builder.setPositiveButton("Ok", null)
        builder.show()
    }

    open fun showUpdatePrompt() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Update Available")
        builder.setMessage("A new version of the app is available. Would you like to update now?")
        builder.setPositiveButton("Update") { _, _ ->
        }
        builder.setNegativeButton("Later") { _, _ ->
            // User chose not to update
        }
        builder.show()
    }

    /**
     * Same as the one-argument form, but pListener receives the Ok click.
     */
    open fun showDialog(msg: String, pListener: DialogInterface.OnClickListener) {
        val builder = MaterialAlertDialogBuilder(this@BaseActivity)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage(msg)
        builder.setPositiveButton("Ok", pListener)
        builder.show()
    }
    /**
     * Title defaults to the app name and the positive label to "Ok". A negative button exists only
     * when negativeButton is true, labelled negativeButtonTitle or "No", and it only dismisses the
     * dialog. Example: msg "Delete?", negativeButton true and no titles give the app name with
     * "Ok" and "No". pListener serves only the positive button.
     */
    open fun showDialog(
        title: String? = null,
        msg: String,
        negativeButtonTitle: String? = null,
        positiveButtonTitle: String? = null,
        negativeButton:Boolean,
        pListener: DialogInterface.OnClickListener
    ) {
        val builder = MaterialAlertDialogBuilder(this@BaseActivity)
        builder.setTitle(title ?: getString(R.string.app_name))
        builder.setMessage(msg)
        positiveButtonTitle?.let {
            builder.setPositiveButton(positiveButtonTitle, pListener)
        } ?: run {
            builder.setPositiveButton("Ok", pListener)
        }
        if(negativeButton){
            negativeButtonTitle?.let {
                builder.setNegativeButton(negativeButtonTitle){ dialog, _ ->
                    dialog.dismiss()
                }
            } ?: run {
                builder.setNegativeButton("No") { dialog, _ ->
                    dialog.dismiss()
                }
            }
        }
        builder.show()
    }

    fun showToasterMsg(msg: String) {
        Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * length is passed straight to Toast, which expects LENGTH_SHORT or LENGTH_LONG.
     */
    fun showToasterMsg(msg: String, length: Int) {
        Toast.makeText(applicationContext, msg, length).show()
    }

    private fun testCrashReport() {
    }

    open fun initTestData() {}


    fun testQuickCrashReport() {
    }

    /**
     * Enabled from construction and sends every back press it handles to the two-tap exit flow.
     */
    open val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showAppExitToast()
        }
    }

    /**
     * Reads a boolean resource, so the value follows whichever resource set the current
     * configuration selects.
     */
    val isTablet : Boolean
        get() {
            return resources.getBoolean(R.bool.is_tablet)
        }

    open val androidVersion: String?
        /**
         * Find the Android version of the phone, saved as an integer in build.prop
         * and return it as a string
         */
        get() {
            // Levels not listed, either older than Lollipop or newer than the last case, give
            // "Unknown". The getter never returns null despite its nullable type.
            return when (Build.VERSION.SDK_INT) {
                Build.VERSION_CODES.LOLLIPOP -> "5.0"
                Build.VERSION_CODES.LOLLIPOP_MR1 -> "5.1"
                Build.VERSION_CODES.M -> "6.0"
                Build.VERSION_CODES.N -> "7.0"
                Build.VERSION_CODES.N_MR1 -> "7.1"
                Build.VERSION_CODES.O -> "8.0"
                Build.VERSION_CODES.O_MR1 -> "8.1"
                Build.VERSION_CODES.P -> "9"
                Build.VERSION_CODES.Q -> "10"
                Build.VERSION_CODES.R -> "11"
                Build.VERSION_CODES.S -> "12"
                Build.VERSION_CODES.S_V2 -> "12L"
                Build.VERSION_CODES.TIRAMISU -> "13"
                Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> "14"
                Build.VERSION_CODES.VANILLA_ICE_CREAM -> "15"
                36 -> "16"

                else -> "Unknown"
            }
        }

    open val androidVersionName: String
        /**
         * Find the Android version of the phone, saved as an integer in build.prop
         * and return it as a string
         */
        get() {
            // Same level table as androidVersion with an "Android " prefix; the two must be kept
            // in step when levels are added.
            return when (Build.VERSION.SDK_INT) {
                Build.VERSION_CODES.LOLLIPOP -> "Android 5.0"
                Build.VERSION_CODES.LOLLIPOP_MR1 -> "Android 5.1"
                Build.VERSION_CODES.M -> "Android 6.0"
                Build.VERSION_CODES.N -> "Android 7.0"
                Build.VERSION_CODES.N_MR1 -> "Android 7.1"
                Build.VERSION_CODES.O -> "Android 8.0"
                Build.VERSION_CODES.O_MR1 -> "Android 8.1"
                Build.VERSION_CODES.P -> "Android 9"
                Build.VERSION_CODES.Q -> "Android 10"
                Build.VERSION_CODES.R -> "Android 11"
                Build.VERSION_CODES.S -> "Android 12"
                Build.VERSION_CODES.S_V2 -> "Android 12L"
                Build.VERSION_CODES.TIRAMISU -> "Android 13"
                Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> "Android 14"
                Build.VERSION_CODES.VANILLA_ICE_CREAM -> "Android 15"
                36 -> "Android 16"
                else -> "Unknown"
            }
        }

    val androidCodeName: String
        /**
         * Find the Android Os Name of the phone, saved as an integer in build.prop
         * and return it as a string
         */
        get() {
            // Minor releases that share a dessert, such as both Lollipop levels, map to the same
            // name.
            return when (Build.VERSION.SDK_INT) {
                Build.VERSION_CODES.LOLLIPOP, Build.VERSION_CODES.LOLLIPOP_MR1 -> "Lollipop"
                Build.VERSION_CODES.M -> "Marshmallow"
                Build.VERSION_CODES.N, Build.VERSION_CODES.N_MR1 -> "Nougat"
                Build.VERSION_CODES.O, Build.VERSION_CODES.O_MR1 -> "Oreo"
                Build.VERSION_CODES.P -> "Pie"
                Build.VERSION_CODES.Q -> "Quince Tart"
                Build.VERSION_CODES.R -> "Red Velvet Cake"
                Build.VERSION_CODES.S -> "Snow Cone"
                Build.VERSION_CODES.S_V2 -> "Snow Cone v2"
                Build.VERSION_CODES.TIRAMISU -> "Tiramisu"
                Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> "Upside Down Cake"
                Build.VERSION_CODES.VANILLA_ICE_CREAM -> "Vanilla Ice Cream"
                36 -> "Baklava"
                else -> "Unknown"
            }
        }

    open val androidSdkVersion: Int
        /**
         * Find the Android versionCode of the phone, saved as an integer in
         * build.prop and return it as integer
         */
        get() {
            return Build.VERSION.SDK_INT
        }

    open val currentAppVersionCode: Long
        get() {
            // Looks up this app's own package, so the !! below expects a non-null result.
            val packageInfo: PackageInfo? =
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            var appVersionCode = 0L
            // From API 28 the long code is used, while older releases only expose the int
            // versionCode, which is widened here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                appVersionCode = packageInfo!!.longVersionCode
            else
                appVersionCode = packageInfo!!.versionCode.toLong()
            return appVersionCode
        }

    open val currentAppVersionName: String?
        get() {
            val packageInfo: PackageInfo? =
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            // versionName can be null when the package declares none, and that null is returned as
            // is.
            val appVersionName = packageInfo!!.versionName

            return appVersionName;
        }

    /**
     * appRating here only logs the listener and calls none of these methods.
     */
    interface AppRatingListener {
        fun actionSuccess();
        fun actionShowAppRatingDialog();
        fun actionNextRetry();
    }
}
