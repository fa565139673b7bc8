/*
 * Counts OCR outcomes, empty or not, against total. When the shared counter reaches total exactly,
 * it detaches from the scanner and resumes the caller with true.
 */
package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class WordCheckCallback(
    @JvmField val counter: Ref.IntRef,
    @JvmField val total: Int,
    @JvmField val scanner: ImageSources.ScannerBase?,
    continuation: Continuation<Boolean>
) : ImageSources.OcrResultCallback {

    @JvmField
    val cont: Continuation<Boolean> = continuation

    override fun onEmpty() {
        counter.element++
        if (counter.element == total) {
            scanner?.setCallback(null)
            cont.resumeWith(Result.success(true))
        }
    }

    override fun onRecord(result: OcrResultEvent) {
        counter.element++
        if (counter.element == total) {
            scanner?.setCallback(null)
            cont.resumeWith(Result.success(true))
        }
    }
}
