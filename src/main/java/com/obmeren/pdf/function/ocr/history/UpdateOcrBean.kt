/*
 * Finds the OCR record for the given text and posts it to statusLiveData, either the cached event
 * or a new one seeded with that text. The lookup and the new-event setup both run on the Main
 * dispatcher.
 */
package com.obmeren.pdf.function.ocr.history

import kotlinx.coroutines.Dispatchers
import com.obmeren.pdf.function.ocr.language.OCRLangViewModel
import kotlinx.coroutines.withContext
import unnamed.ImageSources
import unnamed.OcrLangSessionViewModel
import unnamed.OcrResultEvent

/**
 * 通过文本内容更新 OCR 数据，并读取缓存结果
 *
 * 该方法会：
 *
 * 1. 根据文本查找缓存数据
 *
 * 2. 若缓存存在：
 *
 * 读取数据并回传给 UI
 *
 * 3. 若未存在：
 *
 * 以该文本新建 OCR 数据并回传给 UI
 */
suspend fun OcrLangSessionViewModel.updateOCRBean(text: String) {
    withContext(Dispatchers.Main) {

        val ocrResultEvent = ImageSources.loadRecordByText(text)

        if (null == ocrResultEvent) {

            val languages = OCRLangViewModel.getSelectedLangCodes()

            val resultEvent = OcrResultEvent()

            resultEvent.text = text
            resultEvent.originalText = text

            // languages is assigned only after refresh() has run on the new event.
            resultEvent.refresh()

            resultEvent.languages = languages

            statusLiveData.postValue(resultEvent)

        } else {
            // The cached event is posted from the IO dispatcher, and postValue delivers it to
            // observers on the main thread.
            withContext(Dispatchers.IO) {
                statusLiveData.postValue(ocrResultEvent)
            }
        }
    }
}
