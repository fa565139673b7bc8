/*
 * Posts a cached OCR event for the text to statusLiveData. On a miss, it builds a new event,
 * attaches a callback to job and passes the event to ImageSources.notifyRecord. Unlike
 * updateOCRBean, a miss posts nothing directly, and the result reaches statusLiveData through
 * UpdateOcrBeanAndRecognizeCallback.onRecord.
 */
package com.obmeren.pdf.function.ocr.history

import kotlinx.coroutines.Dispatchers
import com.obmeren.pdf.function.ocr.language.OCRLangViewModel
import kotlinx.coroutines.withContext
import unnamed.ImageSources
import unnamed.OcrLangSessionViewModel
import unnamed.OcrResultEvent

/**
 * 更新 OCR 时附带 OCR 识别
 *
 * 与普通 updateOCRBean 不同：
 *
 * 如果缓存不存在，会触发新的识别流程
 */
suspend fun OcrLangSessionViewModel.updateOCRBeanAndRecognize(text: String) {
    // This lookup runs on the caller's dispatcher, not inside a Main context.
    val ocrResultEvent = ImageSources.loadRecordByText(text)

    if (null != ocrResultEvent) {

        withContext(Dispatchers.IO) {
            statusLiveData.postValue(ocrResultEvent)
        }

    } else {

        val languages = OCRLangViewModel.getSelectedLangCodes()

        val resultEvent = OcrResultEvent()

        resultEvent.text = text
        resultEvent.originalText = text
        resultEvent.refresh()

        resultEvent.languages = languages

        withContext(Dispatchers.IO) {

            // When job is null, setCallback is skipped and no callback is attached.
            job?.setCallback(
                UpdateOcrBeanAndRecognizeCallback(this@updateOCRBeanAndRecognize)
            )
        }

        ImageSources.notifyRecord(getApplication(), resultEvent)
    }
}
