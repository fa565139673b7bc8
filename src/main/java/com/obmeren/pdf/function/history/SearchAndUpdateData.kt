/*
 * Runs a name search over the file-system records and fills in extra details for each hit before
 * the results are published. A non-empty key stores the searchByName results in searchFormatList.
 * Document hits get a new DocumentInfo built from their stored record, and other hits get
 * extraInfo queried by their path. An empty key clears the list instead. Either way,
 * getSearchFormatDatas runs last.
 */
package com.obmeren.pdf.function.history

import com.android.absbase.utils.FileUtils
import com.obmeren.pdf.function.pdf.AppDatabase
import com.obmeren.pdf.function.pdf.DocumentInfo
import com.obmeren.pdf.function.pdf.filesys.FileSysUtils
import java.io.File
import unnamed.ImageDocumentFile
import unnamed.PdfDocumentFile

suspend fun HistoryDataModel.updateSearchData(key: String) {
    when (key.isNotEmpty()) {
        true -> searchFormatList = fileSysDao.searchByName(key).also {
            for (item in it) {
                if (FileSysUtils.isDocument(item)) {
                    // Items without a stored record or whose file is gone keep their current info
                    AppDatabase.instance.dao().findById(item.id)?.let {
                        val path = it.path
                        if (!FileUtils.isFileExists(path)) return@let
                        // A stored record with a null docId is given -1.
                        val docId = it.docId ?: -1L
                        val type = it.type
                        val name = File(path).nameWithoutExtension
                        val info: DocumentInfo
                        // Type 0 builds a PDF info named with setName, and any other type builds
                        // an image info named with setDisplayName.
                        if (type == 0) {
                            info = PdfDocumentFile()
                            info.setName(name)
                        } else {
                            info = ImageDocumentFile().apply {
                                setDisplayName(name)
                            }
                        }
                        info.docId = docId
                        info.type = type
                        item.documentInfo = info
                    }
                } else {
                    item.extraInfo = fileSysDao.queryInfo(FileSysUtils.pathOf(item))
                }
            }
        }
        else -> {
            searchFormatList.clear()
        }
    }
    getSearchFormatDatas()
}
