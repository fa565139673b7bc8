package unnamed

import androidx.lifecycle.LiveData

/**
 * Data access for pdf_bean_table (DocDatabase.pdfDao()); DatabaseHolder implements it.
 */
interface ReaderItemDao {
    suspend fun save(vararg pdfs: ExportResult)

    suspend fun update(vararg pdfs: ExportResult)

    suspend fun delete(vararg pdfs: ExportResult)

    suspend fun getAll(): List<ExportResult>

    suspend fun getByPath(filePath: String): ExportResult?

    fun findLiveByPath(filePath: String): LiveData<ExportResult?>
}
