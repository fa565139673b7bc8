/*
 * Base fragment that passes its own lifecycle events on to listeners held by the application.
 * onAttach saves the host activity's Application in application. Each later lifecycle override
 * calls the Fragment superclass first. It then acts only when that Application is a
 * BaseApplication: it casts each entry from getFragmentLifecycleCallbacks to
 * FragmentLifecycleCallbacks and calls the method of the same name with no arguments. It also owns
 * a main-thread Handler wired to handleMessage, and a helper that finds views in the host
 * activity.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.fragment.app.Fragment
import com.android.absbase.ui.BaseApplication

open class CallbackFragment : Fragment(), Handler.Callback {
    /**
     * Built at construction on the main looper with this fragment as callback, so every message
     * posted to it reaches handleMessage on the UI thread.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper(), this)
    /**
     * Null until onAttach runs and never cleared in onDetach.
     */
    @JvmField
    var application: Application? = null

    /**
     * Final, so subclasses cannot replace it; both paths return false.
     */
    final override fun handleMessage(message: Message): Boolean {
        val activity: Activity? = activity
        if (activity == null || activity.isFinishing || isRemoving || isDetached) return false
        return false
    }

    /**
     * Searches the host activity's whole view tree, not this fragment's own view. Returns null
     * when no activity is attached or no view has the id. T is not checked at runtime.
     */
    fun <T : View?> findActivityView(id: Int): T? {
        val activity = activity
        return if (activity != null) activity.findViewById<T>(id) else null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Super runs before the listeners in every override, so they see the fragment after the
        // framework step.
        super.onActivityCreated(savedInstanceState)
        val app = application
        if (app is BaseApplication) {
            // A null list dispatches nothing. An entry of another type throws ClassCastException,
            // so the entries after it are skipped.
            app.getFragmentLifecycleCallbacks()?.forEach {
                (it as BaseApplication.FragmentLifecycleCallbacks).onActivityCreated()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val app = application
        if (app is BaseApplication) {
            app.getFragmentLifecycleCallbacks()?.forEach {
                (it as BaseApplication.FragmentLifecycleCallbacks).onActivityResult()
            }
        }
    }

    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val app = activity.application
        // Stored before dispatch because every other override reads this field. A lifecycle call
        // that comes before attach finds null and notifies no one.
        this.application = app
        if (app is BaseApplication) {
            app.getFragmentLifecycleCallbacks()?.forEach {
                (it as BaseApplication.FragmentLifecycleCallbacks).onAttach()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = application
        if (app is BaseApplication) {
            app.getFragmentLifecycleCallbacks()?.forEach {
                (it as BaseApplication.FragmentLifecycleCallbacks).onCreate()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val app = application
        if (app is BaseApplication) {
            app.getFragmentLifecycleCallbacks()?.forEach {
                (it as BaseApplication.FragmentLifecycleCallbacks).onDestroy()
            }
        }
    }

    final override fun onDetach() {
        super.onDetach()
        val app = application
        if (app is BaseApplication) {
            app.getFragmentLifecycleCallbacks()?.forEach {
                (it as BaseApplication.FragmentLifecycleCallbacks).onDetach()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val app = application
        if (app is BaseApplication) {
            app.getFragmentLifecycleCallbacks()?.forEach {
                (it as BaseApplication.FragmentLifecycleCallbacks).onHiddenChanged()
            }
        }
    }

    final override fun onPause() {
        super.onPause()
        val app = application
        if (app is BaseApplication) {
            app.getFragmentLifecycleCallbacks()?.forEach {
                (it as BaseApplication.FragmentLifecycleCallbacks).onPause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val app = application
        if (app is BaseApplication) {
            app.getFragmentLifecycleCallbacks()?.forEach {
                (it as BaseApplication.FragmentLifecycleCallbacks).onResume()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val app = application
        if (app is BaseApplication) {
            app.getFragmentLifecycleCallbacks()?.forEach {
                (it as BaseApplication.FragmentLifecycleCallbacks).onSaveInstanceState()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val app = application
        if (app is BaseApplication) {
            app.getFragmentLifecycleCallbacks()?.forEach {
                (it as BaseApplication.FragmentLifecycleCallbacks).onStart()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        val app = application
        if (app is BaseApplication) {
            app.getFragmentLifecycleCallbacks()?.forEach {
                (it as BaseApplication.FragmentLifecycleCallbacks).onStop()
            }
        }
    }

}
