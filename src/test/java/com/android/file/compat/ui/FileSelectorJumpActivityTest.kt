package com.android.file.compat.ui

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AppContextHolder
import unnamed.MimeTypes
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** A file picked in another app comes back as a bundle holding a copy of it in the cache folder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileSelectorJumpActivityTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /** Another app's provider: one document with a display name, size and bytes. */
    class PickedFileProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                           selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, "mime_type"))
                .apply { addRow(arrayOf<Any>("notes.txt", file.length(), "text/plain")) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "text/plain"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
        companion object { lateinit var file: File }
    }

    @Test
    fun pickedFileIsCopiedAndHandedBack() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.appContext = app
        PickedFileProvider.file = tmp.newFile("source.txt").apply { writeText("hello reader") }
        Robolectric.setupContentProvider(PickedFileProvider::class.java, "test.picker")
        val cacheDir = tmp.newFolder("cache")

        // As the open-file list's system-picker entry builds it
        val picker = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, MimeTypes.mimeTypes)
            .putExtra("ibkac_dkef", true).putExtra("ibkcp_adf", cacheDir.absolutePath)
        val jump = Intent(app, FileSelectorJumpActivity::class.java).putExtra("ikti_dkfkekf", picker)

        val done = CountDownLatch(1)
        var result: Bundle? = null
        MimeTypes.handler = { result = it; done.countDown() }

        val controller = Robolectric.buildActivity(FileSelectorJumpActivity::class.java, jump)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://test.picker/doc/1")))
        assertTrue(done.await(10, TimeUnit.SECONDS))
        MimeTypes.handler = null

        val bundle = result!!
        assertEquals("notes.txt", bundle.getString("rbkpn_efes"))
        assertEquals(12L, bundle.getLong("rbkfs_dkef"))
        val copy = File(bundle.getString("rbktp_dfdf")!!)
        assertEquals(File(cacheDir, "notes.txt").absolutePath, copy.absolutePath)
        assertEquals("hello reader", copy.readText())
    }

    @Test
    fun turningTheScreenWhileThePickerIsOpenOpensNoSecondPicker() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.appContext = app
        val picker = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
        val jump = Intent(app, FileSelectorJumpActivity::class.java).putExtra("ikti_dkfkekf", picker)
        val controller = Robolectric.buildActivity(FileSelectorJumpActivity::class.java, jump).setup()
        assertEquals(Intent.ACTION_GET_CONTENT,
            shadowOf(controller.get()).nextStartedActivityForResult.intent.action)

        controller.recreate()
        assertNull(shadowOf(controller.get()).nextStartedActivityForResult)
    }
}
