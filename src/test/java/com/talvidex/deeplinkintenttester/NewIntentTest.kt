/*
 * Robolectric tests of NewIntentActivity. Each test types into the input and clicks open, then
 * checks the field's error, the button's enabled state, the intent that was started and the
 * records that were saved. Before each test the application's record table is emptied and the
 * activity is built through setup. The view binding is bound to the shown layout, so it reads the
 * same views the activity updates.
 */
package com.talvidex.deeplinkintenttester

import android.content.Intent
import android.text.SpannableString
import android.view.ViewGroup
import android.view.inputmethod.BaseInputConnection
import androidx.test.core.app.ApplicationProvider
import com.talvidex.deeplinkintenttester.data.UriRecord
import com.talvidex.deeplinkintenttester.databinding.ActivityNewIntentBinding
import com.talvidex.deeplinkintenttester.ui.deeplink.NewIntentActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NewIntentTest {
    private val app = ApplicationProvider.getApplicationContext<DeeplinkIntentApplication>()
    private lateinit var activity: NewIntentActivity
    private lateinit var binding: ActivityNewIntentBinding

    @Before
    fun start() {
        startManifestProviders()
        // The table is emptied before the activity starts, so records() sees only what the test
        // itself saves.
        runBlocking { app.database.uriRecordDao().deleteAll() }
        activity = Robolectric.buildActivity(NewIntentActivity::class.java).setup().get()
        // The content frame's first child is the inflated layout root, which bind needs to find
        // the binding's views by id.
        binding = ActivityNewIntentBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /**
     * first() takes one list from the flow and stops collecting, so each call gives a fresh
     * snapshot.
     */
    private fun records(): List<UriRecord> = runBlocking { app.repository.allRecords.first() }

    @Test
    fun emptyOrBlankInputIsInvalidAndKeepsOpenDisabled() {
        // The input starts empty, so open starts disabled.
        assertFalse(binding.open.isEnabled)
        binding.input.setText("myapp://home")
        assertTrue(binding.open.isEnabled)
        assertNull(binding.textField.error)

        binding.input.setText("")
        assertEquals(app.getString(R.string.invalid_uri), binding.textField.error)
        assertFalse(binding.open.isEnabled)

        // Spaces and a tab alone count as invalid too.
        binding.input.setText(" \t ")
        assertEquals(app.getString(R.string.invalid_uri), binding.textField.error)
        assertFalse(binding.open.isEnabled)
    }

    @Test
    fun whiteSpaceIsStrippedAsItIsTyped() {
        binding.input.setText(" myapp://a b\tc ")
        assertEquals("myapp://abc", binding.input.text.toString())
        binding.input.text!!.append(" /d")
        assertEquals("myapp://abc/d", binding.input.text.toString())
        assertTrue(binding.open.isEnabled)

        // A keyboard may hand over a wider source with a range; only that range goes in, and its
        // composing span stays.
        val typed = SpannableString("/e/f").also { BaseInputConnection.setComposingSpans(it) }
        binding.input.text!!.append(typed, 0, 2)
        assertEquals("myapp://abc/d/e", binding.input.text.toString())
        assertEquals(13, BaseInputConnection.getComposingSpanStart(binding.input.text))
    }

    @Test
    fun openViewsTheUriAndSavesItWithTheDate() {
        val before = System.currentTimeMillis()
        binding.input.setText("myapp://host/path?q=1")
        binding.open.performClick()

        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("myapp://host/path?q=1", view.dataString)
        // Saving does not finish inside the click, so the test waits until the row shows up.
        waitUntil { records().isNotEmpty() }
        val record = records().single()
        assertEquals("myapp://host/path?q=1", record.uri)
        // The saved date is a millisecond timestamp taken between the start of the test and this
        // check.
        assertTrue(record.date in before..System.currentTimeMillis())
        assertFalse(record.fav)
    }

    @Test
    fun uriThatNoAppOpensShowsIntentFailedAndIsNotSaved() {
        // This makes Robolectric's startActivity throw when no activity resolves the intent, and
        // no app handles this scheme.
        shadowOf(app).checkActivities(true)
        binding.input.setText("nosuchscheme://x")
        binding.open.performClick()

        val failed = app.getString(R.string.intent_failed)
        // The failure shows twice: as the field's error and as a toast.
        assertEquals(failed, binding.textField.error)
        assertEquals(failed, ShadowToast.getTextOfLatestToast())
        waitUntil { true }
        assertTrue(records().isEmpty())
    }
}
