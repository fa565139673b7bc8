package com.obmeren.pdf.function.pdf

import java.io.File
import unnamed.AppContextHolder

/**
 * Where documents are kept: each document has its own folder under rootDir, holding its config
 * file and its source and crop image folders.
 */
object PdfManager {
    @JvmField
    val rootDir: String = AppContextHolder.appContext!!.filesDir.absolutePath + File.separator + "pdf"

    @JvmField
    val sourceDirName: String = "source"

    @JvmField
    val cropDirName: String = "crop"

    @JvmField
    val configFileName: String = "config.json"
}
