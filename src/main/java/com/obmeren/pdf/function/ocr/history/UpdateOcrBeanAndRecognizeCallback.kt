/*
 * Forwards ImageSources OCR results to the view model: onRecord posts each result to
 * statusLiveData, and onEmpty leaves it unchanged.
 */
package com.obmeren.pdf.function.ocr.history

import unnamed.ImageSources
import unnamed.OcrLangSessionViewModel
import unnamed.OcrResultEvent

class UpdateOcrBeanAndRecognizeCallback(
    val viewModel: OcrLangSessionViewModel,
) : ImageSources.OcrResultCallback {

    override fun onRecord(result: OcrResultEvent) {

        viewModel.statusLiveData.postValue(result)
    }

    override fun onEmpty() {

    }

}
