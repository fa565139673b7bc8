/*
 * Shows a permission dialog built from an AppSettingsDialog taken from DataHolder and reports the
 * outcome. The dialog is either an ImmersiveDialog with a clickable permission list or a plain
 * AlertDialog with two buttons. Tapping an item requests that permission through PermissionHelper,
 * and the result comes back through onRequestPermissionsResult to the PermissionCallbacks methods.
 * The positive button, or a denial where featureFlags.hasPermanentlyDenied held both before and
 * after the request, opens this app's system settings page; returning from that page sets the
 * result and finishes. Grants and immersive dismissals broadcast "action_permission_got" locally,
 * and the receiver, registered in onCreate and unregistered in onDestroy, finishes the activity
 * when the finish extra is true.
 */
package com.android.permissions.compat

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.android.permissions.compat.ui.DialogLayout

import unnamed.ImmersiveDialog
import unnamed.FeatureFlags
import unnamed.DataHolder
import unnamed.PermissionCallbacks
import unnamed.PermissionCallbacksHolder
import unnamed.PermissionHelper
import unnamed.PermissionItem

class AppSettingsDialogHolderActivity : AppCompatActivity(), DialogInterface.OnClickListener, AppSettingsDialog.ItemClickListener, PermissionCallbacks, ImmersiveDialog.DismissListener {

    /**
     * The dialog shown in onCreate; onDestroy dismisses it if it is still showing.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Replaces the settings screen's own result code in onActivityResult: RESULT_OK once settings
     * are opened, RESULT_CANCELED on the negative button, and null before either.
     */
    private var overrideResultCode: Int? = null
    /**
     * Taken from params.themeResId in onCreate and added to the settings intent's flags.
     */
    private var intentFlags = 0
    /**
     * Item list found in the shown dialog's window; its adapter is refreshed after a denial.
     */
    private var dialogLayout: DialogLayout? = null
    private val featureFlags = FeatureFlags()
    /**
     * Set on each item click from hasPermanentlyDenied before the request; onPermissionsDenied
     * opens settings only when it is true.
     */
    private var hasPendingPermission = false

    /**
     * Listens for the same action this activity broadcasts, so broadcasts from
     * finishWithGrantedResult and onDialogDismiss also reach it; only the finish extra is acted
     * on.
     */
    private val permissionBroadcastReceiver = object : PermissionManager.PermissionBroadcastReceiver() {
        override fun onPermissionReceive(context: Context, intent: Intent) {
            val title = intent.getStringExtra("action_permission_title")
            val all = intent.getBooleanExtra("action_permission_got_all", false)
            val cancel = intent.getBooleanExtra("action_permission_cancel", false)
            val finish = intent.getBooleanExtra("action_permission_finish", false)
            if (finish) {
                this@AppSettingsDialogHolderActivity.finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Example: after startAppSettings sets RESULT_OK, a RESULT_CANCELED coming back from the
        // settings screen is still reported as RESULT_OK.
        val localOverrideResultCode = overrideResultCode ?: resultCode
        // 7534 is the request code used when opening the app settings screen
        if (requestCode == 7534) {
            setResult(localOverrideResultCode, data)
            finish()
        } else {
            finishWithGrantedResult()
        }
    }

    /**
     * Only the AlertDialog branch registers this listener; anything other than the two buttons
     * throws.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                overrideResultCode = Activity.RESULT_CANCELED
                finish()
            }
            DialogInterface.BUTTON_POSITIVE -> startAppSettings(7534)
            else -> throw IllegalStateException("Unknown button type: $which")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LocalBroadcastManager.getInstance(this).registerReceiver(
            permissionBroadcastReceiver,
            IntentFilter("action_permission_got")
        )

        // Parameters come from the shared DataHolder map, not the intent; if the entry is missing
        // or of another type, no dialog is built and alertDialog stays null.
        val dialogParams = DataHolder.data.get("extra_app_settings") as? AppSettingsDialog
        // The dialog is built on this activity, which the !! uses below rely on.
        dialogParams?.context = this
        alertDialog = dialogParams?.let { params ->
                intentFlags = params.themeResId

                // Version 10002 uses the custom immersive dialog layout
                val dialog: AlertDialog = if (params.version == 10002) {
                    val im = ImmersiveDialog(params.context!!)
                    // If show throws, the dialog is still returned but its content view is never
                    // set, so dialogLayout ends up null.
                    val shown = try {
                        im.show()
                        true
                    } catch (e: Exception) {
                        false
                    }
                    if (shown) {
                        val window = im.window
                        // Zero means unset; the window then falls back to the bundled permission
                        // layout, and rows fall back to the list item layout.
                        if (params.dialogWidth == 0) params.dialogWidth = R.layout.sdk_dialog_permission_layout
                        if (params.dialogHeight == 0) params.dialogHeight = R.layout.sdk_permission_list_item
                        window?.setContentView(params.dialogWidth)
                        window?.setBackgroundDrawableResource(android.R.color.transparent)
                        val itemsView = window?.findViewById<DialogLayout>(R.id.dialog_layout)
                        itemsView?.itemClickListener = this@AppSettingsDialogHolderActivity
                        val titleView = window?.findViewById<TextView>(R.id.tv_title)
                        val tips = window?.findViewById<TextView>(R.id.tv_description)
                        // Rationale goes into the title view and title into the description view,
                        // matching setTitle and setMessage in the AlertDialog branch.
                        params.rationale?.let { value ->
                            titleView?.text = value
                        }
                        params.title?.let { title ->
                            tips?.text = title
                        }
                        // dialogHeight holds the layout resource used for each row.
                        itemsView?.layoutId = params.dialogHeight
                        im.setCancelable(true)
                        // The back press can cancel the dialog, but outside touches cannot.
                        im.setCanceledOnTouchOutside(false)
                    }
                    im
                } else {
                    // A positive requestCode is passed as the builder's theme resource; zero or a
                    // negative value uses the default theme.
                    val builder: AlertDialog.Builder = params.requestCode.let {  code ->
                        if (code > 0) {
                                AlertDialog.Builder(params.context!!, code)
                            } else {
                                AlertDialog.Builder(params.context!!)
                            }
                        }
                    // Not cancelable, so the dialog ends only through one of its buttons.
                    builder.setCancelable(false)
                    builder.setTitle(params.rationale)
                    builder.setMessage(params.title)
                    builder.setPositiveButton(params.positiveButtonText, this)
                    builder.setNegativeButton(params.negativeButtonText, this)
                    val created = builder.create()
                    created.show()
                    created
                }
                return@let dialog
        }
        val window = alertDialog?.window
        // In the AlertDialog branch no dialog_layout exists, so dialogLayout is null and adapter
        // refreshes do nothing.
        val itemsView = window?.findViewById<DialogLayout>(R.id.dialog_layout)
        dialogLayout = itemsView
        (alertDialog as? ImmersiveDialog)?.dismissListener = this
    }

    override fun onDestroy() {
        super.onDestroy()

        LocalBroadcastManager.getInstance(this).unregisterReceiver(permissionBroadcastReceiver)
        // Dismissing here keeps the dialog's window from outliving the destroyed activity.
        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog!!.dismiss()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Wrapping this activity lets PermissionHelper dispatch to onPermissionsGranted or
        // onPermissionsDenied.
        PermissionHelper.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            PermissionCallbacksHolder(this)
        )
    }

    private fun startAppSettings(requestCode: Int) {
        // Set before launching, so onActivityResult reports RESULT_OK whatever the settings screen
        // returns.
        overrideResultCode = Activity.RESULT_OK

        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", packageName, null))
        intent.addFlags(intentFlags)

        // requestCode is 7534 from the button, or the denied request's code; any other value ends
        // in finishWithGrantedResult on return.
        startActivityForResult(intent, requestCode)
    }

    private fun finishWithGrantedResult() {
        if (isRequestBlocked(null)) {
            val adapter = dialogLayout?.adapter
            adapter?.notifyDataSetChanged()
        }
        // Reports a full grant without cancel; the finish flag also makes this activity's own
        // receiver call finish.
        val intent = Intent().apply {
            action = "action_permission_got"
            putExtra("action_permission_title", "")
            putExtra("action_permission_got_all", true)
            putExtra("action_permission_cancel", false)
            putExtra("action_permission_finish", true)
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        finish()
    }

    private fun isRequestBlocked(item: PermissionItem?): Boolean {
        return false
    }

    /**
     * Refreshes the rows so their state reflects the denial.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        val adapter = dialogLayout?.adapter
        adapter?.notifyDataSetChanged()
        // Settings open only when hasPermanentlyDenied held for the clicked permission before the
        // request and still holds for the denied list.
        if (hasPendingPermission) {
            if (featureFlags.hasPermanentlyDenied(this, *perms.toTypedArray())) {
                startAppSettings(requestCode)
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: ArrayList<String?>) {
        finishWithGrantedResult()
    }

    override fun onDialogDismiss() {
        val intent = Intent().apply {
            action = "action_permission_got"
            putExtra("action_permission_title", "")
            putExtra("action_permission_got_all", true)
            // Unlike the grant broadcast, cancel is true here, so listeners can tell a dismissal
            // from a grant.
            putExtra("action_permission_cancel", true)
            putExtra("action_permission_finish", true)
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        finish()
    }

    /**
     * Millisecond time of the last accepted item click.
     */
    private var lastClickTime: Long = 0
    override fun onItemClick(item: PermissionItem?, box: CheckBox?) {
        val currentTime = System.currentTimeMillis()
        // Clicks within 1000 ms of the last accepted one are ignored; for clicks at 5000 and 5800
        // only the first runs, and the next accepted click must come at 6000 or later.
        if (currentTime - lastClickTime < 1000) {
            return
        }
        lastClickTime = currentTime

        // The box is checked before the permission result arrives.
        box?.isChecked = true
        if (isRequestBlocked(item)) {
            return
        }
        hasPendingPermission = featureFlags.hasPermanentlyDenied(this, item?.name)
        // Request code 0 is what onPermissionsDenied receives and may pass on to startAppSettings.
        PermissionHelper.requestPermissions(this, null, 0, item?.name)
    }
}
