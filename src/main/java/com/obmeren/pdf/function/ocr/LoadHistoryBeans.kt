package com.obmeren.pdf.function.ocr

import com.obmeren.pdf.function.ocr.language.OCRLangViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ImageSources
import unnamed.OcrResultEvent
import unnamed.OCRResultViewModel

/**
 * Produces one bean per key, in key order. A key with no stored record gets a new registered bean
 * whose text and key are both the key.
 */
suspend fun getHistoryBean(viewModel: OCRResultViewModel, keys: List<String>) {
    val beans = ArrayList<OcrResultEvent>()
    withContext(Dispatchers.IO) {
        for (key in keys) {
            val record = ImageSources.loadRecordByText(key)
            if (record != null) {
                beans.add(record)
            } else {
                val newBean = OcrResultEvent()
                // Not recognized yet: a job for the page image, read from the image itself.
                newBean.imagePath = key
                newBean.extraSrcPath = key
                // The page's path is also its job key, under which its result is kept.
                newBean.mid = key
                newBean.languageHints = OCRLangViewModel.getSelectedLangCodes()
                beans.add(newBean)
            }
        }
    }
    viewModel.historyBeanLiveData.postValue(beans)
}
