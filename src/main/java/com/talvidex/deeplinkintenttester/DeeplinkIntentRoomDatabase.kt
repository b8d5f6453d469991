/*
 * Declares the Room database for UriRecord rows and hands out one process-wide instance, built on
 * the first call to getDatabase. The caller's coroutine scope is passed into a callback that is
 * registered when the database is built.
 */
package com.talvidex.deeplinkintenttester

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.talvidex.deeplinkintenttester.data.UriRecord
import com.talvidex.deeplinkintenttester.data.UriRecordDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Database(entities = [UriRecord::class], version = 1)
abstract class DeeplinkIntentRoomDatabase : RoomDatabase() {

    abstract fun uriRecordDao(): UriRecordDao

    companion object {

        @Volatile
        private var INSTANCE: DeeplinkIntentRoomDatabase? = null

        fun getDatabase(context: Context, scope: CoroutineScope): DeeplinkIntentRoomDatabase =
            INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    DeeplinkIntentRoomDatabase::class.java,
                    "di_database"
                )
                    .fallbackToDestructiveMigration()
                    .addCallback(DeeplinkIntentDatabaseCallback(scope))
                    .build()
                // The instance is published before it is returned, so later calls take the fast
                // path above.
                INSTANCE = instance
                instance
            }

        private class DeeplinkIntentDatabaseCallback(
            private val scope: CoroutineScope
        ) : RoomDatabase.Callback() {
            /**
             * Room invokes this only when the database file is first created, not on every open.
             */
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                INSTANCE?.let {
                    scope.launch(Dispatchers.IO) {
                    }
                }
            }
        }
    }
}
