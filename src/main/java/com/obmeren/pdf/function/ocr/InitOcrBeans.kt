package com.obmeren.pdf.function.ocr

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ImageSources
import unnamed.OcrBeanRegistry
import unnamed.OcrResultEvent
import unnamed.ViewModelBase

suspend fun initOCRBeans(viewModel: ViewModelBase, names: List<String>) {
    val updatedList = ArrayList<OcrResultEvent>()
    withContext(Dispatchers.IO) {
        for (name in names) {
            val record = ImageSources.loadRecordByText(name)
            if (record != null) {
                updatedList.add(record)
            } else {
                val newBean = OcrResultEvent()
                newBean.text = name
                newBean.key = name
                newBean.prepare()
                OcrBeanRegistry.register(newBean)
                updatedList.add(newBean)
            }
        }
    }
    // This runs after withContext returns, so the list is assigned on the caller's dispatcher. An
    // empty names list assigns an empty list.
    viewModel.ocrBeans.value = updatedList
}
