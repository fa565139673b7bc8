package com.obmeren.pdf.function.ocr

import com.obmeren.pdf.function.ocr.language.OCRLangViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ImageSources
import unnamed.OcrResultEvent
import unnamed.OCRResultViewModel

suspend fun initOCRBeans(viewModel: OCRResultViewModel, names: List<String>) {
    val updatedList = ArrayList<OcrResultEvent>()
    withContext(Dispatchers.IO) {
        for (name in names) {
            val record = ImageSources.loadRecordByText(name)
            if (record != null) {
                updatedList.add(record)
            } else {
                val newBean = OcrResultEvent()
                // Not recognized yet: a job for the page image, read from the image itself.
                newBean.imagePath = name
                newBean.extraSrcPath = name
                // The page's path is also its job key, under which its result is kept.
                newBean.mid = name
                newBean.languageHints = OCRLangViewModel.getSelectedLangCodes()
                updatedList.add(newBean)
            }
        }
    }
    // This runs after withContext returns, so the list is assigned on the caller's dispatcher. An
    // empty names list assigns an empty list.
    viewModel.ocrBeansLiveData.value = updatedList
}
