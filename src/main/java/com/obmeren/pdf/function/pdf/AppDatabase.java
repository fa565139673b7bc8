/*
 * Builds the app's single Room database, stored as pdf-data.db, when the class is first loaded.
 * AppContextHolder.appContext must be set by then, or checkNotNull throws during class
 * initialization. Migrations cover versions 1 to 4 step by step. An upgrade with no migration
 * path, or any downgrade, drops and recreates the tables, losing their data.
 */
package com.obmeren.pdf.function.pdf;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.obmeren.pdf.function.pdf.filesys.FileSysDao;

import unnamed.AppContextHolder;
import unnamed.ItemDao;
import unnamed.Migration1To2;
import unnamed.Migration2To3;
import unnamed.Migration3To4;
import unnamed.RecordDao;

public abstract class AppDatabase extends RoomDatabase {
    public static final AppDatabase INSTANCE;

    static {
        Context context = AppContextHolder.appContext;
        Intrinsics.checkNotNull(context);

        RoomDatabase.Builder builder = Room.databaseBuilder(context, AppDatabase.class, "pdf-data.db");
        builder.addMigrations(new Migration1To2());
        builder.addMigrations(new Migration2To3(2, 3, 1));
        builder.addMigrations(new Migration3To4(3, 4, 1));
        builder.fallbackToDestructiveMigration();
        builder.fallbackToDestructiveMigrationOnDowngrade();
        INSTANCE = (AppDatabase) builder.build();
    }

    public abstract RecordDao pdfEntityDao();

    public abstract FileSysDao fileSysDao();

    public abstract ItemDao signatureDao();
}
