package unnamed

import android.content.SharedPreferences

/**
 * The update prompt's store ("update"): reads go to the given preferences, and savePriority
 * writes one int under the given key.
 */
class UpdatePrefs(val sharedPreferences: SharedPreferences) : SharedPreferences by sharedPreferences {

    fun savePriority(value: Int, key: String) {
        sharedPreferences.edit().putInt(key, value).apply()
    }
}
