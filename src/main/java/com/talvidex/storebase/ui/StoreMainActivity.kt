/*
 * Main-screen base that adds Google Play in-app updates, in-app reviews, a rating prompt on back
 * press and an options menu, and reports each step to Firebase Analytics and Crashlytics. onCreate
 * creates the update manager and preferences, tags crash reports, may start an in-app review, and
 * runs an update check. checkAppUpdates picks a flexible or immediate update type and passes it to
 * openPlayUpdateDialog, which starts the Play flow through activityResultLauncher. The
 * install-state listener finishes an update once it is downloaded, and onResume restarts an
 * immediate update that is already in progress. appUpdateManager and pref are only set in
 * onCreate, so every path that uses them must run after it.
 */
package com.talvidex.storebase.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.IntentSender
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.talvidex.base.APP_UPDATE_REQUEST_CODE
import com.talvidex.base.BaseActivity
import com.talvidex.base.R
import com.talvidex.base.ui.AboutActivity
import com.talvidex.base.utils.AppPreferences
import com.orhanobut.logger.Logger
import java.lang.ref.WeakReference

/**
 * Abstract, so a concrete subclass supplies the rest of BaseStoreActivity's contract while
 * inheriting the update, rating and menu handling.
 */
abstract class StoreMainActivity : BaseStoreActivity() {

    /**
     * Assigned in onCreate; the listener, launcher callbacks, onResume and onDestroy all read it
     * afterwards.
     */
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Assigned in onCreate; read for launch counts, rating state and the unique id sent to
     * Crashlytics.
     */
    private lateinit var pref: AppPreferences

    /**
     * Reacts only to the DOWNLOADED status and ignores every other install status, so
     * completeUpdate is called right away instead of waiting for the user.
     */
    private val installStateUpdatedListener = InstallStateUpdatedListener { installState ->
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            Log.d(TAG, "An update has been downloaded")
            completeDownloadedUpdate()
            showToasterMsg("App update has been downloaded")
        }
    }

    /**
     * Created as a field initializer because the Activity Result API requires registration before
     * the activity reaches STARTED; openPlayUpdateDialog passes this launcher to the Play update
     * flow.
     */
    private val activityResultLauncher: ActivityResultLauncher<IntentSenderRequest> = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result: ActivityResult ->
        when (result.resultCode) {
            // RESULT_OK means the user accepted the update, not that the install has finished.
            Activity.RESULT_OK -> {
                Log.v(TAG, "Update flow completed!")
                showToasterMsg("App is updating...")
            }
            Activity.RESULT_CANCELED -> {
                Log.v(TAG, "User cancelled Update flow!")
                showToasterMsg("App update cancelled")
            }
            else -> {
                // Any code other than OK or CANCELED, such as an in-app update failure code, ends
                // up here.
                Log.v(TAG, "Update flow failed with resultCode:" + result.resultCode)
                showToasterMsg("App update failed")
            }
        }
    }

    /**
     * Enabled from the start, so every back press opens the rating dialog instead of closing the
     * screen at once.
     */
    override val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showAppRatingDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tying the callback to this activity's lifecycle removes it automatically when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        //Initialize App update manager
        appUpdateManager = AppUpdateManagerFactory.create(this)

        // Preferences hold only a weak reference, so they do not keep this activity alive.
        pref = AppPreferences(WeakReference(this))
        Firebase.crashlytics.setCustomKey("app_name", getString(R.string.app_name))
        Firebase.crashlytics.setCustomKey("uid", pref.getUniqueId())

        // In App Rating Launch
        val launchCount = pref.getLaunchCount();
        // Example: with no recorded rating, a launch count of 10 starts the in-app review, while 7
        // or 3 does not; once a rating is recorded the prompt stops.
        if (!pref.getAppRating() && launchCount >= 5 && launchCount % 5 == 0) {
            appRating(true, null)
        }

        // Check Updates
        checkAppUpdates(false)
    }

    override fun onResume() {
        super.onResume()

        // Listen for install state updates
        appUpdateManager.registerListener(installStateUpdatedListener)

        // In-App Updates resume flow
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Only DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS is handled, so an immediate update that was
        // left unfinished takes over the screen again on resume.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // Uses the request-code overload rather than activityResultLauncher, so this
                // resumed flow's result does not reach the launcher callback.
                try {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        IMMEDIATE,
                        this,
                        APP_UPDATE_REQUEST_CODE
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * fromMenu decides whether the user sees progress and "no updates" toasts; the analytics event
     * records it either way as the string "true" or "false".
     */
    private fun checkAppUpdates(fromMenu: Boolean) {
        if (fromMenu) showToasterMsg("Checking app updates...")

        val bundle = Bundle().apply {
            putString("fromMenu", fromMenu.toString())
        }
        trackEvent("check_app_updates", bundle)

        // In App Update checking task
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask
            .addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
                Log.d(
                    TAG,
                    "In App Update updateAvailability " + appUpdateInfo.updateAvailability()
                )
                // Example: priority 3 gives FLEXIBLE; priority 5 with IMMEDIATE allowed gives
                // IMMEDIATE; priority 5 with IMMEDIATE not allowed still gives FLEXIBLE.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {

                    // Flexible update for low priority updates or where immediate is not allowed
                    val appUpdateType =
                        if (appUpdateInfo.updatePriority() < 4 || !appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE)) {
                            FLEXIBLE
                        } else {
                            IMMEDIATE
                        }

                    Log.d(TAG, "App Update available")
                    openPlayUpdateDialog(appUpdateInfo, appUpdateType)
                } else {
                    Log.d(TAG, "No App Update available")
                    // An automatic check from onCreate stays silent when no update is found.
                    if (fromMenu)
                        showToasterMsg("No updates available")
                }
            }
            .addOnFailureListener { e: Exception ->
                Logger.d("appUpdateInfo: checkAppUpdates() failure, reason=" + e.toString())
                // Errors are written to a Crashlytics key and an analytics event, but the
                // exception itself is not recorded.
                Firebase.crashlytics.setCustomKey(
                    "error",
                    "appUpdateInfo: checkAppUpdates() failure, reason=" + e.toString()
                )
                val bundle = Bundle().apply {
                    putString("error", "appUpdateInfo: checkAppUpdates() failure")
                }
                Firebase.analytics.logEvent("app_issues", bundle)
            }
    }

    /**
     * appUpdateType is FLEXIBLE or IMMEDIATE; the result of the Play flow reaches
     * activityResultLauncher.
     */
    private fun openPlayUpdateDialog(appUpdateInfo: AppUpdateInfo, appUpdateType: Int) {
        // Registering here covers flexible downloads started from the menu, whatever state
        // onResume left.
        appUpdateManager.registerListener(installStateUpdatedListener)
        Log.w("checkInAppUpdate", "updateAvailability")
        try {
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                activityResultLauncher,
                AppUpdateOptions.newBuilder(appUpdateType).build()
            )
        } catch (e: IntentSender.SendIntentException) {
            // Both catch branches record the exception and log an app_issues event; only the error
            // text differs.
            Firebase.crashlytics.recordException(e)

            val bundle = Bundle().apply {
                putString("error", "openPlayUpdateDialog() SendIntentException")
                putString("type", e::class.java.simpleName)
            }
            trackEvent("app_issues", bundle)
        } catch (e: Exception) {
            // Catches anything else from starting the flow, so a failed launch never crashes the
            // screen.
            Firebase.crashlytics.recordException(e)

            val bundle = Bundle().apply {
                putString("error", "openPlayUpdateDialog() Exception")
                putString("type", e::class.java.simpleName)
            }
            trackEvent("app_issues", bundle)
        }
    }

    /**
     * Asks for confirmation first and always uses a flexible update if the user agrees.
     */
    private fun showAppUpdateDialog(appUpdateInfo: AppUpdateInfo) {
        val builder = MaterialAlertDialogBuilder(this)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage("App update available")
        builder.setPositiveButton("Update") { dialog: DialogInterface?, which: Int ->
            openPlayUpdateDialog(
                appUpdateInfo,
                FLEXIBLE
            )
        }
        // Cancel also stops listening for install progress, so a later download is not finished
        // automatically until the listener is registered again.
        builder.setNegativeButton("Cancel") { dialog: DialogInterface?, which: Int ->
            appUpdateManager.unregisterListener(
                installStateUpdatedListener
            )
        }
        builder.show()
    }

    // Completes the downloaded update
    private fun completeDownloadedUpdate() {
        // Applies a downloaded flexible update, which restarts the app.
        appUpdateManager.completeUpdate()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu must provide the four item ids handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Each handled item returns true to consume the click; any other id goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId

        // Check for App Rating Action
        if (itemId == R.id.action_rating) {
            firebaseAnalytics.logEvent("actions") {
                param("menu_actions", "app_rating")
            }
            appRating(false, null)
            return true
        }

        // Check for Share App Action
        if (itemId == R.id.action_share) {
            firebaseAnalytics.logEvent("actions") {
                param("menu_actions", "share_app")
            }
            shareApp()
            return true
        }

        // Unlike the other items, this one logs through checkAppUpdates rather than a menu_actions
        // event.
        if (itemId == R.id.action_check_updates) {
            checkAppUpdates(true)
            return true
        }

        // Check for About Activity
        if (itemId == R.id.action_about) {
            firebaseAnalytics.logEvent("actions") {
                param("menu_actions", "about_page")
            }
            // Opens the shared AboutActivity from the base module.
            startActivity(Intent(this, AboutActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the registration in onResume and openPlayUpdateDialog.
        appUpdateManager.unregisterListener(installStateUpdatedListener)
    }

    /**
     * inAppRating true runs the Play in-app review; false opens the store listing. listener is not
     * used in this method.
     */
    override fun appRating(
        inAppRating: Boolean,
        listener: BaseActivity.AppRatingListener?
    ) {
        Logger.d("App Rating : App rating flow started inAppRating $inAppRating")
        if (inAppRating) {
            trackEvent("in_app_rating")
            val manager = ReviewManagerFactory.create(this)
            val request = manager.requestReviewFlow()
            // Runs once the review request finishes; a failed request takes the else branch, and
            // the exception from reading task.result is caught below.
            request.addOnCompleteListener { task ->
                try {
                    if (task.isSuccessful) {
                        // We got the ReviewInfo object
                        val reviewInfo = task.result
                        // Launching needs a ReviewInfo from a successful request, which is why it
                        // is nested inside the completion callback.
                        val flow = manager.launchReviewFlow(this, reviewInfo)
                        flow.addOnCompleteListener {
                            // The flow has finished, whatever the result
                            Logger.d("Error : App rating flow addOnCompleteListener")
                        }.addOnCanceledListener{
                            // Each outcome overwrites the same Crashlytics "error" key, so only
                            // the most recent message remains.
                            Logger.d("Error : App rating flow addOnCanceledListener")
                            Firebase.crashlytics.setCustomKey("error", "Exception from appRating(): flow")
                        }.addOnSuccessListener { result: Void? ->
                            Logger.d("Rating: launchReviewFlow() success addOnSuccessListener, reason=" + result)
                            // A success result is also written to the "error" key.
                            Firebase.crashlytics.setCustomKey("error", "Rating: launchReviewFlow() success, reason=" + result)
                        }.addOnFailureListener { e: Exception ->
                            Logger.d("Rating: launchReviewFlow() failure, reason=" + e.toString())
                            Firebase.crashlytics.setCustomKey("error", "Rating: launchReviewFlow() failure, reason=" + e.toString())
                            // Only a failed launch is counted as an app_issues analytics event.
                            val bundle = Bundle().apply {
                                putString("error", "appRating() launchReviewFlow() failure")
                            }
                            trackEvent("app_issues", bundle)
                        }
                    } else {
                        // There was some problem with the request
                        Logger.d("Error : App rating ")
                        // The message is null-safe because the task exception may be absent.
                        Firebase.crashlytics.setCustomKey("error", "Exception from appRating(): " + task.exception?.message)
                    }
                } catch (exception: Exception) {
                    // Catches exceptions thrown inside the completion callback, such as reading
                    // task.result on a failed task.
                    Logger.d("Error : App rating ")
                    Firebase.crashlytics.setCustomKey("error", "Exception from appRating():" + exception.message)
                    Firebase.crashlytics.recordException(exception)

                    val bundle = Bundle().apply {
                        putString("error", "appRating() addOnCompleteListener")
                        putString("type", exception::class.java.simpleName)
                    }
                    trackEvent("app_issues", bundle)
                }
            }.addOnFailureListener { e ->
                e.printStackTrace()
                // A request failure is logged in addition to the else branch of the completion
                // listener above.
                Logger.d("Error : App rating In-App Request Failed " + e.toString())
                Firebase.crashlytics.setCustomKey("error", "Exception from appRating():addOnFailureListener")
            }
        } else {
            // Open the store listing for manual rating
            Logger.d("App rating manual")
            trackEvent("app_rating_manual")
            // The market scheme opens the listing for this package in a store app, if one is
            // installed.
            val uri = Uri.parse("market://details?id=" + this.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            // Keep the store out of this app's back stack
            goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            )
            // startActivity throws ActivityNotFoundException when no app handles the market URI.
            try {
                startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                // openMarketUrl is the fallback when no store app is present.
                openMarketUrl()
            }
        }
    }

    /**
     * Logs an analytics event and then defers to the base behaviour.
     */
    override fun showAppExitToast() {
        Firebase.analytics.logEvent("show_app_exit_toast", null)
        super.showAppExitToast()
    }

    /**
     * Logs app_exit before the base class exits.
     */
    override fun exitApp() {
        Firebase.analytics.logEvent("app_exit", null)
        super.exitApp()
    }

    /**
     * Open so subclasses can replace the prompt that the back-press callback shows.
     */
    open fun showAppRatingDialog() {
        trackEvent("show_app_rating_dialog")
        MaterialAlertDialogBuilder(this)
            .setTitle("Rate this app")
            .setMessage("If you enjoy using " + getString(R.string.app_name) + ", please take a moment to rate it. Thanks for your support!")
            .setPositiveButton("Rate Now") { dialog, which ->
                appRating(false, null)
                // Rate Now opens the store and records the rating, but does not close this
                // activity.
                pref.actionAppRate()
            }
            .setNeutralButton("Remind me later") { dialog, which ->
                trackEvent("app_rating_remind_me_later")
                // Remind me later closes the activity without changing stored rating state, so the
                // dialog appears again on a later back press.
                this@StoreMainActivity.finish()
            }.setNegativeButton("No Thanks") { dialog, which ->
                trackEvent("app_rating_no_thanks")
                // No Thanks stores the refusal and then closes the activity.
                pref.actionAppRateNoThanks()
                this@StoreMainActivity.finish()
            }
            .show()
    }

    /**
     * Returns true only when the recorded installer is one of the two listed package names; a null
     * installer, such as after a sideload, gives false.
     */
    open fun verifyInstallerId(context: Context): Boolean {
        val validInstallerPackageNames = mutableListOf<String>()

        // A list with valid installer package name
        validInstallerPackageNames.add("com.android.vending")
        // Membership is an exact string match against the list.
        validInstallerPackageNames.add("com.google.android.feedback")

        // The package name of the app that has installed your app
        val installer = context.packageManager.getInstallerPackageName(context.packageName)

        // true if your app has been downloaded from Play Store
        return installer != null && validInstallerPackageNames.contains(installer)
    }

    /**
     * Shared constants; TAG labels this class's Logcat output.
     */
    companion object {
        /**
         * Used by the android.util.Log calls; Logger calls use their own tag.
         */
        private const val TAG = "StoreMainActivity"

        //Test Google Admob Ad Unit
        const val DEV_AD_UNIT_ID = "ca-app-pub-3940256099942544/9214589741"

        //Test Device Hashed Ids
        const val TEST_DEVICE_HASHED_ID_SM14 = "YOUR_TEST_DEVICE_HASHED_ID_1"

        const val TEST_DEVICE_HASHED_ID_O11 = "YOUR_TEST_DEVICE_HASHED_ID_2"
    }
}
