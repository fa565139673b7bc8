package unnamed

import org.json.JSONObject

/**
 * One page image of a document (source, crop or crop cache), saved in the document's config.
 */
class OcrItem {
    @JvmField
    var path: String = ""

    /** The page's OCR id as the recognize screen takes it: any value but -1 says the page comes from history. */
    @JvmField
    var id: Int = 0

    fun fromJson(json: JSONObject) {
        path = json.optString("path")
    }

    fun toJson(): JSONObject = JSONObject().put("path", path)

    /** This page's stored OCR result, found by its image path; null when it was never read. */
    fun toOcrResult(): OcrResultEvent? = ImageSources.loadRecordByText(path)
}
