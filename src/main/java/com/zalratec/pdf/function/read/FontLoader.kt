package com.zalratec.pdf.function.read

import java.io.File
import java.io.FileInputStream
import unnamed.PdfRepository

/**
 * Throws FileNotFoundException when the system CJK font file is absent.
 */
private suspend fun ReadingFragment.loadCjkFont() {
    val fontFile = FileInputStream(
        File("/system/fonts/NotoSansCJK-Regular.ttc")
    )
    binding.pdfContent?.pageData?.annotContext?.font = PdfRepository.loadFont(fontFile)
}
