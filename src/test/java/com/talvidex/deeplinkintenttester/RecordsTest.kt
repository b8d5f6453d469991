/*
 * Robolectric tests of the records screen and the favourites screen, run over the application's
 * own database. Setup empties the table and inserts three rows with fixed dates, one of them
 * starred. Each test launches an activity and waits for its RecyclerView to lay out the rows. It
 * then finds row views by their URI text to read or click them. Stars are checked by comparing
 * drawables, and fav flags by reading the DAO directly rather than the screen.
 */
package com.talvidex.deeplinkintenttester

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.talvidex.deeplinkintenttester.data.UriRecord
import com.talvidex.deeplinkintenttester.ui.deeplink.FavoritesActivity
import com.talvidex.deeplinkintenttester.ui.deeplink.RecordsActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class RecordsTest {
    private val app = ApplicationProvider.getApplicationContext<DeeplinkIntentApplication>()
    private val dao get() = app.database.uriRecordDao()

    @Before
    fun start() {
        startManifestProviders()
        runBlocking {
            dao.deleteAll()
            // Dates rise from old to fav to new, so a newest-first list shows new, fav, old.
            dao.insert(UriRecord(uri = "myapp://old", date = 1_000_000L))
            dao.insert(UriRecord(uri = "myapp://fav", date = 2_000_000L, fav = true))
            dao.insert(UriRecord(uri = "myapp://new", date = 3_000_000L))
        }
    }

    /**
     * The fav extra is put only when an argument is given; otherwise the intent carries no such
     * extra.
     */
    private fun <T : Activity> launch(type: Class<T>, fav: Boolean? = null): T {
        val intent = Intent(app, type)
        if (fav != null) intent.putExtra("fav", fav)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun Activity.list() = findViewById<RecyclerView>(R.id.recyclerview)

    /**
     * childCount counts only the rows the RecyclerView has laid out as children, in screen order.
     */
    private fun Activity.shownUris(): List<String> = (0 until list().childCount)
        .map { list().getChildAt(it).findViewById<TextView>(R.id.tvUri).text.toString() }

    /**
     * Throws NoSuchElementException when no shown row has that URI, which fails the test at once.
     */
    private fun Activity.item(uri: String): View =
        (0 until list().childCount).map { list().getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvUri).text == uri }

    /**
     * Reads the stored flag from the database, not from what the row shows.
     */
    private fun isFav(uri: String) = runBlocking { dao.getRecords().first() }.first { it.uri == uri }.fav

    /**
     * getDrawable returns a new Drawable on each call, so the check compares constant states,
     * which drawables from the same resource share.
     */
    private fun showsStar(item: View, id: Int) =
        item.findViewById<View>(R.id.ivFav).background.constantState == app.getDrawable(id)!!.constantState

    @Test
    fun recordsListNewestFirstWithDates() {
        val records = launch(RecordsActivity::class.java)
        waitUntil { records.list().childCount == 3 }
        assertEquals(listOf("myapp://new", "myapp://fav", "myapp://old"), records.shownUris())
        // 3,000,000 ms is 50 minutes after the epoch. It is formatted here with the default locale
        // and time zone, so the row must use the same ones to match.
        val date = SimpleDateFormat("dd MMM yyyy HH:mm:ss").format(Date(3_000_000L))
        assertEquals("Date $date", records.item("myapp://new").findViewById<TextView>(R.id.tvDate).text.toString())
        // The no-data text stays hidden while there are rows.
        assertEquals(View.GONE, records.findViewById<View>(R.id.tvNoData).visibility)
    }

    @Test
    fun noDataTextShowsWhenThereAreNoRecords() {
        runBlocking { dao.deleteAll() }
        val records = launch(RecordsActivity::class.java)
        waitUntil { records.findViewById<View>(R.id.tvNoData).visibility == View.VISIBLE }
        assertEquals(0, records.list().childCount)
    }

    @Test
    fun itemOpensCopiesDeletesAndStars() {
        val records = launch(RecordsActivity::class.java)
        waitUntil { records.list().childCount == 3 }

        records.item("myapp://old").performClick()
        val view = shadowOf(records).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("myapp://old", view.dataString)
        // From here on, starting the myapp URI fails because no activity resolves it. The row
        // click reports that with a toast.
        shadowOf(app).checkActivities(true)
        records.item("myapp://old").performClick()
        assertEquals(app.getString(R.string.intent_failed), ShadowToast.getTextOfLatestToast())

        records.item("myapp://old").findViewById<View>(R.id.ivCopy).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("myapp://old", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The border star marks an unstarred row and the filled star a starred one.
        assertTrue(showsStar(records.item("myapp://old"), com.talvidex.base.R.drawable.ic_baseline_star_border_24))
        assertTrue(showsStar(records.item("myapp://fav"), com.talvidex.base.R.drawable.ic_baseline_star_24))
        records.item("myapp://old").findViewById<View>(R.id.ivFav).performClick()
        // Waits for both the stored flag and the redrawn star, because the database write and the
        // row's rebinding both happen after the click.
        waitUntil { isFav("myapp://old") && showsStar(records.item("myapp://old"), com.talvidex.base.R.drawable.ic_baseline_star_24) }

        records.item("myapp://new").findViewById<View>(R.id.ivDelete).performClick()
        waitUntil { records.list().childCount == 2 }
        // Deleting keeps the newest-first order of the rows that remain.
        assertEquals(listOf("myapp://fav", "myapp://old"), records.shownUris())
    }

    @Test
    fun favouritesListOnlyFavouritesAndUnstarringRemovesOne() {
        // A second starred row, newest of all, so the favourites list holds two rows with fav2
        // first.
        runBlocking { dao.insert(UriRecord(uri = "myapp://fav2", date = 4_000_000L, fav = true)) }
        val favorites = launch(FavoritesActivity::class.java, fav = true)
        waitUntil { favorites.list().childCount == 2 }
        assertEquals(listOf("myapp://fav2", "myapp://fav"), favorites.shownUris())

        favorites.item("myapp://fav").findViewById<View>(R.id.ivFav).performClick()
        // Unstarring drops the row from this list, which shows starred rows only.
        waitUntil { favorites.list().childCount == 1 }
        assertEquals(listOf("myapp://fav2"), favorites.shownUris())

        favorites.item("myapp://fav2").findViewById<View>(R.id.ivDelete).performClick()
        waitUntil { favorites.findViewById<View>(R.id.tvNoData).visibility == View.VISIBLE }
        assertEquals(listOf("myapp://new", "myapp://fav", "myapp://old"),
            runBlocking { dao.getRecords().first() }.map { it.uri })
    }
}
