/*
 * Deletes an ExportResult's database record through the pdf DAO first, then removes its file from
 * disk when filePath is non-null.
 */
package com.obmeren.db.table

import com.obmeren.db.DocDatabase
import java.io.File
import unnamed.ExportResult

suspend fun ExportResult.delete(){
    DocDatabase.INSTANCE.pdfDao().delete(this)
    filePath?.let {  File(it).delete()  }
}
