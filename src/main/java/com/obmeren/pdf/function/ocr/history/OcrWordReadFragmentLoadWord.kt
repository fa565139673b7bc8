package com.obmeren.pdf.function.ocr.history

import com.lanredex.wordengine.bean.toText

import java.io.File

internal suspend fun OcrWordReadViewModel.loadWord(file: File) {
    val paragraphs = wordEngine.extraDocxContent(file)
    // Joins the extracted paragraphs into one string so the view shows a single text.
    val combinedLiveData = paragraphs.toText()
    contentLiveData.postValue(combinedLiveData)
}
