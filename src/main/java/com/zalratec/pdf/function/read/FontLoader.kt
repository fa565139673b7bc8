package com.zalratec.pdf.function.read

import java.io.File
import java.io.FileInputStream

/**
 * Throws FileNotFoundException when the system CJK font file is absent; the text tool then writes
 * with its standard font.
 */
internal suspend fun ReadingFragment.loadCjkFont() {
    val fontFile = FileInputStream(
        File("/system/fonts/NotoSansCJK-Regular.ttc")
    )
    binding!!.pdfContent.textLayer?.annotManager?.data = fontFile.use { it.readBytes() }
}
