package com.obmeren.pdf.function.ocr.history

internal suspend fun OcrWordReadViewModel.loadTxt(filePath: String?) {
    val txt = wordEngine.readTxt(filePath)
    // postValue allows this suspend call to finish off the main thread.
    contentLiveData.postValue(txt)
}
