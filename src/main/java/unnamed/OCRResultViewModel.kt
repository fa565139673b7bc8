package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanredex.wordengine.WordEngine
import com.obmeren.pdf.function.pdf.AppDatabase
import com.obmeren.pdf.function.pdf.PdfDataHelper
import com.obmeren.pdf.function.pdf.PdfDocument
import com.obmeren.pdf.function.pdf.converter.FileSysType
import com.obmeren.pdf.function.pdf.PdfManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The OCR result screen's model: one OCR job per page (loaded from the OCR cache by image path),
 * the jobs of a history document's pages, and the saving of the result as an OCR document.
 */
class OCRResultViewModel(application: Application) : AndroidViewModel(application) {
    val ocrBeansLiveData = MutableLiveData<List<OcrResultEvent>>()
    val historyBeanLiveData = MutableLiveData<List<OcrResultEvent>>()

    fun initOCRBeans(names: List<String>) {
        viewModelScope.launch { com.obmeren.pdf.function.ocr.initOCRBeans(this@OCRResultViewModel, names) }
    }

    fun getHistoryBean(keys: List<String>) {
        viewModelScope.launch { com.obmeren.pdf.function.ocr.getHistoryBean(this@OCRResultViewModel, keys) }
    }

    fun saveOCRBeans(beans: List<OcrResultEvent>) {
        viewModelScope.launch { com.obmeren.pdf.function.ocr.saveOCRBeans(beans, this@OCRResultViewModel) }
    }

    /**
     * Recognizes the page again; the new result takes the old one's place in ocrBeansLiveData.
     */
    fun refreshOcrBean(bean: OcrResultEvent) {
        val recognizer = ImageSources.getTextRecognizer() ?: return
        recognizer.setCallback(object : ImageSources.OcrResultCallback {
            override fun onEmpty() {
                recognizer.setCallback(null)
            }

            override fun onRecord(ocrResultEvent: OcrResultEvent) {
                recognizer.setCallback(null)
                val beans = ocrBeansLiveData.value ?: return
                ocrBeansLiveData.postValue(beans.map { if (it === bean) ocrResultEvent else it })
            }
        })
        ImageSources.notifyRecord(getApplication(), bean)
    }

    /**
     * Saves the pages as a new OCR document (type 1): the PDF of the shown page images, and the
     * recognized text of all pages as [name] (.docx) and as .txt beside it, recorded in the
     * documents tree like any saved document. imagePaths, secondaryNames and pagePaths hold each
     * page's original, cropped and shown image, in page order.
     */
    suspend fun generateFile(
        name: String,
        imagePaths: List<String>,
        secondaryNames: List<String>,
        pagePaths: List<String?>
    ): PdfDocument = withContext(Dispatchers.IO) {
        val created = PdfDocument.Factory.create(name.substringBeforeLast('.'))
        val doc = ImageItem()
        doc.createTime = created.createTime
        doc.dirPath = created.dirPath
        doc.originalName = created.originalName
        doc.secondName = created.secondName
        doc.pdfPath = created.pdfPath
        doc.configPath = created.configPath
        doc.keyTextPath = doc.dirPath + File.separator + doc.originalName + ".txt"
        doc.keywordPath = doc.dirPath + File.separator + doc.originalName + ".docx"
        val text = OcrTextUtils.getAllRecognizedText(ocrBeansLiveData.value ?: emptyList())
        val wordEngine = WordEngine.SingleHolder.INSTANCE.getINSTANCE()
        wordEngine.saveAsTxt(text, File(doc.keyTextPath))
        wordEngine.saveAsDocx(text, File(doc.keywordPath))
        // Given as the origin config, savePdf writes the pages, PDF and config into doc; the row
        // and the tree entry of a new document are added here, as savePdf adds them for its own.
        PdfManager.savePdf(
            -1L, doc,
            PdfManager.PageImages(secondaryNames, pagePaths.map { it ?: "" }, imagePaths, emptyList()),
            "", doc.originalName
        )
        val entry = FileSysEntry(FileSysEntry.ROOT.name, FileSysEntry.ROOT.name, doc.secondName, FileSysType.FILE)
        entry.length = PdfDataHelper.insertPdfBean(doc)
        doc.lastSaveTime = entry.length
        AppDatabase.INSTANCE.fileSysDao().insert(entry)
        doc
    }
}
