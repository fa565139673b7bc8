/*
 * Reads a text file through wordEngine and posts its contents to contentLiveData.
 */
package com.obmeren.pdf.function.ocr.history

suspend fun OCRWordReadFragment.loadTxt(filePath: String?) {
    val txt = wordEngine.readTxt(filePath)
    contentLiveData.postValue(txt)
}
