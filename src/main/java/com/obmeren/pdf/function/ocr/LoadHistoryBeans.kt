package com.obmeren.pdf.function.ocr

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ImageSources
import unnamed.OcrBeanRegistry
import unnamed.OcrResultEvent
import unnamed.ViewModelBase

/**
 * Produces one bean per key, in key order. A key with no stored record gets a new registered bean
 * whose text and key are both the key.
 */
suspend fun getHistoryBean(viewModel: ViewModelBase, keys: List<String>) {
    val beans = ArrayList<OcrResultEvent>()
    withContext(Dispatchers.IO) {
        for (key in keys) {
            val record = ImageSources.loadRecordByText(key)
            if (record != null) {
                beans.add(record)
            } else {
                val newBean = OcrResultEvent()
                newBean.text = key
                newBean.key = key
                newBean.prepare()
                OcrBeanRegistry.register(newBean)
                beans.add(newBean)
            }
        }
    }
    viewModel.historyBeans.postValue(beans)
}
