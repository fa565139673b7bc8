package com.obmeren.pdf.function.ocr.history

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.OcrLangSessionViewModel
import unnamed.OcrResultEvent
import unnamed.TextCacheDao

/**
 * 保存 OCR 结果
 */
suspend fun OcrLangSessionViewModel.saveOCRBeans(ocrBean: OcrResultEvent) {
    withContext(Dispatchers.IO) {
        // The update runs on the IO dispatcher, and the caller resumes only after it finishes.
        TextCacheDao.update(getApplication(), ocrBean)
    }
}
