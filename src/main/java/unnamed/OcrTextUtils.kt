package unnamed

/** The text of OCR jobs as the result screen shows, copies and saves it. */
object OcrTextUtils {
    /** A job with neither text nor blocks has not been recognized (or its result is gone). */
    @JvmStatic
    fun needsRefresh(bean: OcrResultEvent): Boolean =
        bean.resultFormatText.isNullOrEmpty() && bean.resultBlockList.isEmpty()

    @JvmStatic
    fun getRecognizedText(bean: OcrResultEvent): String = bean.resultFormatText ?: ""

    /** The pages' texts in page order, one page after another on new lines. */
    @JvmStatic
    fun getAllRecognizedText(beans: List<OcrResultEvent>): String =
        beans.joinToString("\n") { getRecognizedText(it) }
}
