/*
 * Sets the starred flag on the loaded document and saves it to the database; does nothing while
 * engineState is null.
 */
package com.zalratec.pdf.function.read

import com.obmeren.db.DocDatabase
import unnamed.WordViewModel

class ReadingModelSetStar(private val model: WordViewModel,val star:Boolean) {
    suspend operator fun invoke() {
        // 更新内存
        model.engineState?.let { doc ->
            doc.starred = star
            // Marks the change with the current time.
            doc.lastModifyTime = System.currentTimeMillis()
            // 更新 Room
            DocDatabase.INSTANCE.pdfDao().update(doc)
        }
    }
}
