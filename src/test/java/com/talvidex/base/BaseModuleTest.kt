/*
 * Robolectric tests for the shared base module. They cover the about and splash screens, the
 * custom text views, the dialog and toast helpers, the Android version and tablet extensions,
 * keyboard hiding, the installer check and Firebase start-up in the store application. Several
 * tests build an AboutActivity only as a host for extension functions. Results are read back
 * through Robolectric shadows and the activities' own views.
 */
package com.talvidex.base

import android.app.Activity
import android.content.DialogInterface
import android.content.Context
import android.graphics.Typeface
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.talvidex.base.componets.CustomFontTextView
import com.talvidex.base.componets.DoubleTextView
import com.talvidex.base.componets.FontTextView
import com.talvidex.base.componets.HeadlineTextView
import com.talvidex.base.ui.AboutActivity
import com.talvidex.base.ui.SplashActivity
import com.talvidex.deeplinkintenttester.startManifestProviders
import com.talvidex.deeplinkintenttester.ui.deeplink.MainActivity
import com.talvidex.deeplinkintenttester.ui.deeplink.NewIntentActivity
import com.talvidex.storebase.StoreBaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BaseModuleTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Reads a TextView's text as a String by id; it throws a NullPointerException if the layout
     * has no view with that id.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun aboutShowsNameDescriptionAndVersionAndUpGoesBack() {
        // setup() takes the activity through create, start and resume, so its views are filled in
        // before they are read.
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("Deeplink & Intent Uri Tester", about.text(R.id.tvAppName))
        assertEquals(app.getString(R.string.app_description), about.text(R.id.tvSubText))
        assertEquals("Version 1.0", about.text(R.id.tvAppVersion))
        // A menu item with android.R.id.home stands in for the toolbar's up arrow; the activity
        // must report it as handled and start finishing.
        assertTrue(about.onOptionsItemSelected(RoboMenuItem(android.R.id.home)))
        assertTrue(about.isFinishing)
    }

    @Test
    fun baseSplashShowsTheVersion() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals("Version 1.0", splash.text(R.id.tvAppVersion))
    }

    @Test
    fun controlsTakeTheirTextsSizesAndFonts() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The sizes are given in px, so textSize, which reports pixels, returns 21 and 13
        // unchanged on any screen density.
        val attributes = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.textLeft, "Left").addAttribute(R.attr.textRight, "Right")
            .addAttribute(R.attr.textSizeLeft, "21px").addAttribute(R.attr.textSizeRight, "13px").build()
        val double = DoubleTextView(activity, attributes)
        val left = double.findViewById<TextView>(R.id.text_view_1)
        val right = double.findViewById<TextView>(R.id.text_view_2)
        assertEquals("Left" to "Right", left.text.toString() to right.text.toString())
        assertEquals(21f to 13f, left.textSize to right.textSize)

        // Even without attributes, FontTextView ends with a typeface other than the platform
        // default.
        assertNotEquals(Typeface.DEFAULT, FontTextView(activity).typeface)
        val font = Robolectric.buildAttributeSet().addAttribute(R.attr.fontName, "Helvetica_Neue").build()
        val custom = CustomFontTextView(activity, font)
        assertEquals("Helvetica_Neue", custom.customFont)
        assertNotEquals(Typeface.DEFAULT, custom.typeface)
        val missing = Robolectric.buildAttributeSet().addAttribute(R.attr.fontName, "Missing").build()
        // A fontName that names no bundled font makes the constructor throw instead of falling
        // back to a default.
        assertThrows(RuntimeException::class.java) { CustomFontTextView(activity, missing) }
        // HeadlineTextView is given the Helvetica_Neue attribute, yet the test expects its
        // typeface to equal Montserrat in normal weight.
        assertEquals(Typeface.create("Montserrat", Typeface.NORMAL), HeadlineTextView(activity, font).typeface)
    }

    @Test
    fun dialogsAndToasts() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // With only a message, showDialog shows one positive button titled Ok.
        activity.showDialog("Saved")
        val plain = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Saved", plain.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("Ok", plain.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())

        // clicked counts calls to the positive listener, so it shows which button actually ran it.
        var clicked = 0
        activity.showDialog(msg = "Delete?", negativeButtonTitle = "Keep", positiveButtonTitle = "Delete",
            negativeButton = true, pListener = DialogInterface.OnClickListener { _, _ -> clicked++ })
        val asking = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Keep", asking.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
        asking.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Idling the main looper runs the queued click handling and dismissal before the asserts.
        // Without it, isShowing could still be true.
        ShadowLooper.idleMainLooper()
        assertEquals(0, clicked)
        assertFalse(asking.isShowing)
        activity.showDialog(msg = "Go?", negativeButton = false, pListener = DialogInterface.OnClickListener { _, _ -> clicked++ })
        val confirming = ShadowDialog.getLatestDialog() as AlertDialog
        // With negativeButton false, the dialog still has a negative button slot, but nothing is
        // shown in it.
        assertFalse(confirming.getButton(AlertDialog.BUTTON_NEGATIVE).isShown)
        confirming.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, clicked)

        activity.showToasterMsg("Hello", Toast.LENGTH_LONG)
        assertEquals("Hello", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
        "Bye".makeToast()
        assertEquals("Bye", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun androidVersionNamesFollowTheSdk() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The test expects SDK level 35 and the version number, label and code name that the
        // helpers derive from it.
        assertEquals(35, activity.androidSdkVersion)
        assertEquals("15", activity.androidVersion)
        assertEquals("Android 15", activity.androidVersionName)
        assertEquals("Vanilla Ice Cream", activity.androidCodeName)
    }

    @Test
    fun phoneIsNoTablet() {
        assertFalse(Robolectric.buildActivity(AboutActivity::class.java).setup().get().isTablet)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun wideScreenIsATablet() {
        assertTrue(Robolectric.buildActivity(AboutActivity::class.java).setup().get().isTablet)
    }

    @Test
    fun hideKeyboardHidesTheKeyboard() {
        val activity = Robolectric.buildActivity(NewIntentActivity::class.java).setup().get()
        val edit = activity.findViewById<EditText>(com.talvidex.deeplinkintenttester.R.id.input)
        edit.requestFocus()
        // Robolectric reports the focused view only as it is told.
        shadowOf(activity).setCurrentFocus(edit)
        val keyboard = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is shown first, so that hideKeyboard has something to close.
        keyboard.showSoftInput(edit, 0)
        assertTrue(shadowOf(keyboard).isSoftInputVisible)
        activity.hideKeyboard()
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }

    @Test
    fun storeActivityTracksAndChecksItsInstaller() {
        // Firebase is started before MainActivity, since recordScreen and trackEvent go through
        // its analytics.
        startManifestProviders()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.recordScreen("Main", MainActivity::class.java.simpleName)
        main.trackEvent("opened")
        // With no installer recorded, the check fails. The Play Store package name passes, and any
        // other installer fails again.
        assertFalse(main.verifyInstallerId(app))
        app.packageManager.setInstallerPackageName(app.packageName, "com.android.vending")
        assertTrue(main.verifyInstallerId(app))
        app.packageManager.setInstallerPackageName(app.packageName, "com.example.sideload")
        assertFalse(main.verifyInstallerId(app))
    }

    @Test
    @Config(application = StoreBaseApplication::class)
    fun storeApplicationStartsFirebase() {
        assertSame(app, BaseApplication.instance)
        assertEquals(listOf(FirebaseApp.getInstance()), FirebaseApp.getApps(app))
    }
}
