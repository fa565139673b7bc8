package unnamed

import org.json.JSONObject

/**
 * One page image of a document (source, crop or crop cache), saved in the document's config.
 */
class OcrItem {
    @JvmField
    var path: String = ""

    fun fromJson(json: JSONObject) {
        path = json.optString("path")
    }

    fun toJson(): JSONObject = JSONObject().put("path", path)
}
