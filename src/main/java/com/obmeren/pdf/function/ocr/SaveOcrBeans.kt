package com.obmeren.pdf.function.ocr

import kotlinx.coroutines.withContext
import unnamed.DispatcherHolder
import unnamed.OcrResultEvent
import unnamed.TextCacheDao
import unnamed.ViewModelBase

/**
 * Updates each bean in turn on DispatcherHolder.dispatcher. An empty list updates nothing.
 */
suspend fun saveOCRBeans(beans: List<OcrResultEvent>, viewModel: ViewModelBase) {
    withContext(DispatcherHolder.dispatcher) {
        beans.forEach { bean ->
            TextCacheDao.update(viewModel.getApplication(), bean)
        }
    }
}
