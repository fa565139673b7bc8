package com.obmeren.pdf.function.pdf.filesys

import android.app.Application
import androidx.room.Room
import com.obmeren.pdf.function.pdf.AppDatabase
import com.obmeren.pdf.function.pdf.converter.FileSysType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppContextHolder
import unnamed.FileSysEntry

/** The folder tree on the real Room database: each change is read back through a fresh open. */
@RunWith(RobolectricTestRunner::class)
class FileSysDaoTest {
    private lateinit var app: Application
    private lateinit var db: AppDatabase

    private fun open(): AppDatabase = Room.databaseBuilder(app, AppDatabase::class.java, "pdf-data.db").build()

    /** Closes the database and reads through a new one on the same file, with its own DAO. */
    private fun <T> reopened(read: (FileSysDao) -> T): T {
        db.close()
        db = open()
        return read(db.fileSysDao())
    }

    private fun io(block: suspend () -> Unit) = runBlocking(Dispatchers.IO) { block() }

    private fun folder(dao: FileSysDao, parent: FileSysEntry, name: String): FileSysEntry {
        dao.insert(FileSysEntry.Factory.createChild(parent, name, FileSysType.DIR))
        return dao.findByPathAndName(name, parent.fullPath())
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        db = open()
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun createsTwoFolders() = io {
        val dao = db.fileSysDao()
        folder(dao, FileSysEntry.ROOT, "Work")
        folder(dao, FileSysEntry.ROOT, "Home")

        val names = reopened { it.listChildren(FileSysEntry.ROOT).map { e -> e.name } }
        assertEquals(setOf("Work", "Home"), names.toSet())
        assertTrue(reopened { it.exists("Work", "/", FileSysType.DIR) })
    }

    @Test
    fun renamesFolderAndCarriesItsChildren() = io {
        val dao = db.fileSysDao()
        val old = folder(dao, FileSysEntry.ROOT, "Old")
        folder(dao, old, "Inner")

        dao.renameTo(dao.findByPathAndName("Old", "/"), "New")

        reopened {
            assertNull(it.findByPathAndName("Old", "/"))
            val renamed = it.findByPathAndName("New", "/")
            assertEquals(listOf("Inner"), it.listChildren(renamed).map { e -> e.name })
            assertEquals("/New", it.findByPathAndName("Inner", "/New").parentPath)
        }
    }

    @Test
    fun deletesFolderWithWhatIsInside() = io {
        val dao = db.fileSysDao()
        val keep = folder(dao, FileSysEntry.ROOT, "Keep")
        val trash = folder(dao, FileSysEntry.ROOT, "Trash")
        folder(dao, trash, "Inner")

        dao.delete(trash)

        reopened {
            assertEquals(listOf(keep.name), it.listChildren(FileSysEntry.ROOT).map { e -> e.name })
            assertEquals(0, it.countByParent("/Trash"))
        }
    }

    @Test
    fun movesDocumentIntoFolderAndFindsItByName() = io {
        val dao = db.fileSysDao()
        val dst = folder(dao, FileSysEntry.ROOT, "Scans")
        val doc = FileSysEntry.Factory.createChild(FileSysEntry.ROOT, "Report 2024", FileSysType.FILE)
        doc.length = 7 // id of the document's config row
        dao.insert(doc)

        dao.moveTo(dao.findByPathAndName("Report 2024", "/"), dst)

        reopened {
            assertNull(it.findByPathAndName("Report 2024", "/"))
            val found = it.search("Rep", "/Scans")
            assertEquals(listOf("Report 2024"), found.map { e -> e.name })
            assertEquals(FileSysType.FILE, found[0].type)
            assertEquals(7L, found[0].length)
            assertEquals("Scans", found[0].parent)
        }
    }

    @Test
    fun folderCannotMoveIntoItsOwnSubfolder() = io {
        val dao = db.fileSysDao()
        val a = folder(dao, FileSysEntry.ROOT, "A")
        val inner = folder(dao, a, "B")
        val sibling = folder(dao, FileSysEntry.ROOT, "AB")

        assertFalse(a.canMoveTo(inner))
        assertFalse(a.canMoveTo(a))
        assertTrue(a.canMoveTo(sibling))
    }
}
