/*
 * Reads the database record stored for path into the model's engineState, replacing any previous
 * value.
 */
package com.zalratec.pdf.function.read

import com.obmeren.db.DocDatabase
import unnamed.WordViewModel

class ReadingModelInitBean(private val model: WordViewModel,val path: String) {
    suspend operator fun invoke() {
        val pdfDao = DocDatabase.INSTANCE.pdfDao()
        model.engineState = pdfDao.getByPath(path)
    }
}
