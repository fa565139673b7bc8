package unnamed

import org.json.JSONObject

/**
 * One page image of a document (source, crop or crop cache), saved in the document's config.
 */
class OcrItem {
    @JvmField
    var path: String = ""

    /** The id of the page's stored OCR result, by which the recognize screen loads it; -1 while none is known. */
    @JvmField
    var id: Int = -1

    fun fromJson(json: JSONObject) {
        path = json.optString("path")
    }

    fun toJson(): JSONObject = JSONObject().put("path", path)

    /** This page's stored OCR result, found by its image path; null when it was never read. */
    fun toOcrResult(): OcrResultEvent? = ImageSources.loadRecordByText(path)
}
