/*
 * Keeps the process-wide application Context and, through activity lifecycle callbacks, a weak
 * reference to the resumed Activity. init stores the context and registers the callbacks.
 * initAppContext fills the context by reflection when init has not run, and the getters call it
 * first. Because init returns early once appContext is set, calling a getter before init leaves
 * the callbacks unregistered and currentActivity stays null.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException

@SuppressLint("StaticFieldLeak")
object AppContextHolder {
    @JvmField
    var appContext: Context? = null
    /**
     * Cached by isDebuggable after its first call; null means not yet computed.
     */
    var debuggable: Boolean? = null
    /**
     * Set on resume and cleared on pause, so it is non-null only while an activity is in the
     * foreground; the weak reference does not keep that activity alive.
     */
    var currentActivity: WeakReference<Activity>? = null

    val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) { currentActivity = WeakReference(activity) }
        override fun onActivityPaused(activity: Activity) { currentActivity = null }
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    @JvmStatic
    fun isDebuggable(): Boolean {
        // Reads appContext without calling initAppContext, so init or initAppContext must already
        // have set it, or the !! throws NullPointerException.
        if (debuggable == null) {
            val context = appContext
            val applicationInfo = context!!.applicationInfo
            debuggable = applicationInfo != null && ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        }
        return debuggable!!
    }

    @JvmStatic
    fun initAppContext() {
        if (appContext == null) {
            var application: Application? = null
            try {
                // Looks up the running Application through the hidden ActivityThread API
                val forName = Class.forName("android.app.ActivityThread")
                val currentActivityThread = forName.getMethod("currentActivityThread").invoke(null, *emptyArray())
                application = forName.getMethod("getApplication", *arrayOfNulls<Class<*>?>(0)).invoke(currentActivityThread, *emptyArray()) as Application
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }

            // Any of the caught reflection errors leaves application null, so appContext stays
            // null and a later getter throws on its !!.
            appContext = if (application is Application) application else application?.applicationContext
        }
    }

    @JvmStatic
    fun getAppPackageName(): String {
        initAppContext()
        val context = appContext
        return context!!.packageName
    }

    @JvmStatic
    fun getVersionCode(): Int {
        initAppContext()
        return try {
            val packageManager = appContext!!.packageManager
            val context = appContext
            val packageInfo = packageManager.getPackageInfo(context!!.packageName, 1)
            // Any failure, including a missing package, yields 0.
            packageInfo?.versionCode ?: 0
        } catch (e: Exception) { 0 }
    }

    @JvmStatic
    fun init(context: Context) {
        // Only the first call stores a context and registers the callbacks; later calls with
        // another context do nothing.
        if (appContext != null) return
        appContext = if (context is Application) context else context.applicationContext
        val app = if (context is Application) context else context.applicationContext as? Application
        app?.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }
}
