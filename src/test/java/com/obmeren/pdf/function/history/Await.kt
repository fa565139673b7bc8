package com.obmeren.pdf.function.history

import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import com.android.absbase.receiver.NetworkStateReceiver
import com.android.billing.compat2.PayManager
import com.android.absbase.receiver.ScreenStatusBroadcastReceiver
import com.android.absbase.receiver.SystemInstallBroadcastReceiver
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.obmeren.pdf.function.history.item.HistoryItemFragment2
import com.obmeren.pdf.function.pdf.PdfDocument
import com.obmeren.pdf.function.pdf.PdfManager
import com.obmeren.pdf.function.pdf.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AnalyticsTracker
import unnamed.AppContextHolder
import unnamed.AppInitializer
import unnamed.ViewModelUtilsKt
import unnamed.saveBitmap
import java.io.File

/**
 * Lets the app's coroutines run (IO threads and the main looper) until the check holds. The app's
 * start-up leaves its loaders and monitors working in the background, so slow work (page
 * recognition) gets 30 s.
 */
fun <T> await(what: String, read: () -> T?): T {
    val end = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        Thread.sleep(20)
    }
    fail("timed out waiting for $what")
    throw AssertionError()
}

/** The page of type T the activity shows, resumed and not leaving, once ready holds for it. */
inline fun <reified T : Fragment> FragmentActivity.shown(what: String, crossinline ready: (T) -> Boolean = { true }): T =
    await(what) {
        supportFragmentManager.fragments.filterIsInstance<T>()
            .firstOrNull { it.isResumed && !it.isRemoving && ready(it) }
    }

/** A tap on the view, then what it posted to the main thread. */
fun click(view: View) {
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** A scan of pageCount pages saved as the document "Report"; the detail page's open document, kept in static fields, is cleared. */
fun savedReport(pageCount: Int): PdfDocument {
    HistoryItemFragment2.itemId = -1
    HistoryItemFragment2.pdfItem = null
    val app = RuntimeEnvironment.getApplication()
    File(PdfManager.rootDir).mkdirs()
    val pages = (1..pageCount).map {
        saveBitmap(Bitmap.createBitmap(40 * it, 60, Bitmap.Config.ARGB_8888), app.cacheDir.absolutePath + "/p$it", Bitmap.CompressFormat.JPEG)
    }
    return runBlocking { PdfManager.savePdf(-1L, null, PdfManager.PageImages(pages, pages, pages, emptyList()), "", "Report") }
}

/** Room refuses the main thread, so the tests read the database on IO as the app does. */
fun <T> io(read: () -> T): T = runBlocking(Dispatchers.IO) { read() }

/** The app keeps its database, its signals, the models' factory, one model per class and the purchases it knows for the process: a test starts as a new process would. */
fun startAsNewProcess() {
    val app = RuntimeEnvironment.getApplication()
    AppContextHolder.init(app)
    AppInitializer.attach(app)
    ViewModelUtilsKt.viewModelStores.values.forEach { it.clear() }
    ViewModelUtilsKt.viewModelStores.clear()
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    (AnalyticsTracker::class.java.getDeclaredField("channels").apply { isAccessible = true }
        .get(AnalyticsTracker.Instances.flagStore) as MutableMap<*, *>).clear()
    io { AppDatabase.INSTANCE.clearAllTables() }
    PayManager.setPurchases(null)
    registerProcessReceivers(app)
    // As on a phone, the manifest's providers start (WorkManager's start-up among them), and
    // starting an activity the manifest doesn't declare fails.
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.forEach {
        Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
    }
    shadowOf(app).checkActivities(true)
    // A phone's own apps take the implicit intents: the chooser, the file picker, the gallery and the
    // permission request (to the permission controller Robolectric's package manager names).
    mapOf(
        "org.robolectric.permissioncontroller" to IntentFilter(PackageManager.ACTION_REQUEST_PERMISSIONS),
        "android" to IntentFilter(Intent.ACTION_CHOOSER),
        "com.android.documentsui" to IntentFilter(Intent.ACTION_GET_CONTENT).apply { addCategory(Intent.CATEGORY_OPENABLE); addDataType("*/*") },
        "com.android.gallery" to IntentFilter(Intent.ACTION_PICK).apply { addDataType("image/*") },
    ).forEach { (pkg, filter) ->
        val picker = ComponentName(pkg, "$pkg.Picker")
        filter.addCategory(Intent.CATEGORY_DEFAULT)
        shadowOf(app.packageManager).addActivityIfNotPresent(picker)
        shadowOf(app.packageManager).addIntentFilterForActivity(picker, filter)
    }
}

/**
 * The receivers the app registers once per process, when their classes load in the start-up of the
 * first test: Robolectric drops every registration when a test ends, so a later test gets them again.
 */
private fun registerProcessReceivers(app: Application) {
    // Building the filters loads the classes, so a first load registers as the app does.
    val receivers = listOf(
        ScreenStatusBroadcastReceiver() to IntentFilter().apply {
            addAction(ScreenStatusBroadcastReceiver.secondScreenAction)
            addAction(ScreenStatusBroadcastReceiver.firstScreenAction)
            addAction(ScreenStatusBroadcastReceiver.thirdScreenAction)
        },
        SystemInstallBroadcastReceiver() to IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addAction(Intent.ACTION_PACKAGE_REPLACED)
            addAction(Intent.ACTION_PACKAGE_RESTARTED)
            addDataScheme("package")
        },
        NetworkStateReceiver.instance to IntentFilter().apply {
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        },
    )
    val registered = shadowOf(app).registeredReceivers.map { it.broadcastReceiver.javaClass }
    for ((receiver: BroadcastReceiver, filter) in receivers) {
        if (receiver.javaClass !in registered) app.registerReceiver(receiver, filter)
    }
}

/**
 * PdfManager fixes its folders under the data folder of the process's first test; as in a new
 * process, they go under the given one (a test's own, and back to the first one after it). The
 * FileProvider keeps the folders it shares from in a static cache, so that is emptied too.
 */
fun documentsUnder(files: File) {
    val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
    val root = files.absolutePath + File.separator + "pdf"
    mapOf("rootDir" to "", "cropDir" to "/crop", "signaturePath" to "/signature", "thumbnailDir" to "/thumbnail").forEach { (name, dir) ->
        val f = PdfManager::class.java.getDeclaredField(name)
        unsafe.putObject(unsafe.staticFieldBase(f), unsafe.staticFieldOffset(f), root + dir)
    }
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}
