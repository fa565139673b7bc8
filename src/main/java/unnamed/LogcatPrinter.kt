/*
 * Sends each log line to Logcat under the tag "SP".
 */
package unnamed

import android.util.Log

class LogcatPrinter : SharedPrefsManager.Config2.LogPrinter {
    override fun print(priority: Int, log: String) {
        Log.println(priority, "SP", log)
    }
}
