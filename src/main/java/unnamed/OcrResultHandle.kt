package unnamed

import com.obmeren.pdf.bean.EditBean
import com.obmeren.pdf.bean.SignBean

/**
 * The pages of a saved OCR document as the result screen adds them after its own: for each OCR
 * job, a page whose original is the job's source image and whose cropped and shown image is the
 * job's image, with no filter result ("").
 */
fun ocrResultHandle(beans: List<OcrResultEvent>): Pair<List<EditBean>, List<String>> {
    val pages = beans.map { EditBean(it.extraSrcPath ?: it.imagePath, it.imagePath, SignBean(it.imagePath)) }
    return Pair(pages, beans.map { "" })
}
