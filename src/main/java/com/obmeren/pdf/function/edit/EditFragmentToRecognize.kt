package com.obmeren.pdf.function.edit

import android.content.Context

import com.obmeren.pdf.bean.EditBean
import com.obmeren.pdf.function.ocr.language.OCRLangViewModel

import unnamed.AnalyticsLogger
import unnamed.ImageSources
import unnamed.OcrRecognizeCallback
import unnamed.OcrResultEvent

suspend fun EditFragment.recognizePages(
    list: ArrayList<EditBean>,
    currentIndex: Int,
    context: Context
) {
    // The signatures placed on the pages are drawn into the page images first, as the save does.
    doSignSaveJob(list, false)
    val imagePathList = EditFragment.collectSignTexts(list)
    // currentIndex must be a valid index into the collected list, or this throws.
    val imagePath = imagePathList[currentIndex]
    val view = ImageSources.getTextRecognizer()
    view?.setCallback(OcrRecognizeCallback(view, this@recognizePages, list))
    AnalyticsLogger.logEvent("ocr_recognize", "request", "start")
    val results = OCRLangViewModel.getSelectedLangCodes()

    // The current page is queued before its neighbours.
    ImageSources.notifyRecord(context, OcrResultEvent().apply {
        mid = imagePath
        this.imagePath = imagePath
        extraSrcPath = imagePath
        languageHints = results
    })

    // Also queue recognition for up to three pages on each side of the current one
    val start = (currentIndex - 3).let { if (it >= 0) it else 0 }
    val shadowEnd = currentIndex + 3
    val adapterSize = imagePathList.size
    // Clamped to the list size. Because the range is end-exclusive, currentIndex 5 with 10 items
    // gives pages 2, 3, 4, 6 and 7.
    val end = if (shadowEnd > adapterSize) adapterSize else shadowEnd
    for (i in start until end) {
        if (i == currentIndex) {
            continue
        }
        ImageSources.notifyRecord(context, OcrResultEvent().apply {
            mid = imagePathList[i]
            this.imagePath = imagePathList[i]
            extraSrcPath = imagePathList[i]
            languageHints = results
        })
    }
}
