/*
 * Concrete Room database that supplies the open delegate, which creates, drops and validates the
 * single records_table. It also registers that table with the invalidation tracker and hands out
 * one lazily created UriRecordDao. When it opens a connection, Room checks the delegate's identity
 * hash against room_master_table and then validates the live table layout.
 */
package com.talvidex.deeplinkintenttester

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import com.talvidex.deeplinkintenttester.data.UriRecordDao
import com.talvidex.deeplinkintenttester.data.UriRecordDao_Impl
import kotlin.reflect.KClass

@Suppress("ktlint:standard:class-naming", "ktlint:standard:max-line-length", "ktlint:standard:property-naming")
public class DeeplinkIntentRoomDatabase_Impl : DeeplinkIntentRoomDatabase() {
  /**
   * Built on the first uriRecordDao() call and reused afterwards, so all callers share one DAO
   * bound to this database.
   */
  private val _uriRecordDao: Lazy<UriRecordDao> = lazy {
    UriRecordDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 matches the @Database annotation, and the first hash is the one that
    // createAllTables stores in room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "cec4009de246b3828b6ba07b00c23683", "0e456f2e9f5517d0da681c9dc88e40a9") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The columns mirror UriRecord: id autoincrements, date and fav are stored as INTEGER, and
        // every column is NOT NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `records_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uri` TEXT NOT NULL, `date` INTEGER NOT NULL, `fav` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // A single fixed row keeps the schema identity hash, so a later open can tell whether the
        // stored schema matches.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cec4009de246b3828b6ba07b00c23683')")
      }

      // Only records_table is dropped here, and room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `records_table`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Each open connects the invalidation tracker to this connection, so observers learn of
        // writes to records_table.
        internalInitInvalidationTracker(connection)
      }

      // Removes full-text-search sync triggers before any migration runs.
      public override fun onPreMigrate(connection: SQLiteConnection): Unit = dropFtsSyncTriggers(connection)

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected layout of records_table and compares it with what read() reports from
      // the live connection. For example, a missing fav column yields false with an Expected/Found
      // message.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsRecordsTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, type, notNull, primary-key position (1 for id, 0 otherwise),
        // default value and origin.
        _columnsRecordsTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordsTable.put("uri", TableInfo.Column("uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordsTable.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRecordsTable.put("fav", TableInfo.Column("fav", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRecordsTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRecordsTable: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRecordsTable: TableInfo = TableInfo("records_table", _columnsRecordsTable, _foreignKeysRecordsTable, _indicesRecordsTable)
        val _existingRecordsTable: TableInfo = read(connection, "records_table")
        if (!_infoRecordsTable.equals(_existingRecordsTable)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |records_table(com.talvidex.deeplinkintenttester.data.UriRecord).
              | Expected:
              |""".trimMargin() + _infoRecordsTable + """
              |
              | Found:
              |""".trimMargin() + _existingRecordsTable)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // There are no shadow tables and no views, so only records_table is tracked.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "records_table")
  }

  public override fun clearAllTables() {
    // The false argument means the table has no foreign keys, so the rows are deleted without
    // foreign-key handling.
    super.performClear(false, "records_table")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Reports the converter classes the DAO needs, so Room can check that they were supplied.
    _typeConvertersMap.put(UriRecordDao::class, UriRecordDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // No auto-migration specs are declared, so this set and the migration list below stay empty.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun uriRecordDao(): UriRecordDao = _uriRecordDao.value
}
