/*
 * Reads device facts from an Android Context: screen size and density, region, network state and
 * whether an su binary is on PATH. Methods without a Context parameter use
 * AppContextHolder.appContext and throw if it is unset, except isNetworkConnected, which reports
 * false. The region lookup chains getSimCountryCode and then getLocaleCountryCode, and the dp
 * converters build on getDisplayMetrics.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager

import java.io.File

object DeviceUtils {
    /**
     * Read once at initialization, so later rotation or size changes are not reflected; AppContextHolder.appContext must
     * be set first or this throws.
     */
    @JvmField
    val screenWidth: Int = AppContextHolder.appContext!!.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getRegion(context: Context): String? {
        // A null or empty SIM code falls back to the locale country, so the result is null only
        // when getLocaleCountryCode returns null.
        val region = getSimCountryCode(context)
        return if (TextUtils.isEmpty(region)) {
            getLocaleCountryCode(context)
        } else {
            region
        }
    }

    /**
     * True when the active network is connected; any failure, including an unset app context,
     * reports not connected.
     */
    @JvmStatic
    fun isNetworkConnected(): Boolean = try {
        (AppContextHolder.appContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo?.isConnected == true
    } catch (e: Exception) {
        false
    }

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        return dpToPx(AppContextHolder.appContext!!, dp)
    }

    @JvmStatic
    fun getSimCountryCode(context: Context): String? {
        var country: String? = null
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            country = tm.simCountryIso
            // A null ISO value makes trim throw, and the catch absorbs that and leaves country
            // null. Trimming drops every char up to a space, control characters included.
            country = country.trim { it <= ' ' }
        } catch (ignored: Exception) {
        }

        if (TextUtils.isEmpty(country)) return null

        // This applies only when the split gives two or more entries. The first non-blank one of
        // the first two is returned in its original case, so "us,ca" gives "us" and " ,de" gives
        // "de".
        if (country!!.contains(",")) {
            val countries = country.split(",".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            if (countries.size > 1) {
                val country0 = countries[0].trim { it <= ' ' }
                if (country0 != "") return country0
                val country1 = countries[1].trim { it <= ' ' }
                if (country1 != "") return country1
                return null
            }
        }
        return country.uppercase()
    }

    @JvmStatic
    fun dpToPx(
            context: Context,
            dp: Float
    ): Int {
        val density = getDisplayMetrics(context).density
        // Adding 0.5 before truncating rounds to the nearest pixel for positive input. For
        // example, 10dp at density 2.625 is 26.25 + 0.5 = 26.75, which gives 26.
        return (dp * density + 0.5f).toInt()
    }

    @JvmStatic
    fun getScreenHeight(): Int {
        val windowManager = AppContextHolder.appContext!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        // getRealMetrics reports the full display height, including areas taken by system bars.
        display.getRealMetrics(metrics)
        return metrics.heightPixels
    }

    @JvmStatic
    fun getLocaleCountryCode(context: Context): String {
        // A locale with no country gives an empty string, which is returned as is.
        val locale = context.resources.configuration.locale
        return locale.country.uppercase()
    }

    @JvmStatic
    fun isRooted(): Boolean {
        try {
            // Each PATH directory that exists is listed, and any entry named exactly "su" counts
            // as root. A missing PATH, unreadable directories or an exception all give false.
            val env = System.getenv("PATH")
            if (env == null || env.isEmpty()) return false
            val path = env.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (p in path) {
                val f = File(p)
                if (!f.exists() || !f.isDirectory) {
                    continue
                }
                val files = f.listFiles() ?: continue
                for (l in files) {
                    if (TextUtils.equals(l.name, "su")) {
                        return true
                    }
                }

            }
            return false
        } catch (ignored: Exception) {
        }
        return false
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        return getDisplayMetrics(context).widthPixels
    }

    @JvmStatic
    fun dpToPxFloat(dp: Float): Float {
        // The 0.5 is added but nothing is truncated, so 10dp at density 2 returns 20.5f.
        return dp * getDisplayMetrics(AppContextHolder.appContext!!).density + 0.5f
    }

    @JvmStatic
    fun getDisplayMetrics(context: Context): DisplayMetrics {
        return context.resources.displayMetrics
    }
}
