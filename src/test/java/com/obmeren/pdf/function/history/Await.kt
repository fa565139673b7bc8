package com.obmeren.pdf.function.history

import android.os.Looper
import com.obmeren.pdf.function.pdf.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AnalyticsTracker
import unnamed.AppContextHolder
import unnamed.AppInitializer
import unnamed.ViewModelUtilsKt

/** Lets the app's coroutines run (IO threads and the main looper) until the check holds. */
fun <T> await(what: String, read: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        Thread.sleep(20)
    }
    fail("timed out waiting for $what")
    throw AssertionError()
}

/** Room refuses the main thread, so the tests read the database on IO as the app does. */
fun <T> io(read: () -> T): T = runBlocking(Dispatchers.IO) { read() }

/** The app keeps its database, its signals and one model per class for the process: a test starts as a new process would. */
fun startAsNewProcess() {
    val app = RuntimeEnvironment.getApplication()
    AppContextHolder.init(app)
    AppInitializer.attach(app)
    ViewModelUtilsKt.viewModelStores.values.forEach { it.clear() }
    ViewModelUtilsKt.viewModelStores.clear()
    (AnalyticsTracker::class.java.getDeclaredField("channels").apply { isAccessible = true }
        .get(AnalyticsTracker.Instances.flagStore) as MutableMap<*, *>).clear()
    io { AppDatabase.INSTANCE.clearAllTables() }
}
