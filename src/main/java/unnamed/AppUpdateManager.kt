/*
 * Shows an in-app update prompt built from values stored in the "update" preferences, and records
 * what the user does with it. getInstance holds the manager only through a weak reference, so once
 * the last strong reference is gone a new manager is built, and its init reads preferences again.
 * showUpdateDialog must run on the main thread, and from any other thread it re-posts itself
 * through EventBus. It records the shown message id, lowers the stored priority by one, swaps any
 * open dialog for a new UpdateAvailableDialog and stamps lastShowUpdateTime. The dialog reports
 * show, download and cancel through trackEvent.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.analytics.base.R
import java.lang.ref.WeakReference

class AppUpdateManager {
    val done = 1
    val error = 3
    /**
     * The dialog this manager has on screen, or null; it is kept so that a later call can dismiss
     * it before showing another.
     */
    var updateDialog: UpdateAvailableDialog? = null
    /**
     * loadUpdateInfo fills this from init, and showUpdateDialog asserts it is non-null.
     */
    var updateInfo: UpdateNotificationConfig? = null

    init {
        this.loadUpdateInfo()
    }

    fun showUpdateDialog(activity: Context) {
        // Dialogs are built on the main thread only: from any other thread the call is wrapped in
        // a DelayedTask and posted to EventBus to run again, and this invocation returns at once.
        if (Looper.getMainLooper().thread !== Thread.currentThread()) {
            val task = DelayedTask(0L, 1, Runnable { showUpdateDialog(activity) })
            EventBus.dispatch(task)
            return
        }
        // Prefers the live activity tracked by AppContextHolder and falls back to the passed
        // context, so any Context is accepted despite the parameter name.
        val refActivity = AppContextHolder.currentActivity
        var context: Context? = refActivity?.get() as Activity?
        if (context == null) {
            context = activity
        }

        if (done == 1) {
            // Stores the config's title under lastUpdateHandleMsgId in PrefCommon; loadUpdateInfo
            // reads title from the MSG_ID key.
            val commonPrefs = SharedPrefsManager.castSp("PrefCommon")
            val msgId = updateInfo!!.title
            commonPrefs.edit().putString("lastUpdateHandleMsgId", msgId).apply()
            // Each showing lowers priority by one and saves it under the FREQ key, which is the
            // key loadUpdateInfo reads priority from. A stored 3 becomes 2, so the next manager
            // built starts at 2.
            val currentPriority = updateInfo!!.priority
            updateInfo!!.priority = currentPriority - 1
            prefs().savePriority(updateInfo!!.priority, UpdateNotificationConfig.getUpdateKey(UpdateNotificationConfig.FREQ))
            // Only one update dialog is kept: an open one is dismissed and dropped before the new
            // one is built.
            if (updateDialog?.isShowing == true) {
                updateDialog?.dismiss()
            }
            updateDialog = null
            // Copied to a local because updateInfo is a var property, so the null check can
            // smart-cast it.
            val info = updateInfo
            if (info != null) {
                updateDialog = UpdateAvailableDialog(context, info)
                updateDialog!!.show()
            }
        } else if (error == 1) {
            // Theme 0 makes onCreate use update_unavailable_layout.
            val dialog = UpdateUnavailableDialog(context, 0)
            dialog.messageView!!.setText(R.string.no_network)
            dialog.show()
        }

        // The show time is written to the update preferences on every call that gets past the
        // thread check.
        prefs().edit().putLong("lastShowUpdateTime", System.currentTimeMillis()).apply()
    }

    /**
     * Builds a fresh config with defaults, then overlays each field stored in the update
     * preferences. An absent key keeps the default, and a null string result becomes empty.
     */
    fun loadUpdateInfo() {
        val config = UpdateNotificationConfig()
        config.apply {
            url = ""
            cancelText = ""
            title = ""
            message = ""
            okText = ""
            packageName = ""
            priority = 1
            version = 2
            scene = ""
            showInterval = -1L
        }

        // Each property reads the key named on its line and uses its current value as the default.
        // The pairings don't follow the names (url comes from PACKAGE_NAME, title from MSG_ID),
        // and the dialog and showUpdateDialog rely on them as written.
        val sp = prefs()
        config.apply {
            url = sp.getString(UpdateNotificationConfig.getUpdateKey(UpdateNotificationConfig.PACKAGE_NAME), url) ?: ""
            okText = sp.getString(UpdateNotificationConfig.getUpdateKey(UpdateNotificationConfig.BODY), okText) ?: ""
            message = sp.getString(UpdateNotificationConfig.getUpdateKey(UpdateNotificationConfig.TITLE), message) ?: ""
            cancelText = sp.getString(UpdateNotificationConfig.getUpdateKey(UpdateNotificationConfig.URL), cancelText) ?: ""
            // Boolean and long values are read through the wrapped sharedPreferences directly.
            // forcibly, silent and frequency keep UpdateNotificationConfig's own defaults when
            // their keys are absent.
            forcibly = sp.sharedPreferences.getBoolean(UpdateNotificationConfig.getUpdateKey(UpdateNotificationConfig.FORCIBLY), forcibly)
            priority = sp.getInt(UpdateNotificationConfig.getUpdateKey(UpdateNotificationConfig.FREQ), priority)
            silent = sp.sharedPreferences.getBoolean(UpdateNotificationConfig.getUpdateKey(UpdateNotificationConfig.SILENT), silent)
            frequency = sp.getInt(UpdateNotificationConfig.getUpdateKey(UpdateNotificationConfig.VERSION), frequency)
            title = sp.getString(UpdateNotificationConfig.getUpdateKey(UpdateNotificationConfig.MSG_ID), title) ?: ""
            scene = sp.getString(UpdateNotificationConfig.getUpdateKey(UpdateNotificationConfig.OK_TEXT), scene) ?: ""
            packageName = sp.getString(UpdateNotificationConfig.getUpdateKey(UpdateNotificationConfig.CANCEL_TEXT), packageName) ?: ""
            version = sp.getInt(UpdateNotificationConfig.getUpdateKey(UpdateNotificationConfig.SCENE), version)
            showInterval = sp.sharedPreferences.getLong(UpdateNotificationConfig.getUpdateKey(UpdateNotificationConfig.SHOW_INTERVAL), showInterval)
        }

        this.updateInfo = config
    }

    companion object {
        /**
         * Held weakly, so the manager can be collected when no caller keeps it; the next
         * getInstance then builds a new one that reloads preferences.
         */
        var instanceRef = WeakReference<AppUpdateManager?>(null)
        const val CHECK_INTERVAL_MS = 3600000L

        /**
         * Logs an appupdate event that passes action twice and the config's title as the last
         * value.
         */
        fun trackEvent(action: String, info: UpdateNotificationConfig) {
            AnalyticsLogger.logEvent("appupdate", "action", action, action, info.title)
        }

        /**
         * Makes a new UpdatePrefs wrapper over the "update" store on each call.
         */
        fun prefs(): UpdatePrefs {
            return UpdatePrefs(SharedPrefsManager.castSp("update"))
        }

        /**
         * Synchronized, so concurrent calls share one instance for as long as it is strongly held.
         */
        @Synchronized
        fun getInstance(): AppUpdateManager {
            var manager = instanceRef.get()
            if (manager == null) {
                manager = AppUpdateManager()
                instanceRef = WeakReference(manager)
            }
            return manager
        }
    }

    /**
     * Notice dialog whose single OK button dismisses it. Theme 0 selects the default layout, and
     * any other value is used as the layout resource.
     */
    inner class UpdateUnavailableDialog(context: Context, theme: Int) : BaseDialog(context, theme) {
        var okButton: View? = null

        var messageView: TextView? = null

        /**
         * Both dialogs ask BaseDialog for the TYPE_TOAST window type.
         */
        override fun getWindowType(): Int {
            return WindowManager.LayoutParams.TYPE_TOAST
        }

        override fun onCreate(context: Context) {
            setContentView(if (themeResId == 0) R.layout.update_unavailable_layout else themeResId)
            rootView = findViewById(R.id.root_view)
            messageView = findViewById<View>(R.id.tv_body) as TextView?
            okButton = findViewById(R.id.btn_ok)
            okButton!!.setOnClickListener { dismiss() }
        }
    }

    /**
     * Update prompt bound to one config; its init fills in the texts and picks which buttons
     * appear, before show is called.
     */
    inner class UpdateAvailableDialog(context: Context, val mUpdateInfo: UpdateNotificationConfig) : BaseDialog(context, 0) {
        var closeButton: View? = null
        var cancelButton: View? = null
        var okButton: View? = null
        var divider: View? = null

        init {
            // Builds the views now (onCreate below), so the rest of this block can read them.
            create()
            // The title view shows message and is hidden when message is empty. The view is
            // asserted, so a layout without tv_title throws here.
            val title = mUpdateInfo.message
            if (!TextUtils.isEmpty(title)) {
                titleView!!.visibility = View.VISIBLE
                if (titleView != null && !TextUtils.isEmpty(title)) {
                    titleView?.visibility = View.VISIBLE
                    titleView?.text = title
                }
            } else {
                titleView!!.visibility = View.GONE
            }
            // Body text comes from okText and the OK label from scene, and an empty value leaves
            // the layout's own text in place.
            val body = mUpdateInfo.okText
            if (bodyView != null && !TextUtils.isEmpty(body)) {
                bodyView?.text = body
            }
            val text = mUpdateInfo.scene

            if (okButton is TextView && !TextUtils.isEmpty(text)) {
                (okButton as TextView).text = text
            }
            // Outside forced mode, packageName becomes the cancel label: if it is non-empty, the
            // labelled cancel button shows and close is hidden; if it is empty, close shows
            // instead.
            val okText = mUpdateInfo.packageName
            divider?.visibility = View.GONE
            // A forced update hides both cancel and close and installs BackKeyListener. With an
            // Activity context the dialog stays cancelable, but not by touching outside it.
            if (mUpdateInfo.forcibly) {
                if (context is Activity) {
                    setCancelable(true)
                    setCanceledOnTouchOutside(false)
                }
                cancelButton?.visibility = View.GONE
                closeButton?.visibility = View.GONE
                setOnKeyListener(BackKeyListener(context))
                // What the forced dialog did before drawing is not known; drawing goes ahead.
                rootView!!.viewTreeObserver.addOnPreDrawListener { true }
            } else {
                if (!TextUtils.isEmpty(okText)) {
                    if (cancelButton != null) {
                        cancelButton?.visibility = View.VISIBLE
                        if (cancelButton is TextView && !TextUtils.isEmpty(okText)) {
                            (cancelButton as TextView).text = okText
                        }
                    }
                    closeButton?.visibility = View.GONE
                } else {
                    cancelButton?.visibility = View.GONE
                    closeButton?.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Each show is reported as a "show" event with this dialog's config.
         */
        override fun show() {
            super.show()
            trackEvent("show", this.mUpdateInfo)
        }

        /**
         * Download: the reminder frequency is reset, then the update link opens, or with no link
         * the store page of the given package (this app when none is given), and the dialog closes.
         */
        fun onDownloadClick() {
            // Saving 0 under FREQ, the key that priority is loaded from, makes the next loaded
            // config start with priority 0.
            val productInfo = mUpdateInfo
            productInfo.frequency = 0
            prefs().savePriority(productInfo.frequency, UpdateNotificationConfig.getUpdateKey(UpdateNotificationConfig.FREQ))
            val link = productInfo.url
            if (!TextUtils.isEmpty(link)) {
                val fullLink = if (!link.startsWith("http://", true) && !link.startsWith("https://", true)) "http://$link" else link
                // No app may handle the link; the failure is swallowed and the dialog still closes.
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fullLink)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val packageName = productInfo.packageName
                LinkOpener.openPlayStore(if (TextUtils.isEmpty(packageName)) AppContextHolder.getAppPackageName() else packageName)
            }
            // The download event is logged whichever way the link opened, just before the dialog
            // closes.
            trackEvent("download", productInfo)
            dismiss()
        }

        override fun getWindowType(): Int {
            return WindowManager.LayoutParams.TYPE_TOAST
        }

        /**
         * Runs inside create() from init, so every view field is bound before init reads them; the
         * body scrolls within its own view.
         */
        override fun onCreate(context: Context) {
            setContentView(if (themeResId == 0) R.layout.update_available_layout else themeResId)
            rootView = this.findViewById(R.id.root_view)
            okButton = this.findViewById(R.id.btn_ok)
            cancelButton = this.findViewById(R.id.btn_cancel)
            closeButton = this.findViewById(R.id.btn_close)
            divider = this.findViewById(R.id.divider)
            bodyView = this.findViewById<View>(R.id.tv_body) as TextView?
            bodyView!!.movementMethod = ScrollingMovementMethod.getInstance()
            titleView = this.findViewById<View>(R.id.tv_title) as TextView?
            okButton!!.setOnClickListener { onDownloadClick() }
            // Cancel and close cancel the dialog, which reports it.
            val listener = View.OnClickListener { cancel() }
            cancelButton?.setOnClickListener(listener)
            closeButton?.setOnClickListener(listener)
            // Runs for cancel and close, and for back when the dialog is cancelable.
            // onDownloadClick uses dismiss, which doesn't trigger it.
            setOnCancelListener { trackEvent("cancel", mUpdateInfo) }
        }
    }
}
