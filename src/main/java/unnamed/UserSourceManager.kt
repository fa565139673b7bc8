/*
 * Keeps the app's record of where the current user came from, as a source string plus an integer
 * type where 0 means a non-buy user. Attribution answers arrive through onResult, which reads and
 * rewrites the stored values in the PrefCommon preferences. onResult lets the optional
 * attributionResolver adjust them and passes the outcome to updateSource under the tag "gp".
 * updateSource also takes calls tagged "af" or "ko", or untagged ones, merges the per-network
 * pairs into source and sourceType, republishes the buy-user flag, notifies sourceListener and
 * logs analytics events. Both entry points lock the object itself, so updates run one at a time.
 */
package unnamed

import android.content.SharedPreferences
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData

object UserSourceManager : QueryHandler.Listener {

    val sourceInfoMap = HashMap<String, SourceInfo>()
    /**
     * When null, onResult keeps the stored pair unchanged.
     */
    var attributionResolver: QueryHandler? = null

    // Source reported under the "af" tag: (type, source)
    var afSource: Pair<Int, String>? = null

    // Source reported under the "ko" tag: (type, source)
    var koSource: Pair<Int, String>? = null

    // Resolved source info
    var source: String? = null
    /**
     * 0 is the not-a-buy-user value and the starting state.
     */
    var sourceType: Int = 0
    /**
     * Told of the tag and the merged type after every update.
     */
    var sourceListener: SourceListener? = null

    /**
     * Posted true whenever the merged type is non-zero after an update.
     */
    val buyUserLiveData = MutableLiveData<Boolean>()

    // 0 marks a non-buy user, anything else is valid
    fun isValidType(type: Int): Boolean = type != 0

    init {
        AppContextHolder.isDebuggable()
    }

    // --- QueryHandler.Listener ---

    override fun onResult(rawResult: String?, sources: HashMap<String, SourceInfo>) {
        // A missing stored type reads as -1 and a missing source as the empty string. With no
        // resolver, a fresh install reaches updateSource as (-1, ""), which counts as valid
        // because -1 is not 0, and is later saved with source "unknown".
        val prefs: SharedPreferences = SharedPrefsManager.castSp("PrefCommon")
        val bumIBT = prefs.getInt("key_bumIBT", -1)
        val bumIUS = prefs.getString("key_bumIUS", "") ?: ""
        TextUtils.isEmpty(bumIUS)
        prefs.edit().let { editor ->
            editor.putString("key_bumIR", rawResult)

            val initialState = Pair(bumIBT, bumIUS)
            val result = attributionResolver?.handle(rawResult, sources, initialState) ?: initialState
            val (finalType, finalSource) = result

            // An empty source is never persisted here, whatever its type.
            if (!TextUtils.isEmpty(finalSource)) {
                editor.putString("key_bumIUS", finalSource)
                editor.putInt("key_bumIBT", finalType)
            }
            editor.apply()

            // Same monitor as the @Synchronized updateSource, since both lock this object.
            synchronized(this) {
                updateSource(finalSource, finalType, "gp", false)
            }
        }
    }

    /**
     * Reports the merged type and source as they stand.
     */
    override fun getStatus(): Pair<Int, String?> = Pair(sourceType, source)

    // --- Normalization ---

    fun normalizeSource(): String {
        // After trimming: null, empty or "google-play" give "Organic", "adwords_cid" gives
        // "googleadwords_int", "olduser" gives "unknown", and "foo_h" gives "foo".
        val raw = source?.trim()
        return when {
            raw.isNullOrEmpty() || raw == "google-play" -> "Organic"
            raw == "adwords_cid" -> "googleadwords_int"
            raw == "olduser" -> "unknown"
            raw.endsWith("_h") -> raw.substring(0, raw.length - 2)
            else -> raw
        }
    }

    // --- Core update ---

    @Synchronized
    fun updateSource(newSource: String?, newType: Int, networkTag: String?, fromInit: Boolean) {
        // Captured before any change so the "af" and diff events below can show old and new values
        // side by side.
        val prevType = sourceType
        val prevSource = source

        // A tagged call records the pair for that network, with "unknown" in place of a null
        // source. It overwrites the merged state only when newType is non-zero; a zero type leaves
        // source and sourceType as they were.
        if (networkTag != null) {
            // Store source from the network's own perspective
            when (networkTag) {
                "af" -> afSource = Pair(newType, newSource ?: "unknown")
                "gp" -> Pair(newType, newSource ?: "unknown")
                "ko" -> koSource = Pair(newType, newSource ?: "unknown")
            }
            Triple(newType, newSource ?: "unknown", networkTag)

            // Adopt and persist the new source/type only if the type is valid
            if (isValidType(newType)) {
                source = newSource
                sourceType = newType
                SharedPrefsManager.castSp("PrefCommon").edit()
                    .putString("key_bumIUS", newSource ?: "unknown").apply()
                SharedPrefsManager.castSp("PrefCommon").edit()
                    .putInt("key_bumIBT", newType).apply()
            }
        } else {
            // Without a tag, a valid "af" pair wins over a valid "ko" pair;
            // either one only fills in a current type that is not valid.
            val af = afSource
            val ko = koSource

            // If afSource is (2, "x") and sourceType is 0, source becomes "x"; if sourceType is
            // already non-zero, nothing changes. In both network cases newSource and newType are
            // ignored.
            when {
                af != null && isValidType(af.first) -> {
                    if (!isValidType(sourceType)) {
                        source = af.second
                        sourceType = af.first
                    }
                }
                ko != null && isValidType(ko.first) -> {
                    if (!isValidType(sourceType)) {
                        source = ko.second
                        sourceType = ko.first
                    }
                }
                else -> {
                    // Only when neither network pair has a non-zero type do the call's own values
                    // replace the state, even when newType is 0.
                    source = newSource
                    sourceType = newType
                }
            }
            Triple(newType, newSource ?: "unknown", "")
        }

        // postValue hands the value to the main thread, so it may be called here, under the lock,
        // from any thread.
        buyUserLiveData.postValue(isValidType(sourceType))
        sourceListener?.onPreferenceChanged(networkTag, sourceType)

        val versionCode = AppContextHolder.getVersionCode()

        // keyssIUM and the buyuser1 event are written only for a non-zero type. A null or empty
        // source is first replaced by "unknown", so neither receives an empty string.
        if (isValidType(sourceType)) {
            if (TextUtils.isEmpty(source)) source = "unknown"
            SharedPrefsManager.castSp("PrefCommon").edit()
                .putString("keyssIUM", source).apply()
            AnalyticsLogger.logEvent(
                "fun", "buyuser1",
                "info", "$versionCode:$sourceType:$source:$fromInit",
                "versionsource", "$versionCode:$source",
                "source", source.toString(),
                "version", versionCode.toString(),
                "type", "${sourceType}_$source"
            )
        } else if (!fromInit) {
            // buyuser2 records a zero type, except on calls made during initialisation.
            AnalyticsLogger.logEvent(
                "fun", "buyuser2",
                "version", versionCode.toString(),
                "type", "${sourceType}_$source"
            )
        }

        // --- switch (networkTag) ---
        when (networkTag) {
            "af" -> {
                AnalyticsLogger.logEvent(
                    "fun", "buyuseraf",
                    "source", source ?: "empty",
                    "version", versionCode.toString(),
                    "diff", "${prevSource ?: ""}=$source",
                    "difftype", "$prevType=$sourceType",
                    "type", "${sourceType}_$source"
                )
            }
        }

        // --- network tag discrepancy report ---
        networkTag?.let { tag ->
            val af = afSource
            // Every tagged call, "gp" included, logs the recorded af and ko sources next to the
            // previous merged source. An unset pair prints as null, as in "x(af)==null(ko)===y".
            val ko = koSource
            val diffStr = "${af?.second}(af)==${ko?.second}(ko)===$prevSource"
            AnalyticsLogger.logEvent(
                "fun", "buyuserdiff",
                "diff", diffStr,
                "source", source ?: "empty",
                "type", "${sourceType}_$source"
            )
        }

        // --- final analytics ---
        val evtType = when {
            // fromInit outranks the tag, and an untagged call is labelled "gp".
            fromInit -> "init"
            networkTag != null -> networkTag
            else -> "gp"
        }
        // Reports the values passed in, not the merged result.
        AnalyticsLogger.logEvent("fun", "buyuser_tp", evtType, "$versionCode:$newType:$newSource")

        // Always logged last, carrying the merged state after this call.
        AnalyticsLogger.logEvent("fun", "buyuser",
            "info", "$versionCode:$sourceType:$source:$fromInit",
            "source", source ?: "empty",
            "version", versionCode.toString(),
            "versionsource", "$versionCode:$source",
            "type", "${sourceType}_$source"
        )
    }
}
