/*
 * Tests the Room DAO on an in-memory database built fresh before each test and closed after it.
 * Setup inserts three rows, two of them starred, with dates 10, 30 and 20 out of order so the
 * newest-first sorting of the queries shows. The tests cover query order, the favourites filter,
 * rewriting a row, deleting by id, and the favourites flow emitting again after an insert.
 */
package com.talvidex.deeplinkintenttester

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.talvidex.deeplinkintenttester.data.UriRecord
import com.talvidex.deeplinkintenttester.data.UriRecordDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class UriRecordDaoTest {
    private lateinit var db: DeeplinkIntentRoomDatabase
    private lateinit var dao: UriRecordDao

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), DeeplinkIntentRoomDatabase::class.java).build()
        dao = db.uriRecordDao()
        runBlocking {
            dao.insert(UriRecord(uri = "a://1", date = 10))
            dao.insert(UriRecord(uri = "a://3", date = 30, fav = true))
            dao.insert(UriRecord(uri = "a://2", date = 20, fav = true))
        }
    }

    @After
    fun close() = db.close()

    private fun records() = runBlocking { dao.getRecords().first() }

    @Test
    fun queriesGiveNewestFirstAndFavouritesOnly() = runBlocking {
        val records = dao.getRecords().first()
        assertEquals(listOf("a://3", "a://2", "a://1"), records.map { it.uri })
        // Each row gets its own positive id, though none was given at insert.
        assertEquals(3, records.map { it.id }.filter { it > 0 }.toSet().size)
        assertEquals(listOf("a://3", "a://2"), dao.getFavRecords().first().map { it.uri })
    }

    @Test
    fun favoriteRewritesTheRowAndDeleteRemovesItById() = runBlocking {
        val first = records().last()
        dao.favorite(first.copy(fav = true))
        assertEquals(listOf("a://3", "a://2", "a://1"), dao.getFavRecords().first().map { it.uri })
        dao.favorite(records().first().copy(fav = false, uri = "a://renamed"))
        assertEquals("a://renamed", records().first().uri)
        assertEquals(listOf("a://2", "a://1"), dao.getFavRecords().first().map { it.uri })

        // Only the id selects the row; the empty uri and zero date don't matter.
        dao.delete(UriRecord(id = first.id, uri = "", date = 0))
        assertEquals(listOf("a://renamed", "a://2"), records().map { it.uri })
        dao.deleteAll()
        assertTrue(records().isEmpty())
    }

    @Test
    fun flowsEmitAgainWhenTheTableChanges() = runBlocking {
        val emissions = CopyOnWriteArrayList<List<String>>()
        // Collects on the IO dispatcher as a child of runBlocking, so the job must be cancelled at
        // the end or runBlocking would never return.
        val job = launch(Dispatchers.IO) { dao.getFavRecords().collect { list -> emissions.add(list.map { it.uri }) } }
        waitUntil { emissions.isNotEmpty() }
        dao.insert(UriRecord(uri = "a://4", date = 40, fav = true))
        // The new row, dated 40, heads the list emitted after the insert.
        waitUntil { emissions.last() == listOf("a://4", "a://3", "a://2") }
        job.cancel()
    }
}
