package com.obmeren.pdf.function.history

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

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
