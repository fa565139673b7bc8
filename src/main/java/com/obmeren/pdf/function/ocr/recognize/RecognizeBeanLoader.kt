/*
 * Loads a recognition record on the IO dispatcher, by id unless id is -1 and otherwise by file
 * path, then posts the result to the view model's stateLiveData.
 */
package com.obmeren.pdf.function.ocr.recognize

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ImageSources
import unnamed.OcrLanguageViewModel

class RecognizeBeanLoader(private val viewModel: OcrLanguageViewModel) {

    suspend fun getRecognizeBean(id: Int, filePath: String) {
        withContext(Dispatchers.IO) {
            if (id != -1) {
                ImageSources.loadRecordById(id)
            } else {
                ImageSources.loadRecordByText(filePath)
            }
        }.let { recognizeBean ->
            viewModel.stateLiveData.postValue(recognizeBean)
        }
    }
}
