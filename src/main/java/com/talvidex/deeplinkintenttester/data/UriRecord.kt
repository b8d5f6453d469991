/*
 * Room entity for one saved URI row; id 0 lets Room assign the key on insert.
 */
package com.talvidex.deeplinkintenttester.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "records_table")
data class UriRecord(
        @PrimaryKey(autoGenerate = true) val id: Int = 0,
        val uri: String,
        val date: Long,
        var fav: Boolean = false
)
