package com.obmeren.pdf.function.ocr

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.OcrResultEvent
import unnamed.TextCacheDao
import unnamed.ViewModelBase

/**
 * Updates each bean in turn on Dispatchers.IO. An empty list updates nothing.
 */
suspend fun saveOCRBeans(beans: List<OcrResultEvent>, viewModel: ViewModelBase) {
    withContext(Dispatchers.IO) {
        beans.forEach { bean ->
            TextCacheDao.update(viewModel.getApplication(), bean)
        }
    }
}
