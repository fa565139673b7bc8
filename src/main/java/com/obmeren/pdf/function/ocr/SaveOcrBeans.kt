package com.obmeren.pdf.function.ocr

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.OcrResultEvent
import unnamed.TextCacheDao
import unnamed.OCRResultViewModel

/**
 * Updates each bean in turn on Dispatchers.IO. An empty list updates nothing.
 */
suspend fun saveOCRBeans(beans: List<OcrResultEvent>, viewModel: OCRResultViewModel) {
    withContext(Dispatchers.IO) {
        beans.forEach { bean ->
            TextCacheDao.update(viewModel.getApplication<Application>(), bean)
        }
    }
}
