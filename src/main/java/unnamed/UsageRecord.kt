package unnamed

/**
 * The daily use record kept in the "PrefCommon" store: the date of the last use ("usedate_adna",
 * written by EditFragment) and the single-mode save count ("singletakephototime_adna").
 */
object UsageRecord {
    @JvmStatic
    fun getDate(): String? = SharedPrefsManager.castSp("PrefCommon").getString("usedate_adna", "")

    @JvmStatic
    fun getCount(): Int = SharedPrefsManager.castSp("PrefCommon").getInt("singletakephototime_adna", 0)

    @JvmStatic
    fun setCount(count: Int) {
        SharedPrefsManager.castSp("PrefCommon").edit().putInt("singletakephototime_adna", count).apply()
    }
}
