/*
 * Stores a tree of folders and files as rows of the FileSys table and maps each row to and from a
 * FileSysEntry through Room. A row's place in the tree is given by its parent name plus its
 * parent_path. Every read binds its arguments into a pooled RoomSQLiteQuery, looks up each column
 * by name, and closes the cursor and releases the query in finally. Writes go through the insert,
 * update and delete adapters, each wrapped in its own transaction. listChildren, copyTo, moveTo,
 * delete and findParent work on subtrees using paths built by FileSysKtxKt.fullPath, and copyTo
 * also duplicates a file's document directory on disk and registers the copy through signatureDao.
 */
package com.obmeren.pdf.function.pdf.filesys;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obmeren.pdf.function.pdf.AppDatabase;
import com.obmeren.pdf.function.pdf.PdfDataHelper;
import com.obmeren.pdf.function.pdf.PdfDocument;
import com.obmeren.pdf.function.pdf.PdfManager;
import com.obmeren.pdf.function.pdf.converter.FileSysStatus;
import com.obmeren.pdf.function.pdf.converter.FileSysStatusConverter;
import com.obmeren.pdf.function.pdf.converter.FileSysType;
import com.obmeren.pdf.function.pdf.converter.FileSysTypeConverter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.io.FilesKt;
import kotlin.io.OnErrorAction;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import unnamed.FileSysDeleteAdapter;
import unnamed.FileSysUpdateAdapter;
import unnamed.PathNames;
import unnamed.ParentPathUpdateStatement;
import unnamed.FileSysConfigEntity;
import unnamed.PdfConfig;
import unnamed.ImageItem;
import unnamed.FileSysEntry;
import unnamed.FileSysDeleteAllStatement;
import unnamed.ItemDao;
import unnamed.FileSysInsertAdapter;

/**
 * Room data access object for FileSys rows. Each method that runs SQL directly first calls
 * assertNotSuspendingTransaction, which throws if the call is made from inside a suspending Room
 * transaction.
 */
public final class FileSysDaoImpl implements FileSysDao {
    /**
     * The one database used by every query and transaction here; the adapters and the shared
     * statement are built on the same instance.
     */
    public final RoomDatabase db;
    public final FileSysTypeConverter typeConverter;
    public final FileSysStatusConverter statusConverter;
    public final FileSysInsertAdapter insertAdapter;
    public final FileSysDeleteAdapter deleteAdapter;
    public final FileSysUpdateAdapter updateAdapter;
    /**
     * Shared single-argument statement used only by deleteUnderParentPath, which acquires it,
     * binds the path to slot 1 and hands it back with release.
     */
    public final ParentPathUpdateStatement deleteUnderPathStatement;

    /**
     * The converters are assigned before insertAdapter and updateAdapter receive this, so they are
     * already set when those adapters get the partly built object.
     */
    public FileSysDaoImpl(AppDatabase database) {
        this.typeConverter = new FileSysTypeConverter();
        this.statusConverter = new FileSysStatusConverter();
        this.db = database;
        this.insertAdapter = new FileSysInsertAdapter(this, database);
        this.deleteAdapter = new FileSysDeleteAdapter(database, 0);
        this.updateAdapter = new FileSysUpdateAdapter(this, database);
        new FileSysDeleteAllStatement(database);
        this.deleteUnderPathStatement = new ParentPathUpdateStatement(database, 0);
    }

    /**
     * Inserts one row inside its own transaction. If the adapter throws, setTransactionSuccessful
     * is skipped and the endTransaction in finally rolls the insert back. insertAll and copyTo
     * both write through this method.
     */
    @Override
    public final void insert(FileSysEntry fs) {
        RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.insertAdapter.insert(fs);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Updates one row through updateAdapter inside its own transaction, with the same
     * rollback-on-throw pattern as insert. updateAll, updateName and moveTo all write through this
     * method.
     */
    public final void updateInTransaction(FileSysEntry fs) {
        RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.updateAdapter.handle(fs);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Returns every row whose parent_path equals parentPath exactly, so only the direct contents
     * of that path are returned. An empty result gives an empty list. countByParent uses only the
     * size of this list.
     */
    public final ArrayList findByParentPath(String parentPath) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM FileSys WHERE parent_path = ?", 1);
        acquire.bindString(1, parentPath);
        RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "parent");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "parent_path");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "doc_id");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            // Sized from the cursor's row count so the loop below adds rows without the list
            // having to grow.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string = query.getString(columnIndex);
                String string2 = query.getString(columnIndex2);
                String string3 = query.getString(columnIndex3);
                this.typeConverter.getClass();
                // Rows store type as an integer that is used as an index into values(), so
                // reordering the FileSysType constants changes what existing rows decode to. A
                // stored value outside the range throws ArrayIndexOutOfBoundsException.
                FileSysType fileSysType = FileSysType.values()[query.getInt(columnIndex4)];
                FileSysEntry fileSysEntry = new FileSysEntry(string, string2, string3, fileSysType);
                // The id column is written to size and doc_id to length. copyTo reads length as
                // the document id, and getById queries against the value that ends up in size.
                fileSysEntry.size = query.getLong(columnIndex5);
                fileSysEntry.length = query.getLong(columnIndex6);
                this.statusConverter.getClass();
                // Status is decoded by ordinal in the same way as type, so the order of the
                // FileSysStatus constants must stay fixed.
                fileSysEntry.setStatus(FileSysStatus.values()[query.getInt(columnIndex7)]);
                fileSysEntry.timestamp = query.getLong(columnIndex8);
                arrayList.add(fileSysEntry);
            }
            return arrayList;
        } finally {
            // The cursor is closed before the query goes back to Room's pool. Both steps run even
            // when column lookup or mapping throws.
            query.close();
            acquire.release();
        }
    }

    /**
     * The first argument is the name and the second is the parent path. Because of LIMIT 1, at
     * most one row is returned; exists relies on this method to find it.
     */
    @Override
    public final FileSysEntry findByPathAndName(String name, String parentPath) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM FileSys WHERE name = ? AND parent_path=? LIMIT 1", 2);
        acquire.bindString(1, name);
        acquire.bindString(2, parentPath);
        RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "parent");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "parent_path");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "doc_id");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            FileSysEntry fileSysEntry = null;
            // If no row matches, moveToFirst returns false and the method returns null rather than
            // throwing.
            if (query.moveToFirst()) {
                String string2 = query.getString(columnIndex6);
                String string3 = query.getString(columnIndex7);
                String string4 = query.getString(columnIndex8);
                this.typeConverter.getClass();
                FileSysType fileSysType2 = FileSysType.values()[query.getInt(columnIndex9)];
                FileSysEntry fileSysEntry2 = new FileSysEntry(string2, string3, string4, fileSysType2);
                fileSysEntry2.size = query.getLong(columnIndex10);
                fileSysEntry2.length = query.getLong(columnIndex11);
                this.statusConverter.getClass();
                fileSysEntry2.setStatus(FileSysStatus.values()[query.getInt(columnIndex12)]);
                fileSysEntry2.timestamp = query.getLong(columnIndex13);
                fileSysEntry = fileSysEntry2;
            }
            return fileSysEntry;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Same query and mapping as findByPathAndName. findParent uses this to resolve an entry's
     * parent directory.
     */
    public final FileSysEntry findFirstByNameAndParentPath(String name, String parentPath) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM FileSys WHERE name=? AND parent_path = ? LIMIT 1", 2);
        acquire.bindString(1, name);
        acquire.bindString(2, parentPath);
        RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "parent");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "parent_path");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "doc_id");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            FileSysEntry fileSysEntry = null;
            if (query.moveToFirst()) {
                String string2 = query.getString(columnIndex6);
                String string3 = query.getString(columnIndex7);
                String string4 = query.getString(columnIndex8);
                this.typeConverter.getClass();
                FileSysType fileSysType2 = FileSysType.values()[query.getInt(columnIndex9)];
                FileSysEntry fileSysEntry2 = new FileSysEntry(string2, string3, string4, fileSysType2);
                fileSysEntry2.size = query.getLong(columnIndex10);
                fileSysEntry2.length = query.getLong(columnIndex11);
                this.statusConverter.getClass();
                fileSysEntry2.setStatus(FileSysStatus.values()[query.getInt(columnIndex12)]);
                fileSysEntry2.timestamp = query.getLong(columnIndex13);
                fileSysEntry = fileSysEntry2;
            }
            return fileSysEntry;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Runs the shared statement that deletes the rows under parentPath and returns the number of rows
     * it deleted.
     */
    public final int deleteUnderParentPath(String parentPath) {
        RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement deleteStatement = this.deleteUnderPathStatement;
        // The statement is acquired before the transaction begins and released in the outer
        // finally. It therefore returns to the pool even when the transaction or the update
        // throws.
        SupportSQLiteStatement acquire = deleteStatement.acquire();
        acquire.bindString(1, parentPath);
        try {
            roomDatabase.beginTransaction();
            try {
                // executeUpdateDelete reports how many rows the statement changed, and that count
                // is returned only after the transaction is marked successful.
                int executeUpdateDelete = acquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return executeUpdateDelete;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            deleteStatement.release(acquire);
        }
    }

    /**
     * Prefix match on parent_path, so entries at any depth below parentPath match. For example, "/a" also
     * matches "/a/b" and "/ab". Any % or _ inside parentPath also acts as a LIKE wildcard.
     */
    @Override
    public final ArrayList listByParent(String parentPath) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM FileSys WHERE parent_path LIKE ?||'%'", 1);
        acquire.bindString(1, parentPath);
        RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "parent");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "parent_path");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "doc_id");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string = query.getString(columnIndex);
                String string2 = query.getString(columnIndex2);
                String string3 = query.getString(columnIndex3);
                this.typeConverter.getClass();
                FileSysType fileSysType = FileSysType.values()[query.getInt(columnIndex4)];
                FileSysEntry fileSysEntry = new FileSysEntry(string, string2, string3, fileSysType);
                fileSysEntry.size = query.getLong(columnIndex5);
                fileSysEntry.length = query.getLong(columnIndex6);
                this.statusConverter.getClass();
                fileSysEntry.setStatus(FileSysStatus.values()[query.getInt(columnIndex7)]);
                fileSysEntry.timestamp = query.getLong(columnIndex8);
                arrayList.add(fileSysEntry);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Each entry is updated in a separate transaction. If one update throws, the entries before it
     * stay committed and the entries after it are not updated.
     */
    @Override
    public final void updateAll(List<FileSysEntry> list) {
        Iterator<FileSysEntry> it = list.iterator();
        while (it.hasNext()) {
            updateInTransaction((FileSysEntry) it.next());
        }
    }

    /**
     * Matches rows on both the parent name and the exact parent_path and orders them newest first
     * by create_time. listChildren uses this to list one folder's direct contents.
     */
    public final ArrayList findByParentAndPath(String parent, String parentPath) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM FileSys WHERE parent = ? AND parent_path = ? ORDER BY create_time DESC", 2);
        acquire.bindString(1, parent);
        acquire.bindString(2, parentPath);
        RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "parent");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "parent_path");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "doc_id");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string2 = query.getString(columnIndex6);
                String string3 = query.getString(columnIndex7);
                String string4 = query.getString(columnIndex8);
                this.typeConverter.getClass();
                FileSysType fileSysType2 = FileSysType.values()[query.getInt(columnIndex9)];
                FileSysEntry fileSysEntry = new FileSysEntry(string2, string3, string4, fileSysType2);
                fileSysEntry.size = query.getLong(columnIndex10);
                fileSysEntry.length = query.getLong(columnIndex11);
                this.statusConverter.getClass();
                fileSysEntry.setStatus(FileSysStatus.values()[query.getInt(columnIndex12)]);
                fileSysEntry.timestamp = query.getLong(columnIndex13);
                arrayList.add(fileSysEntry);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Looks up the row by document id and, if one exists, writes the new name to it.
     * PdfDataHelper.updateFileName runs whether or not a row was found. The method follows the
     * coroutine convention: it returns COROUTINE_SUSPENDED when the helper suspends and Unit
     * otherwise.
     */
    @Override
    public final Object updateName(long docId, String newName, Continuation<? super Unit> continuation) {
        FileSysEntry findByDocId = findByDocId(docId);
        if (findByDocId != null) {
            // Throws NullPointerException with this label if newName is null, so the row is left
            // unchanged.
            Intrinsics.checkNotNullParameter(newName, "<set-?>");
            findByDocId.name = newName;
            updateInTransaction(findByDocId);
        }
        Object fileName = PdfDataHelper.INSTANCE.updateFileName(docId, newName, continuation);
        return fileName == CoroutineSingletons.COROUTINE_SUSPENDED ? fileName : Unit.INSTANCE;
    }

    /**
     * Loads and maps every row at that exact parent_path just to count them. An empty path range
     * gives 0.
     */
    @Override
    public final int countByParent(String parentPath) {
        Intrinsics.checkNotNullParameter(parentPath, "parentPath");
        return findByParentPath(parentPath).size();
    }

    /**
     * Builds the copy with parent set to dstFs.name and parent_path set to fullPath(dstFs), and
     * takes its name, type, length (the document id) and status from srcFs. srcFs itself is never
     * changed. For a folder, its children are copied first and the folder's own row is inserted
     * last.
     */
    @Override
    public final void copyTo(FileSysEntry srcFs, FileSysEntry dstFs) {
        Intrinsics.checkNotNullParameter(srcFs, "srcFs");
        Intrinsics.checkNotNullParameter(dstFs, "dstFs");
        FileSysEntry fileSysEntry = new FileSysEntry(dstFs.name, FileSysKtxKt.fullPath(dstFs), srcFs.name, srcFs.type);
        fileSysEntry.length = srcFs.length;
        fileSysEntry.setStatus(srcFs.status);
        // For a folder (isFile false), each child is copied into a DIR entry named after srcFs under
        // dstFs. That recursion builds the same subtree shape at the destination.
        if (!FileSysKtxKt.isFile(srcFs)) {
            Iterator<FileSysEntry> it = listChildren(srcFs).iterator();
            while (it.hasNext()) {
                copyTo((FileSysEntry) it.next(), FileSysEntry.Factory.createChild(dstFs, srcFs.name, FileSysType.DIR));
            }
        } else {
            // For a file, length holds the document id, which is the key used to look up its
            // config row in signatureDao.
            long docId = srcFs.length;
            AppDatabase database = AppDatabase.INSTANCE;
            FileSysConfigEntity value = database.signatureDao().getById(docId);
            // Stays -1 when no config row exists, when the document has no dirPath, or when
            // copying throws IOException. In each of those cases the check below leaves the copy
            // pointing at the source's document id.
            long newConfigId = -1;
            if (value != null) {
                // A null config id gives -1 here; this value, not the parsed JSON, becomes
                // lastSaveTime on the document below.
                long longValue = value.id != null ? value.id.longValue() : -1L;
                int keyFileType = value.type;
                String configPath = value.configPath;
                Intrinsics.checkNotNullParameter(configPath, "configPath");
                // Reads the config JSON as UTF-8. A failure at this point is outside the try
                // below, so it propagates out of copyTo before any row is inserted.
                String configText = FilesKt.readText(new File(configPath), Charsets.UTF_8);
                PdfDocument document;
                // Type 0 is parsed as a PdfConfig and every other type as an ImageItem; either way
                // the result is handled as a PdfDocument afterward.
                if (keyFileType == 0) {
                    document = new PdfConfig();
                    document.fromJson(configText);
                } else {
                    ImageItem imageItem = new ImageItem();
                    document = imageItem;
                    imageItem.parseJson(configText);
                }
                document.lastSaveTime = longValue;
                document.keyFileType = keyFileType;
                // Example: dirPath "/r/docs/x" gives dirName "x". If dirPath has no slash,
                // lastIndexOf returns -1 and dirName is the whole string.
                String dirPath = document.dirPath;
                if (dirPath != null) {
                    // last segment of the document directory
                    String dirName = dirPath.substring(dirPath.lastIndexOf("/") + 1, dirPath.length());
                    Intrinsics.checkNotNullExpressionValue(dirName, "substring(...)");
                    // The new directory name is derived from the current time in milliseconds, so
                    // two copies made in the same millisecond would get the same name and the same
                    // directory under PdfManager.rootDir.
                    String newName = PathNames.encode(String.valueOf(System.currentTimeMillis()));
                    String newDirPath = PdfManager.rootDir + "/" + newName;
                    try {
                        // keeps the IOException catch below legal for javac
                        if (false) {
                            throw (IOException) null;
                        }
                        new File(newDirPath).mkdirs();
                        // Replaces every case-sensitive occurrence of dirName, not just the last
                        // path segment. For example, "/r/x/c.json" with dirName "x" and newName
                        // "n" becomes "/r/n/c.json".
                        String newConfigPath = StringsKt.replace(document.configPath, dirName, newName, false);
                        // The copy does not overwrite existing files, and the handler answers
                        // TERMINATE to any error, so copying stops at the first file that fails.
                        FilesKt.copyRecursively(new File(dirPath), new File(newDirPath), false, (file, e) -> OnErrorAction.TERMINATE);
                        // The copied config text gets the same dirName-to-newName replacement, so
                        // paths inside the JSON point into the new directory. The result is then
                        // written back over the copied config file.
                        String newConfigText = StringsKt.replace(FilesKt.readText(new File(newConfigPath), Charsets.UTF_8), dirName, newName, false);
                        FilesKt.writeText(new File(newConfigPath), newConfigText, Charsets.UTF_8);
                        PdfDocument copiedDocument = new PdfDocument();
                        // The rewritten JSON is parsed again only to read configPath and
                        // keyFileType for the new config row.
                        copiedDocument.fromJson(newConfigText);
                        ItemDao signatureDao = database.signatureDao();
                        // The id is null so the database assigns one. insertAndGetId returns that
                        // id, which becomes the copy's document id through length.
                        FileSysConfigEntity fileSysConfigEntity = new FileSysConfigEntity(null, copiedDocument.configPath);
                        fileSysConfigEntity.type = copiedDocument.keyFileType;
                        newConfigId = signatureDao.insertAndGetId(fileSysConfigEntity);
                    } catch (IOException unused) {
                        // Any directories or files created before the failure stay on disk. The
                        // copy keeps the source's document id.
                        newConfigId = -1;
                    }
                }
            }
            if (newConfigId != -1) {
                fileSysEntry.length = newConfigId;
            }
        }
        insert(fileSysEntry);
    }

    /**
     * Each element is cast to FileSysEntry and inserted in its own transaction, so a failure
     * leaves the earlier inserts committed.
     */
    @Override
    public final void insertAll(ArrayList list) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            insert((FileSysEntry) iterator.next());
        }
    }

    /**
     * Matches names that contain name anywhere, across all paths.
     */
    @Override
    public final ArrayList listByNameContaining(String name) {
        // As in listByParent, any % or _ inside name also acts as a LIKE wildcard.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM FileSys WHERE name LIKE '%'||?||'%'", 1);
        acquire.bindString(1, name);
        RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "parent");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "parent_path");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "doc_id");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string = query.getString(columnIndex);
                String string2 = query.getString(columnIndex2);
                String string3 = query.getString(columnIndex3);
                this.typeConverter.getClass();
                FileSysType fileSysType = FileSysType.values()[query.getInt(columnIndex4)];
                FileSysEntry fileSysEntry = new FileSysEntry(string, string2, string3, fileSysType);
                fileSysEntry.size = query.getLong(columnIndex5);
                fileSysEntry.length = query.getLong(columnIndex6);
                this.statusConverter.getClass();
                fileSysEntry.setStatus(FileSysStatus.values()[query.getInt(columnIndex7)]);
                fileSysEntry.timestamp = query.getLong(columnIndex8);
                arrayList.add(fileSysEntry);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * An entry whose parent and parentPath equal ROOT's is treated as the root, whatever its name,
     * and its children are the rows with parent "/" and parent_path "/". Any other folder's
     * children are the rows whose parent is its name and whose parent_path is its full path.
     */
    @Override
    public final ArrayList listChildren(FileSysEntry childParent) {
        Intrinsics.checkNotNullParameter(childParent, "childParent");
        if (Intrinsics.areEqual(childParent.parent, FileSysEntry.ROOT.parent) && Intrinsics.areEqual(childParent.parentPath, FileSysEntry.ROOT.parentPath)) {
            return findByParentAndPath("/", "/");
        }
        String fullPath = FileSysKtxKt.fullPath(childParent);
        return findByParentAndPath(childParent.name, fullPath);
    }

    /**
     * Matches names that start with namePrefix, and only among rows whose parent_path equals
     * parentPath exactly.
     */
    @Override
    public final ArrayList search(String namePrefix, String parentPath) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM FileSys WHERE name LIKE ?||'%' AND parent_path=?", 2);
        acquire.bindString(1, namePrefix);
        acquire.bindString(2, parentPath);
        RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "parent");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "parent_path");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "doc_id");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string2 = query.getString(columnIndex6);
                String string3 = query.getString(columnIndex7);
                String string4 = query.getString(columnIndex8);
                this.typeConverter.getClass();
                FileSysType fileSysType2 = FileSysType.values()[query.getInt(columnIndex9)];
                FileSysEntry fileSysEntry = new FileSysEntry(string2, string3, string4, fileSysType2);
                fileSysEntry.size = query.getLong(columnIndex10);
                fileSysEntry.length = query.getLong(columnIndex11);
                this.statusConverter.getClass();
                fileSysEntry.setStatus(FileSysStatus.values()[query.getInt(columnIndex12)]);
                fileSysEntry.timestamp = query.getLong(columnIndex13);
                arrayList.add(fileSysEntry);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Removes the entry's own row first, then runs the shared statement against its full path. The
     * two steps run in separate transactions, so a failure in the second leaves the first
     * committed.
     */
    @Override
    public final void delete(FileSysEntry dir) {
        Intrinsics.checkNotNullParameter(dir, "dir");
        remove(dir);
        deleteUnderParentPath(FileSysKtxKt.fullPath(dir));
    }

    /**
     * Cases, in order: an empty parentPath returns null; a parentPath equal to ROOT's name returns
     * ROOT; a parentPath that is ROOT's name followed by parent looks parent up at "/". Otherwise
     * the trailing separator and parent are cut off. For example, parentPath "/a/b" with parent
     * "b" gives lastIndexOf 3, so the substring is "/a", and "b" is looked up there.
     */
    @Override
    public final FileSysEntry findParent(FileSysEntry fileSys) {
        FileSysEntry findFirstByNameAndParentPath;
        Intrinsics.checkNotNullParameter(fileSys, "fileSys");
        String parent = fileSys.parent;
        String parentPath = fileSys.parentPath;
        String rootName = FileSysEntry.ROOT.name;
        if (parentPath.length() == 0) {
            return null;
        }
        if (parentPath.equals(rootName)) {
            findFirstByNameAndParentPath = FileSysEntry.ROOT;
        } else if (parentPath.equals(rootName + parent)) {
            findFirstByNameAndParentPath = findFirstByNameAndParentPath(parent, "/");
        } else {
            // The cut needs parent to appear in parentPath at index 1 or later. If it is missing
            // (index -1) or at index 0, the end index is negative and substring throws
            // StringIndexOutOfBoundsException.
            String substring = parentPath.substring(0, parentPath.lastIndexOf(parent) - 1);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            findFirstByNameAndParentPath = findFirstByNameAndParentPath(parent, substring);
        }
        return findFirstByNameAndParentPath;
    }

    /**
     * Deletes the row through deleteAdapter inside its own transaction, rolled back if the adapter
     * throws. This removes only the row itself; delete also handles what lies under it.
     */
    @Override
    public final void remove(FileSysEntry fs) {
        RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.deleteAdapter.handle(fs);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Returns true only when the first row with that name at that exact path has the same type.
     * Because of LIMIT 1, another row with the same name but a different type is not considered.
     */
    @Override
    public final boolean exists(String name, String parentPath, FileSysType type) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(parentPath, "parentPath");
        Intrinsics.checkNotNullParameter(type, "type");
        FileSysEntry findByPathAndName = findByPathAndName(name, parentPath);
        return findByPathAndName != null && findByPathAndName.type == type;
    }

    /**
     * For a folder, the children are moved before srcFs's own fields change. This order matters
     * because listChildren finds them by srcFs's current parent and path, which would no longer
     * match after the change. Each child goes into a DIR entry named after srcFs under dstFs.
     * srcFs keeps its name and gets parent set to dstFs.name and parentPath set to
     * fullPath(dstFs), each row updated in its own transaction.
     */
    @Override
    public final void moveTo(FileSysEntry srcFs, FileSysEntry dstFs) {
        Intrinsics.checkNotNullParameter(srcFs, "srcFs");
        Intrinsics.checkNotNullParameter(dstFs, "dstFs");
        if (!FileSysKtxKt.isFile(srcFs)) {
            Iterator<FileSysEntry> it = listChildren(srcFs).iterator();
            while (it.hasNext()) {
                moveTo((FileSysEntry) it.next(), FileSysEntry.Factory.createChild(dstFs, srcFs.name, FileSysType.DIR));
            }
        }
        String name = dstFs.name;
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        srcFs.parent = name;
        String fullPath = FileSysKtxKt.fullPath(dstFs);
        Intrinsics.checkNotNullParameter(fullPath, "<set-?>");
        srcFs.parentPath = fullPath;
        updateInTransaction(srcFs);
    }

    /**
     * The query has no LIMIT. If several rows share a doc_id, moveToFirst takes whichever row
     * SQLite returns first.
     */
    public final FileSysEntry findByDocId(long docId) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM FileSys WHERE doc_id = ?", 1);
        acquire.bindLong(1, docId);
        RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "parent");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "parent_path");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "doc_id");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            FileSysEntry fileSysEntry = null;
            if (query.moveToFirst()) {
                String string2 = query.getString(columnIndex6);
                String string3 = query.getString(columnIndex7);
                String string4 = query.getString(columnIndex8);
                this.typeConverter.getClass();
                FileSysType fileSysType2 = FileSysType.values()[query.getInt(columnIndex9)];
                FileSysEntry fileSysEntry2 = new FileSysEntry(string2, string3, string4, fileSysType2);
                fileSysEntry2.size = query.getLong(columnIndex10);
                fileSysEntry2.length = query.getLong(columnIndex11);
                this.statusConverter.getClass();
                fileSysEntry2.setStatus(FileSysStatus.values()[query.getInt(columnIndex12)]);
                fileSysEntry2.timestamp = query.getLong(columnIndex13);
                fileSysEntry = fileSysEntry2;
            }
            return fileSysEntry;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Looks the row up by its id column. In the mapped entry that column's value is the one stored
     * in size.
     */
    @Override
    public final FileSysEntry getById(long id) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM FileSys WHERE id = ? LIMIT 1", 1);
        acquire.bindLong(1, id);
        RoomDatabase roomDatabase = this.db;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, acquire, false, null);
        try {
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "parent");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "parent_path");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "doc_id");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "create_time");
            FileSysEntry fileSysEntry = null;
            if (query.moveToFirst()) {
                String string2 = query.getString(columnIndex6);
                String string3 = query.getString(columnIndex7);
                String string4 = query.getString(columnIndex8);
                this.typeConverter.getClass();
                FileSysType fileSysType2 = FileSysType.values()[query.getInt(columnIndex9)];
                FileSysEntry fileSysEntry2 = new FileSysEntry(string2, string3, string4, fileSysType2);
                fileSysEntry2.size = query.getLong(columnIndex10);
                fileSysEntry2.length = query.getLong(columnIndex11);
                this.statusConverter.getClass();
                fileSysEntry2.setStatus(FileSysStatus.values()[query.getInt(columnIndex12)]);
                fileSysEntry2.timestamp = query.getLong(columnIndex13);
                fileSysEntry = fileSysEntry2;
            }
            return fileSysEntry;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Delegates to FileSysDao.DefaultImpls.renameTo, passing this DAO as the receiver, so the
     * rename uses the interface's default logic with this class's queries.
     */
    @Override
    public final Object renameTo(FileSysEntry fileSysEntry, String name, Continuation<? super Unit> continuation) {
        return FileSysDao.DefaultImpls.renameTo(this, fileSysEntry, name, continuation);
    }
}
