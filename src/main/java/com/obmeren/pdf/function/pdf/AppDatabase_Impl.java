package com.obmeren.pdf.function.pdf;

import androidx.room.util.DBUtil;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.obmeren.pdf.function.pdf.filesys.FileSysDao;
import com.obmeren.pdf.function.pdf.filesys.FileSysDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ItemDao;
import unnamed.PdfEntityDaoImpl;
import unnamed.RecordDao;
import unnamed.SignatureDao;
import unnamed.SupportSQLiteOpenHelper;
import unnamed.TableInfo;

/**
 * Room implementation with three tables. Each DAO is created lazily, at most once, under a lock on
 * this instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public volatile SignatureDao pdfEntityDao;
    public volatile PdfEntityDaoImpl signatureDao;
    public volatile FileSysDaoImpl fileSysDao;

    public static final int VERSION = 0;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Every change to these three tables notifies the invalidation tracker's observers.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "PdfEntity", "FileSys", "Signature");
    }

    @Override
    public final RecordDao pdfEntityDao() {
        SignatureDao signatureDao;
        // The volatile field allows a lock-free fast path. The second check inside the lock stops
        // two threads from each creating a DAO.
        if (this.pdfEntityDao != null) {
            return this.pdfEntityDao;
        } else {
            synchronized (this) {
                if (this.pdfEntityDao == null) {
                    this.pdfEntityDao = new SignatureDao(this);
                }

                signatureDao = this.pdfEntityDao;
            }

            return signatureDao;
        }
    }

    @Override
    public final Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        List<Class<?>> emptyList = Collections.emptyList();
        hashMap.put(ItemDao.class, emptyList);
        List<Class<?>> emptyList2 = Collections.emptyList();
        hashMap.put(FileSysDao.class, emptyList2);
        List<Class<?>> emptyList3 = Collections.emptyList();
        hashMap.put(RecordDao.class, emptyList3);
        return hashMap;
    }

    @Override
    public final FileSysDao fileSysDao() {
        FileSysDaoImpl fileSysDaoImpl;
        if (this.fileSysDao != null) {
            return this.fileSysDao;
        } else {
            synchronized (this) {
                if (this.fileSysDao == null) {
                    this.fileSysDao = new FileSysDaoImpl(this);
                }

                fileSysDaoImpl = this.fileSysDao;
            }

            return fileSysDaoImpl;
        }
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public final ItemDao signatureDao() {
        PdfEntityDaoImpl pdfEntityDaoImpl;
        if (this.signatureDao != null) {
            return this.signatureDao;
        } else {
            synchronized (this) {
                if (this.signatureDao == null) {
                    this.signatureDao = new PdfEntityDaoImpl(this);
                }

                pdfEntityDaoImpl = this.signatureDao;
            }

            return pdfEntityDaoImpl;
        }
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate's 4 is the schema version; the first hash passed below must match the one
        // written into room_master_table.
        RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            @Override
            public final void onOpen(FrameworkSQLiteDatabase db) {
                int i=VERSION;
                
                
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);

                List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<RoomDatabase.Callback> callback = list.iterator();
                    while (callback.hasNext()) {
                        callback.next().onOpen(db);
                    }
                }
            }

            @Override
            public final void createAllTables(FrameworkSQLiteDatabase db) {
                // In PdfEntity, id can be null, unlike the other tables' ids; validation expects
                // notNull=false for it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PdfEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `configPath` TEXT NOT NULL, `file_type` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `FileSys` (`parent` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `doc_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `create_time` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Signature` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `save_path` TEXT NOT NULL, `create_time` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room compares this identity hash on open to detect schema changes, so it must
                // change whenever the schema changes.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b3ccaad5f3568976a0d619e4a32a955')");
            }

            @Override
            public final void dropAllTables(FrameworkSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `PdfEntity`");
                db.execSQL("DROP TABLE IF EXISTS `FileSys`");
                db.execSQL("DROP TABLE IF EXISTS `Signature`");

                int i=VERSION;

                List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<RoomDatabase.Callback> destructiveCallback = list.iterator();
                    while (destructiveCallback.hasNext()) {
                        destructiveCallback.next().getClass();
                    }
                }
            }

            @Override
            public final void onCreate(FrameworkSQLiteDatabase db) {
                int i=VERSION;
                
                

                List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<RoomDatabase.Callback> callback = list.iterator();
                    while (callback.hasNext()) {
                        callback.next().getClass();
                    }
                }

            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(FrameworkSQLiteDatabase db) {
                
                // Expected columns must match both the SQL above and what TableInfo reads. Any
                // mismatch fails the open with an expected/found message.
                HashMap<String, TableInfo.Column> pdfEntityColumns=new HashMap<>(3);
                pdfEntityColumns.put("id", new TableInfo.Column(1, "id", "INTEGER", null, false, 1));
                pdfEntityColumns.put("configPath", new TableInfo.Column(0, "configPath", "TEXT", null, true, 1));
                pdfEntityColumns.put("file_type", new TableInfo.Column(0, "file_type", "INTEGER", null, true, 1));
                
                HashSet<TableInfo.ForeignKey> pdfEntityForeignKeys=new HashSet<>(0);
                HashSet<TableInfo.Index> pdfEntityIndices=new HashSet<>(0);
                
                TableInfo pdfEntityExpected=new TableInfo("PdfEntity", pdfEntityColumns, pdfEntityForeignKeys, pdfEntityIndices);
                
                TableInfo pdfEntityFound=TableInfo.read(db, "PdfEntity");
                if (!pdfEntityExpected.equals(pdfEntityFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "PdfEntity(com.obmeren.pdf.function.pdf.table.PdfEntity).\n Expected:\n" + pdfEntityExpected + "\n Found:\n" + pdfEntityFound);
                }

                HashMap<String, TableInfo.Column> fileSysColumns=new HashMap<>(8);
                fileSysColumns.put("parent", new TableInfo.Column(0, "parent", "TEXT", null, true, 1));
                fileSysColumns.put("parent_path", new TableInfo.Column(0, "parent_path", "TEXT", null, true, 1));
                fileSysColumns.put("name", new TableInfo.Column(0, "name", "TEXT", null, true, 1));
                fileSysColumns.put("type", new TableInfo.Column(0, "type", "INTEGER", null, true, 1));
                fileSysColumns.put("id", new TableInfo.Column(1, "id", "INTEGER", null, true, 1));
                fileSysColumns.put("doc_id", new TableInfo.Column(0, "doc_id", "INTEGER", null, true, 1));
                fileSysColumns.put("status", new TableInfo.Column(0, "status", "INTEGER", null, true, 1));
                fileSysColumns.put("create_time", new TableInfo.Column(0, "create_time", "INTEGER", null, true, 1));
                HashSet<TableInfo.ForeignKey> fileSysForeignKeys=new HashSet<>(0);
                HashSet<TableInfo.Index> fileSysIndices=new HashSet<>(0);
                TableInfo fileSysExpected=new TableInfo("FileSys", fileSysColumns, fileSysForeignKeys, fileSysIndices);
                TableInfo fileSysFound=TableInfo.read(db, "FileSys");
                if (!fileSysExpected.equals(fileSysFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "FileSys(com.obmeren.pdf.function.pdf.table.FileSys).\n Expected:\n" + fileSysExpected + "\n Found:\n" + fileSysFound);
                }

                HashMap<String, TableInfo.Column> signatureColumns=new HashMap<>(3);
                signatureColumns.put("id", new TableInfo.Column(1, "id", "INTEGER", null, true, 1));
                signatureColumns.put("save_path", new TableInfo.Column(0, "save_path", "TEXT", null, true, 1));
                signatureColumns.put("create_time", new TableInfo.Column(0, "create_time", "INTEGER", null, true, 1));
                HashSet<TableInfo.ForeignKey> signatureForeignKeys=new HashSet<>(0);
                HashSet<TableInfo.Index> signatureIndices=new HashSet<>(0);
                TableInfo signatureExpected=new TableInfo("Signature", signatureColumns, signatureForeignKeys, signatureIndices);
                TableInfo signatureFound=TableInfo.read(db, "Signature");
                if (!signatureExpected.equals(signatureFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "Signature(com.obmeren.pdf.function.pdf.table.SignatureEntity).\n Expected:\n" + signatureExpected + "\n Found:\n" + signatureFound);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public final void onPreMigrate(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
                // Before migrations run, the FTS sync triggers are dropped.
                DBUtil.dropFtsSyncTriggers(frameworkSQLiteDatabase);
            }
        }, "2b3ccaad5f3568976a0d619e4a32a955", "5a88e296cee078bd65f88c06faaf9c0a");

        Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        SupportSQLiteOpenHelper.Configuration configuration=new SupportSQLiteOpenHelper.
                Configuration(context, config.name, openCallback, false, false);
        SupportSQLiteOpenHelper openHelper=config.sqliteOpenHelperFactory.create(configuration);
        return openHelper;
    }
}
