/*
 * Finds and caches the name of the running process. It tries, in order,
 * Application.getProcessName, ActivityThread via reflection, ActivityManager's process list, and
 * the output of "ps"; if all of these fail, it uses "unknown". The result is cached in a volatile
 * field.
 */
package unnamed

import kotlin.text.Charsets
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build

import java.io.BufferedReader
import java.io.InputStreamReader

internal object ProcessNameUtil {
	private const val unknownProcessName = "unknown"
	@Volatile
	private var cachedProcessName: String? = null

	/**
	 * @return `true` if a current running process is a main process.
	 */
	fun isMainProcess(context: Context): Boolean {
		return getProcessName(context) == context.applicationInfo.processName
	}

	/**
	 * 返回当前进程名
	 */
	fun getProcessName(context: Context): String {
		// Lock-free fast path; @Volatile makes a value cached by another thread visible here.
		cachedProcessName?.let {
			if (it.isNotEmpty()) return it
		}
		// The cache is checked again under the lock so that concurrent first callers query only
		// once.
		return synchronized(ProcessNameUtil::class.java) {
			cachedProcessName?.takeIf {
				it.isNotEmpty()
			} ?: queryProcessName(context).also {
				cachedProcessName = it
			}
		}
	}

	private fun queryProcessName(context: Context): String {
		var processName: String? = null

		// API 28中增加了方法
		processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else null
		if (processName == null) {
			// 反射ActivityThread
			processName = try {
				val activityThreadClass = Class.forName(
					"android.app.ActivityThread",
					false,
					Application::class.java.classLoader
				)
				val method = activityThreadClass.getDeclaredMethod("currentProcessName")
				method.isAccessible = true
				method.invoke(null) as? String
			} catch (ignore: Throwable) {
				null
			}
			if (processName == null) {
				// 使用ActivityManager去查找
				processName = try {
					val myPid = android.os.Process.myPid()
					val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
					// A null process list is treated as empty, giving a null name and the next
					// fallback.
					val runningAppProcesses = am.runningAppProcesses ?: ArrayList()
					runningAppProcesses.firstOrNull {
						it.pid == myPid
					}?.processName
				} catch (ignore: Throwable) {
					null
				}

				if (processName == null) {
					// 使用ps去查找
					val myPid = android.os.Process.myPid()
					var process: Process? = null
					var reader: BufferedReader? = null
					processName = try {
						process = Runtime.getRuntime().exec("ps $myPid")
						reader = BufferedReader(
							InputStreamReader(
								process.inputStream,
								Charsets.UTF_8
							), 8192
						)

						// The first line of ps output is a header and is skipped.
						reader.readLine()
						val line = reader.readLine()?.split("\\s+".toRegex(), Int.MAX_VALUE)
						// The name is taken as the last whitespace-separated column of the second
						// line.
						if (line.orEmpty().isNotEmpty()) line!!.last() else null
					} catch (ignore: Throwable) {
						null
					} finally {
						// The reader and the process are released even when parsing fails.
						try {
							reader?.close()
						} catch (ignore: Throwable) {
						}
						try {
							process?.destroy()
						} catch (ignore: Throwable) {
						}
					}
					if (processName == null) {
						processName = unknownProcessName
					}
				}
			}
		}
		return processName ?: unknownProcessName
	}
}
