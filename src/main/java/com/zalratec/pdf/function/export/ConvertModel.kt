/*
 * Converts a PDF's text into a .docx or .txt file beside the source and records the output in the
 * document database; it also watches one database record to expose its display name. convertToDoc
 * works on the IO dispatcher. It opens the PDF read-only, extracts its text with PdfiumSDK and
 * hands it to the word engine. It then upserts the output's record through insertReaderItemBean
 * and reports to the callback on the main thread. initBean fills itemBean, whose secondName
 * becomes the output's base name, so running it before a conversion changes the file name.
 */
package com.zalratec.pdf.function.export

import android.app.Application
import android.os.ParcelFileDescriptor

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.lanredex.pdfsdk.core.PdfiumSDK
import com.lanredex.wordengine.WordEngine
import com.lanredex.wordengine.interfaces.IWordEngine
import com.obmeren.db.DocDatabase

import java.io.File

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.ExportResult

class ConvertModel(private val app: Application) : AndroidViewModel(app) {
    /**
     * word引擎
     */
    private val wordEngine: IWordEngine = WordEngine.SingleHolder.INSTANCE.getINSTANCE()
    val pathLiveData: MutableLiveData<String> = MutableLiveData<String>()
    @JvmField
    var itemBean: ExportResult? = null

    /**
     * Upserts by path: a new record takes both names from the file name, while an existing record
     * keeps its names and only refreshes modification time and size.
     */
    suspend fun insertReaderItemBean(file: File) {
        val filePath = file.path
        val itemBean = DocDatabase.INSTANCE.pdfDao().getByPath(filePath)
        if (itemBean == null) {
            val bean = ExportResult()
            bean.lastModifyTime = File(filePath).lastModified()
            bean.filePath = filePath
            bean.originalName = file.name
            bean.secondName = file.name
            bean.fileSize = file.length()
            DocDatabase.INSTANCE.pdfDao().save(bean)
        } else {
            itemBean.lastModifyTime = File(filePath).lastModified()
            itemBean.fileSize = file.length()
            DocDatabase.INSTANCE.pdfDao().save(itemBean)
        }
    }

    //转换工具
    fun convertToDoc(
        filePath: String,
        fileType: String,
        viewModel: ConvertModel,
        callback: ((Boolean, String) -> Unit)?
    ) {
        // 出错时回调失败
        val errorHandler = CoroutineExceptionHandler { _, _ ->
            viewModelScope.launch(Dispatchers.Main) {
                // The handler does not run on the main thread, so it relaunches there; any
                // exception from opening, reading or saving ends with false and an empty path.
                callback?.invoke(false, "")
            }
        }
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            val file = File(filePath)
            // Any fileType other than "word" produces a text file.
            val type: String = if (fileType == "word") ".docx" else ".txt"

            val parentDir = file.parentFile?.absolutePath ?: "${viewModel.app.filesDir}/word"

            var fileName = viewModel.itemBean?.secondName ?: file.name
            val dotIndex = fileName.lastIndexOf(".")
            // Strips only the last extension: "report.v2.pdf" gives "report.v2", "notes." stays
            // "notes." because the dot is the last character, and a name with no dot stays whole.
            if (dotIndex != -1 && dotIndex < fileName.length - 1) {
                fileName = fileName.substring(0, dotIndex)
            }
            val docFile = File("$parentDir/$fileName$type")

            val fileDescriptor = ParcelFileDescriptor.open(
                file,
                ParcelFileDescriptor.MODE_READ_ONLY
            )
            val pdfiumSDK = PdfiumSDK()
            // Only the text is needed: close() ends the document and its descriptor once the text
            // is read, and use closes the descriptor when opening or reading throws.
            val pdfDoc = fileDescriptor.use {
                pdfiumSDK.open(it, "")
                pdfiumSDK.getDocumentText().also { pdfiumSDK.close() }
            }

            val converted: Boolean = if (fileType == "word") {
                viewModel.wordEngine.saveAsDocx(pdfDoc,docFile)
            } else {
                viewModel.wordEngine.saveAsTxt(pdfDoc,docFile)
            }

            // A failed save reports false and records nothing.
            if (!converted) {
                //转换失败
                withContext(Dispatchers.Main) {
                    callback?.invoke(false, "")
                }
                return@launch
            }

            // The record is saved before the success callback, so the database already holds it
            // when the caller is told.
            viewModel.insertReaderItemBean(docFile)
            withContext(Dispatchers.Main) {
                callback?.invoke(true, docFile.path)
            }
        }
    }

    fun initBean(docPath: String, owner: LifecycleOwner) {
        // viewModelScope runs on the main thread, which observe requires; every emission replaces
        // itemBean, null included, but pathLiveData changes only for a non-null name.
        viewModelScope.launch {
            val readerItemBeanLiveData =
                DocDatabase.INSTANCE.pdfDao().findLiveByPath(docPath)
            readerItemBeanLiveData.observe(owner) { t ->
                itemBean = t
                // The screen's second title shows the document's name.
                t?.secondName?.let { pathLiveData.postValue(it) }
            }
        }
    }
}
