/*
 * Extracts paragraphs from a docx file through wordEngine, joins them into one text, and posts it
 * to contentLiveData.
 */
package com.obmeren.pdf.function.ocr.history

import com.lanredex.wordengine.bean.ParagraphsKt

import java.io.File

suspend fun OCRWordReadFragment.loadWord(file: File) {
    val paragraphs = wordEngine.extraDocxContent(file)
    val combinedLiveData = ParagraphsKt.toText(paragraphs)
    contentLiveData.postValue(combinedLiveData)
}
