/*
 * Room data access for the records table, where both list queries return Flows that re-emit on
 * table changes, newest date first.
 */
package com.talvidex.deeplinkintenttester.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface UriRecordDao {

    @Query("SELECT * FROM records_table ORDER BY date DESC")
    fun getRecords(): Flow<List<UriRecord>>

    /**
     * WHERE fav keeps only rows whose fav column is true.
     */
    @Query("SELECT * FROM records_table  WHERE fav ORDER BY date DESC")
    fun getFavRecords(): Flow<List<UriRecord>>

    @Insert
    suspend fun insert(record: UriRecord)

    @Query("DELETE FROM records_table")
    suspend fun deleteAll()

    @Delete
    suspend fun delete(record: UriRecord)

    /**
     * Writes every field of the row whose id matches, so whatever fav value the record carries is
     * stored.
     */
    @Update
    suspend fun favorite(record: UriRecord)
}
