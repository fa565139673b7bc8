/*
 * Opens one Room database file, reader-doc.db, when the class is first loaded and publishes it as
 * INSTANCE; the two abstract accessors return its DAOs.
 */
package com.obmeren.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import unnamed.AppContextHolder;
import unnamed.DatabaseCallback;
import unnamed.ReaderItemDao;
import unnamed.RecordDao;

public abstract class DocDatabase extends RoomDatabase {
  public abstract ReaderItemDao pdfDao();

  public abstract RecordDao signatureDao();

  public static final DocDatabase INSTANCE;

  static {
    // AppContextHolder.appContext must already be set when this class is first used.
    Context context = AppContextHolder.appContext;
    RoomDatabase database = (RoomDatabase)Room.databaseBuilder(context, DocDatabase.class, "reader-doc.db").addCallback(new DatabaseCallback()).fallbackToDestructiveMigration().build();
    INSTANCE = (DocDatabase)database;
  }
}
