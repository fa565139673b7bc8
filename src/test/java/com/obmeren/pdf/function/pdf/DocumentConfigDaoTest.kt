package com.obmeren.pdf.function.pdf

import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppContextHolder
import unnamed.FileSysConfigEntity

/** A document's config row as PdfDataHelper stores it, read back after reopening the database. */
@RunWith(RobolectricTestRunner::class)
class DocumentConfigDaoTest {

    @Test
    fun storesConfigRowAndRemovesIt() = runBlocking(Dispatchers.IO) {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        val open = { Room.databaseBuilder(app, AppDatabase::class.java, "pdf-data.db").build() }
        var db = open()
        // as PdfDataHelper.insertPdfBean
        val id = db.signatureDao().insertAndGetId(FileSysConfigEntity(id = null, configPath = "/docs/a/config.json").apply { type = 1 })
        db.close()

        db = open()
        val row = db.signatureDao().getById(id)
        assertEquals("/docs/a/config.json", row.configPath)
        assertEquals(1, row.type)
        // as PdfDataHelper.deleteConfigBeanById
        db.signatureDao().deleteById(id)
        db.close()

        db = open()
        assertNull(db.signatureDao().getById(id))
        db.close()
    }
}
