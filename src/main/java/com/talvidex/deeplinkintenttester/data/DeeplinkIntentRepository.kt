package com.talvidex.deeplinkintenttester.data

import kotlinx.coroutines.flow.Flow

/**
 * allRecords and allFavRecords are built once here, so every observer shares the same DAO query.
 */
class DeeplinkIntentRepository(private val uriRecordDao: UriRecordDao) {

    // Room executes all queries on a separate thread.
    // Observed Flow will notify the observer when the data has changed.
    val allRecords: Flow<List<UriRecord>> = uriRecordDao.getRecords()

    /**
     * Newest first, like allRecords, but limited to rows with fav set.
     */
    val allFavRecords: Flow<List<UriRecord>> = uriRecordDao.getFavRecords()

    // By default Room runs suspend queries off the main thread, therefore, we don't need to
    // implement anything else to ensure we're not doing long running database work
    // on the main thread.
    suspend fun insert(record: UriRecord) {
        uriRecordDao.insert(record)
    }

    suspend fun delete(record: UriRecord) {
        uriRecordDao.delete(record)
    }
    /**
     * Overwrites the stored row with the same id, so fav must already hold the wanted value.
     */
    suspend fun favorite(record: UriRecord) {
        uriRecordDao.favorite(record)
    }
}
