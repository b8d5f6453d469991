/*
 * Robolectric tests for the main screen: its buttons and options menu, the Play update and review
 * flows, and the rating dialog shown on back. Each test starts the manifest providers and launches
 * MainActivity through setup. Started intents, toasts, dialogs and PlayCore log lines are then
 * read through shadows. Update tests swap the activity's private appUpdateManager for Play's
 * FakeAppUpdateManager by reflection. Link tests install a fake browser so that web intents can
 * resolve.
 */
package com.talvidex.deeplinkintenttester

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.ComponentName
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.talvidex.base.R
import com.talvidex.base.ui.AboutActivity
import com.talvidex.base.utils.AppPreferences
import com.talvidex.deeplinkintenttester.ui.deeplink.FavoritesActivity
import com.talvidex.deeplinkintenttester.ui.deeplink.MainActivity
import com.talvidex.deeplinkintenttester.ui.deeplink.NewIntentActivity
import com.talvidex.deeplinkintenttester.ui.deeplink.RecordsActivity
import com.talvidex.storebase.ui.StoreMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenu
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = ApplicationProvider.getApplicationContext<DeeplinkIntentApplication>()
    /**
     * A getter, so each read builds a new AppPreferences over the application context.
     */
    private val pref get() = AppPreferences(WeakReference(app))

    @Before
    fun start() = startManifestProviders()

    private fun launch(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup()

    /**
     * Runs every task queued on the main looper, so Play callbacks and click handling finish
     * before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Makes an app that shows http(s) pages, as a browser would be. */
    private fun installBrowser() {
        val browser = ComponentName("test.browser", "test.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        // Registering VIEW with the default category for http and https makes implicit web intents
        // resolve to this activity.
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    @Test
    fun buttonsOpenTheirScreens() {
        val main = launch().get()
        main.findViewById<android.view.View>(com.talvidex.deeplinkintenttester.R.id.btn_new).performClick()
        assertEquals(NewIntentActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        main.findViewById<android.view.View>(com.talvidex.deeplinkintenttester.R.id.btn_records).performClick()
        val records = shadowOf(main).nextStartedActivity
        assertEquals(RecordsActivity::class.java.name, records.component?.className)
        // The records screen is opened without a fav extra, and the favorites screen with fav set
        // to true.
        assertFalse(records.hasExtra("fav"))
        main.findViewById<android.view.View>(com.talvidex.deeplinkintenttester.R.id.btn_fav).performClick()
        val favorites = shadowOf(main).nextStartedActivity
        assertEquals(FavoritesActivity::class.java.name, favorites.component?.className)
        assertTrue(favorites.getBooleanExtra("fav", false))
    }

    @Test
    fun menuHoldsItsFiveItems() {
        val main = launch().get()
        val menu = RoboMenu(main)
        main.onCreateOptionsMenu(menu)
        // Both the titles and their order are checked.
        assertEquals(listOf("Rate", "Share", "Check updates", "About", "More apps"),
            (0 until menu.size()).map { menu.getItem(it).title.toString() })
    }

    @Test
    fun rateOpensTheStoreOrElseItsWebPage() {
        val main = launch().get()
        main.onOptionsItemSelected(RoboMenuItem(R.id.action_rating))
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // No browser is installed yet, and activity checks are off, so the market intent is
        // recorded as started.
        assertEquals("market://details?id=com.talvidex.deeplinkintenttester", store.dataString)

        // With no store app the market scheme fails and the web page opens in a browser.
        installBrowser()
        // With checkActivities on, starting an intent that nothing resolves throws, which sends
        // the rating action to its web fallback.
        shadowOf(app).checkActivities(true)
        main.onOptionsItemSelected(RoboMenuItem(R.id.action_rating))
        assertEquals("http://play.google.com/store/apps/details?id=com.talvidex.deeplinkintenttester",
            shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun shareSendsTheStoreLinkAndCountsIt() {
        val main = launch().get()
        main.onOptionsItemSelected(RoboMenuItem(R.id.action_share))
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.talvidex.deeplinkintenttester"))
        // The count starts at its default of 0, so a single share reads 1.
        assertEquals(1, pref.getShareAppCount())
    }

    @Test
    fun checkUpdatesToastsAndAsksPlay() {
        val main = launch().get()
        // The log is cleared so that only PlayCore lines from this check are searched.
        ShadowLog.clear()
        main.onOptionsItemSelected(RoboMenuItem(R.id.action_check_updates))
        assertEquals("Checking app updates...", ShadowToast.getTextOfLatestToast())
        idle()
        // Play answers that it is not installed (-9), and that path shows no further toast.
        assertTrue(ShadowLog.getLogs().any { it.tag == "PlayCore" && it.msg.contains("onError(-9)") })
        assertEquals("Checking app updates...", ShadowToast.getTextOfLatestToast())
    }

    /** Puts Play's fake update manager in place of the one the activity made. */
    private fun MainActivity.useUpdates(updates: FakeAppUpdateManager) = StoreMainActivity::class.java
        .getDeclaredField("appUpdateManager").apply { isAccessible = true }.set(this, updates)

    @Test
    fun updateIsImmediateOnlyWhenUrgentAndAllowed() {
        val main = launch().get()
        // Builds a fake manager with version code 2 available, optionally allowed only one update
        // type, at the given priority. It then puts the manager in the activity, runs the check
        // and idles.
        fun check(priority: Int, onlyAllowed: Int? = null) = FakeAppUpdateManager(app).apply {
            if (onlyAllowed == null) setUpdateAvailable(2) else setUpdateAvailable(2, onlyAllowed)
            setUpdatePriority(priority)
            main.useUpdates(this)
            main.onOptionsItemSelected(RoboMenuItem(R.id.action_check_updates))
            idle()
        }
        // Priority 1 leads to the flexible confirmation dialog and priority 5 to the immediate
        // flow. Priority 5 with only FLEXIBLE allowed falls back to the confirmation dialog.
        assertTrue(check(1).isConfirmationDialogVisible)
        assertTrue(check(5).isImmediateFlowVisible)
        assertTrue(check(5, AppUpdateType.FLEXIBLE).isConfirmationDialogVisible)
    }

    @Test
    fun resumeGoesOnWithAnImmediateUpdate() {
        val resumed = mutableListOf<Int>()
        val updates = object : FakeAppUpdateManager(app) {
            // Only calls through this four-argument overload are recorded; each one adds the
            // update type it asks for.
            override fun startUpdateFlowForResult(info: AppUpdateInfo, type: Int, activity: Activity, code: Int): Boolean {
                resumed += type
                return true
            }
        }
        updates.setUpdateAvailable(2)
        updates.setUpdatePriority(5)
        val controller = launch()
        controller.get().useUpdates(updates)
        controller.get().onOptionsItemSelected(RoboMenuItem(R.id.action_check_updates))
        idle()
        updates.userAcceptsUpdate()
        // After the user accepts, pausing and resuming must ask once more for the immediate flow,
        // so the list holds a single IMMEDIATE.
        controller.pause().resume()
        idle()
        assertEquals(listOf(AppUpdateType.IMMEDIATE), resumed)
    }

    @Test
    fun aboutAndMoreAppsOpenTheirPages() {
        val main = launch().get()
        main.onOptionsItemSelected(RoboMenuItem(R.id.action_about))
        assertEquals(AboutActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        // The developer page opens only where an app shows web pages.
        main.onOptionsItemSelected(RoboMenuItem(R.id.action_more_apps))
        // With no app for web pages, the developer page intent is not started at all.
        assertNull(shadowOf(main).nextStartedActivity)
        installBrowser()
        main.onOptionsItemSelected(RoboMenuItem(R.id.action_more_apps))
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio",
            shadowOf(main).nextStartedActivity.dataString)
    }

    /** Presses back, then the rating dialog's button. */
    private fun backThenPress(main: MainActivity, button: Int) {
        // Back goes through the dispatcher, which the activity answers with the rating dialog
        // instead of finishing.
        main.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(button).performClick()
        idle()
    }

    @Test
    fun backShowsTheRatingDialog() {
        val rateNow = launch().get()
        // Rating opens the market page, records the rating and keeps the activity open. The
        // neutral button finishes without recording "no thanks", while the negative button records
        // it and finishes.
        backThenPress(rateNow, AlertDialog.BUTTON_POSITIVE)
        assertEquals("market://details?id=com.talvidex.deeplinkintenttester", shadowOf(rateNow).nextStartedActivity.dataString)
        assertTrue(pref.getAppRating())
        assertFalse(rateNow.isFinishing)

        val later = launch().get()
        backThenPress(later, AlertDialog.BUTTON_NEUTRAL)
        assertTrue(later.isFinishing)
        assertFalse(pref.getAppRatingNoThanks())

        val noThanks = launch().get()
        backThenPress(noThanks, AlertDialog.BUTTON_NEGATIVE)
        assertTrue(noThanks.isFinishing)
        assertTrue(pref.getAppRatingNoThanks())
    }

    /**
     * Launches a fresh MainActivity and looks for the PlayCore log line of an in-app review
     * request.
     */
    private fun reviewRequested(): Boolean {
        ShadowLog.clear()
        launch()
        return ShadowLog.getLogs().any { it.tag == "PlayCore" && it.msg.contains("requestInAppReview") }
    }

    @Test
    fun reviewIsAskedForOnEveryFifthLaunchUntilRated() {
        // Launch counts are raised by hand, with no splash screen involved. At a count of 4 no
        // review is asked for, at 5 and at 10 one is, and after a rating none is.
        repeat(4) { pref.doAppLaunchAction() }
        assertFalse(reviewRequested())
        pref.doAppLaunchAction()
        assertTrue(reviewRequested())
        repeat(5) { pref.doAppLaunchAction() }
        assertTrue(reviewRequested())
        pref.actionAppRate()
        assertFalse(reviewRequested())
    }
}
