/*
 * Opens the user's mail app with a feedback message to supportEmail whose body ends with a device
 * summary. sendFeedback reuses a cached DeviceInfo or builds one, validates the address and
 * subject, converts line endings in the body to CRLF, and builds a mailto URI through
 * MailtoHelper, setting subject and text as extras as well. appName and supportEmail must be set
 * first, because an address that fails Patterns.EMAIL_ADDRESS throws. If no app handles the
 * intent, the call returns quietly.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Patterns

object FeedbackHelper {
    /**
     * Placed in the subject "Feedback for <appName>", so it must not contain line breaks.
     */
    var appName = ""
    /**
     * Must match Patterns.EMAIL_ADDRESS; an empty value throws.
     */
    var supportEmail = ""

    fun sendFeedback(context: Context) {
        // Built on first use and cached in the companion, so later calls reuse the values read the
        // first time.
        var info = DeviceInfo.instance
        if (info == null) {
            info = DeviceInfo(context, null)
            DeviceInfo.instance = info
        }
        val logs = info.toString()
        val subject = String.format("Feedback for %s", appName)
        // The blank lines leave room above the device details for the user's own text.
        val body = "\n\n\n\n\n\n\n\n" + logs
        val to: MutableSet<String> = mutableSetOf()
        val cc: MutableSet<String> = mutableSetOf()
        val bcc: MutableSet<String> = mutableSetOf()
        val email = supportEmail

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            throw IllegalArgumentException("Argument is not a valid email address (according to Patterns.EMAIL_ADDRESS)")
        }

        to.add(email)

        // Line breaks in the subject are rejected, so appName must not contain any either.
        require(!(subject.indexOf('\r') != -1 || subject.indexOf('\n') != -1)) { "Argument must not contain line breaks" }

        // Folds CRLF and then any lone CR to LF before expanding every LF to CRLF, so no break is
        // doubled; for example "a\r\nb\rc" becomes "a\r\nb\r\nc".
        val convertedBody = body.replace("\r\n", "\n").replace('\r', '\n').replace("\n", "\r\n")

        val sb = StringBuilder(1024)
        sb.append("mailto:")
        MailtoHelper.addRecipients(sb, to)
        // Each append returns a flag that is passed into the next call, starting from false, and
        // the parameters go in the order cc, bcc, subject, body.
        val firstParam = MailtoHelper.appendListParam(sb, "bcc", bcc, MailtoHelper.appendListParam(sb, "cc", cc, false))
        MailtoHelper.appendParam(sb, "body", convertedBody, MailtoHelper.appendParam(sb, "subject", subject, firstParam))

        val mailto = Uri.parse(sb.toString())
        val intent = Intent(Intent.ACTION_SENDTO, mailto)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, convertedBody)

        try {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (ignored: ActivityNotFoundException) {
        }
    }

    /**
     * Snapshot of device and app facts taken at construction; extraInfo entries are added to the
     * toString output.
     */
    class DeviceInfo(context: Context?, private val extraInfo: Map<String, String>?) {
        val country: String
        val locale: String
        val model: String
        val androidVersion: String
        val brand: String
        val versionCode: Int
        val versionName: String

        init {
            if (context != null) {
                Settings.Secure.getString(context.contentResolver, "android_id")
            }
            country = DeviceUtils.getRegion(context!!) ?: ""
            locale = java.util.Locale.getDefault().toString()
            model = Build.MODEL
            androidVersion = Build.VERSION.RELEASE
            brand = Build.BRAND

            // context is asserted at the region lookup above, so a null context passes the earlier
            // null check and then fails there.
            val prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE)
            val deviceId = prefs.getString("random_id", "0000000000000000")

            var deviceidMethoTwo: String? = null
            // If random_id is missing or still holds the default given above, the telephony device
            // id is tried and, when non-empty, stored under random_id. Failures along the way are
            // swallowed.
            if (deviceId == null || deviceId == "0000000000000000") {
                try {
                    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    deviceidMethoTwo = tm.deviceId
                } catch (e: Exception) {
                }

                try {
                    if (deviceidMethoTwo != null && deviceidMethoTwo.isNotEmpty()) {
                        context.getSharedPreferences("device_id", Context.MODE_PRIVATE).edit().putString("random_id", deviceidMethoTwo).apply()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // If the package isn't found, versionCode falls back to 0, and versionName below falls
            // back to an empty string.
            versionCode = try {
                context.packageManager.getPackageInfo(context.packageName, 16384).versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                0
            }

            versionName = try {
                context.packageManager.getPackageInfo(context.packageName, 16384).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * Renders one "Key: value" line per entry, joined by newlines. The map keeps insertion
         * order, and an extra entry with an existing key replaces that value in its original
         * position.
         */
        override fun toString(): String {
            val packageName = AppContextHolder.getAppPackageName()
            val versionText = "$versionName-$versionCode"

            val infoMap = mutableMapOf(
                    "Package Name" to packageName,
                    "Country" to country,
                    "Brand" to brand,
                    "Model" to model,
                    "Version" to versionText,
                    "Locale" to locale,
                    "Android version" to androidVersion)

            if (this.extraInfo != null && !this.extraInfo.isEmpty()) {
                infoMap.putAll(extraInfo)
            }

            val result = ArrayList<String>(infoMap.size)
            for (entry in infoMap.entries) {
                val key = entry.key
                val value = entry.value
                result.add("$key: $value")
            }

            return result.joinToString("\n")
        }

        companion object {
            /**
             * Cache that sendFeedback fills on its first call.
             */
            var instance: DeviceInfo? = null
        }
    }
}
