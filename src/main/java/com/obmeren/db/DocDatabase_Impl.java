/*
 * Implements DocDatabase on Room's open-helper machinery for schema version 2, with two tables:
 * pdf_bean_table and Signature. createOpenHelper installs a delegate that Room calls to create,
 * drop, validate and open the schema, and the delegate forwards each event to the callbacks
 * registered on the builder. clearAllTables empties both tables in one transaction and then
 * compacts the file. The invalidation tracker watches the same two tables. Each DAO accessor
 * lazily builds one DAO per database instance, locking on the database object.
 */
package com.obmeren.db;

import androidx.room.util.DBUtil;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.DatabaseHolder;
import unnamed.ReaderItemDao;
import unnamed.RecordDao;
import unnamed.SignatureDao2;

@SuppressWarnings("deprecation")
public final class DocDatabase_Impl extends DocDatabase {
  /**
   * Cached DAO instances stay null until their accessor is first called; they are volatile so that
   * other threads see a fully built DAO.
   */
  public volatile SignatureDao2 _signatureDao;

  public volatile DatabaseHolder _pDFDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 is the schema version. The first of the two trailing strings must equal the value
    // that createAllTables stores in room_master_table, which lets Room recognise an existing file
    // as having this exact schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Column types and NOT NULL flags here must agree with the TableInfo built in
        // onValidateSchema, or a freshly created file fails its own validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pdf_bean_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT, `coverPath` TEXT, `originalName` TEXT, `secondName` TEXT, `fileSize` INTEGER NOT NULL, `currentPage` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `lastOpenTime` INTEGER NOT NULL, `lastModifyTime` INTEGER NOT NULL, `starred` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Signature` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `save_path` TEXT NOT NULL, `create_time` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ab31c87be1a1c346c641222a811e79dd')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `pdf_bean_table`");
        db.execSQL("DROP TABLE IF EXISTS `Signature`");
        // This runs during destructive recreation, and callbacks hear of it only after both tables
        // are gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set and the invalidation tracker initialised before the callbacks run, so
        // callbacks already see an open, tracked database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes FTS content-sync triggers before migrations run; this schema declares no FTS
        // table, since the shadow-table map in createInvalidationTracker is empty.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each Column takes a name, SQL type, NOT NULL flag, primary-key position (1 for id, 0
        // otherwise), default value and origin; the capacity of 11 matches the eleven columns.
        final HashMap<String, TableInfo.Column> _columnsPdfBeanTable = new HashMap<String, TableInfo.Column>(11);
        _columnsPdfBeanTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPdfBeanTable.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
        _columnsPdfBeanTable.put("coverPath", new TableInfo.Column("coverPath", "TEXT", false, 0, null, 1));
        _columnsPdfBeanTable.put("originalName", new TableInfo.Column("originalName", "TEXT", false, 0, null, 1));
        _columnsPdfBeanTable.put("secondName", new TableInfo.Column("secondName", "TEXT", false, 0, null, 1));
        _columnsPdfBeanTable.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
        _columnsPdfBeanTable.put("currentPage", new TableInfo.Column("currentPage", "INTEGER", true, 0, null, 1));
        _columnsPdfBeanTable.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        _columnsPdfBeanTable.put("lastOpenTime", new TableInfo.Column("lastOpenTime", "INTEGER", true, 0, null, 1));
        _columnsPdfBeanTable.put("lastModifyTime", new TableInfo.Column("lastModifyTime", "INTEGER", true, 0, null, 1));
        _columnsPdfBeanTable.put("starred", new TableInfo.Column("starred", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPdfBeanTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPdfBeanTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPdfBeanTable = new TableInfo("pdf_bean_table", _columnsPdfBeanTable, _foreignKeysPdfBeanTable, _indicesPdfBeanTable);
        final TableInfo _existingPdfBeanTable = TableInfo.read(db, "pdf_bean_table");
        // TableInfo.read describes the table as it exists on disk. For example, if a stored
        // filePath column were declared NOT NULL, equality would fail and opening would stop with
        // both descriptions in the message.
        if (!_infoPdfBeanTable.equals(_existingPdfBeanTable)) {
          return new RoomOpenHelper.ValidationResult(false, "pdf_bean_table(com.obmeren.db.table.ReaderItemBean).\n"
                  + " Expected:\n" + _infoPdfBeanTable + "\n"
                  + " Found:\n" + _existingPdfBeanTable);
        }
        // Unlike pdf_bean_table, this table's save_path is NOT NULL and its column names use
        // underscores.
        final HashMap<String, TableInfo.Column> _columnsSignature = new HashMap<String, TableInfo.Column>(3);
        _columnsSignature.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSignature.put("save_path", new TableInfo.Column("save_path", "TEXT", true, 0, null, 1));
        _columnsSignature.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSignature = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSignature = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSignature = new TableInfo("Signature", _columnsSignature, _foreignKeysSignature, _indicesSignature);
        final TableInfo _existingSignature = TableInfo.read(db, "Signature");
        if (!_infoSignature.equals(_existingSignature)) {
          return new RoomOpenHelper.ValidationResult(false, "Signature(com.obmeren.pdf.function.pdf.table.SignatureEntity).\n"
                  + " Expected:\n" + _infoSignature + "\n"
                  + " Found:\n" + _existingSignature);
        }
        // This is reached only when both tables match exactly; other tables on disk are not
        // checked.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ab31c87be1a1c346c641222a811e79dd", "b9076141df9049a02c003a5dbc1a4652");
    final Context _context = configuration.context;
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, configuration.name, _openCallback, false, false);
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together; if either throws, setTransactionSuccessful is never reached,
      // so endTransaction in the finally block rolls back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `pdf_bean_table`");
      _db.execSQL("DELETE FROM `Signature`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction ends, a full WAL checkpoint writes pending pages into the main file
      // and VACUUM then shrinks it. SQLite rejects VACUUM inside a transaction, so the
      // inTransaction check skips it when a caller holds an outer transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views; only the two
    // named tables trigger invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pdf_bean_table","Signature");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Neither DAO needs a type converter, so each maps to an empty list.
    _typeConvertersMap.put(ReaderItemDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(RecordDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list below stay empty; upgrades rely on
    // explicit migrations or the destructive fallback set in DocDatabase.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public ReaderItemDao pdfDao() {
    // Double-checked locking: once the field is set, the volatile read lets the fast path skip the
    // lock. The second null check under the lock ensures only one DatabaseHolder is built when two
    // threads race.
    if (_pDFDao != null) {
      return _pDFDao;
    } else {
      synchronized(this) {
        if(_pDFDao == null) {
          _pDFDao = new DatabaseHolder(this);
        }
        return _pDFDao;
      }
    }
  }

  @Override
  public RecordDao signatureDao() {
    // Uses the same lazy pattern as pdfDao and returns a SignatureDao2 typed as RecordDao.
    if (_signatureDao != null) {
      return _signatureDao;
    } else {
      synchronized(this) {
        if(_signatureDao == null) {
          _signatureDao = new SignatureDao2(this);
        }
        return _signatureDao;
      }
    }
  }
}
