/*
 * Implements the UriRecord DAO over Room for the records_table table. Three adapters are built
 * once in init, and each holds the SQL and column bindings for inserting, deleting or updating one
 * record. insert, delete, favorite and deleteAll run on a writable connection inside a transaction
 * through performSuspending. getRecords and getFavRecords share queryRecords, which wraps a SELECT
 * in a Flow that Room re-runs whenever records_table changes. The fav flag travels as 1 or 0 in
 * both directions.
 */
package com.talvidex.deeplinkintenttester.`data`

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("ktlint:standard:class-naming", "ktlint:standard:max-line-length", "ktlint:standard:property-naming")
public class UriRecordDao_Impl(
  __db: RoomDatabase,
) : UriRecordDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfUriRecord: EntityInsertAdapter<UriRecord>

  private val __deleteAdapterOfUriRecord: EntityDeleteOrUpdateAdapter<UriRecord>

  private val __updateAdapterOfUriRecord: EntityDeleteOrUpdateAdapter<UriRecord>
  init {
    this.__db = __db
    this.__insertAdapterOfUriRecord = object : EntityInsertAdapter<UriRecord>() {
      // nullif turns the default id 0 into NULL, so AUTOINCREMENT assigns the key.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `records_table` (`id`,`uri`,`date`,`fav`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: UriRecord) {
        // The record's id is bound here as given; when it is 0, the nullif in the statement turns
        // it into NULL.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.uri)
        statement.bindLong(3, entity.date)
        // SQLite has no boolean column type, so fav is stored as 1 or 0; queryRecords turns any
        // nonzero value back into true.
        val _tmp: Int = if (entity.fav) 1 else 0
        statement.bindLong(4, _tmp.toLong())
      }
    }
    this.__deleteAdapterOfUriRecord = object : EntityDeleteOrUpdateAdapter<UriRecord>() {
      // Rows are matched on id alone, so the other fields of the record passed in do not matter,
      // and an id with no row deletes nothing.
      protected override fun createQuery(): String = "DELETE FROM `records_table` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UriRecord) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfUriRecord = object : EntityDeleteOrUpdateAdapter<UriRecord>() {
      // Every column of the row with the matching id is rewritten, so a favorite call stores the
      // record's uri and date as well as its fav flag.
      protected override fun createQuery(): String = "UPDATE OR ABORT `records_table` SET `id` = ?,`uri` = ?,`date` = ?,`fav` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: UriRecord) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.uri)
        statement.bindLong(3, entity.date)
        val _tmp: Int = if (entity.fav) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        // The fifth placeholder is the WHERE id; because the same id is bound to SET and WHERE,
        // the key never changes.
        statement.bindLong(5, entity.id.toLong())
      }
    }
  }

  /**
   * The arguments false and true ask for a writable connection inside a transaction. Under OR
   * ABORT, a row that clashes with an existing one makes the call throw instead of replacing it.
   */
  public override suspend fun insert(record: UriRecord): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUriRecord.insert(_connection, record)
  }

  public override suspend fun delete(record: UriRecord): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfUriRecord.handle(_connection, record)
  }

  /**
   * Marking a record works by a full-row update, so the caller passes the record with its fav
   * field already changed.
   */
  public override suspend fun favorite(record: UriRecord): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfUriRecord.handle(_connection, record)
  }

  public override fun getRecords(): Flow<List<UriRecord>> = queryRecords("SELECT * FROM records_table ORDER BY date DESC")

  /**
   * WHERE fav keeps only rows whose stored flag is nonzero; both queries return the newest date
   * first.
   */
  public override fun getFavRecords(): Flow<List<UriRecord>> = queryRecords("SELECT * FROM records_table  WHERE fav ORDER BY date DESC")

  /**
   * Emits the rows now and again each time records_table changes.
   */
  private fun queryRecords(_sql: String): Flow<List<UriRecord>> = createFlow(__db, false, arrayOf("records_table")) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Columns are found by name once, before the loop; getColumnIndexOrThrow throws if the table
      // has lost one of them.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
      val _columnIndexOfFav: Int = getColumnIndexOrThrow(_stmt, "fav")
      val _result: MutableList<UriRecord> = mutableListOf()
      while (_stmt.step()) {
        val _tmp: Int = _stmt.getLong(_columnIndexOfFav).toInt()
        // The id is read as a long and narrowed to Int, matching how the adapters widen it on the
        // way in.
        _result.add(UriRecord(_stmt.getLong(_columnIndexOfId).toInt(), _stmt.getText(_columnIndexOfUri), _stmt.getLong(_columnIndexOfDate), _tmp != 0))
      }
      _result
    } finally {
      // The statement is closed even when a read throws, so a failed emission does not leave it
      // open.
      _stmt.close()
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM records_table"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step runs the DELETE; the statement returns no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The entity uses no type converters, so Room is handed an empty list.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
