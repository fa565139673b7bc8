package com.obmeren.pdf.function.ocr.history

import kotlinx.coroutines.Dispatchers
import com.obmeren.pdf.function.pdf.PdfDataHelper
import kotlinx.coroutines.withContext
import unnamed.OcrLangSessionViewModel

/**
 * 加载某个 PDF 文档当前页的 OCR 状态
 *
 * 该方法会：
 *
 * 1. 通过 documentId 获取 PDF 文档
 *
 * 2. 根据页码获取对应页面
 *
 * 3. 转换为 OCR 结果对象
 *
 * 4. 通过 LiveData 更新给 UI
 */
suspend fun OcrLangSessionViewModel.initConfigData(documentId: Long, page: Int) {

    // With no config for documentId, nothing is posted and resultLiveData keeps its previous
    // value.
    val configBean =
        PdfDataHelper.getOneConfigBeanById(documentId) ?: return

    // page is not range-checked here.
    val pageBean = configBean.cropPaths[page]

    val result = pageBean.toOcrResult()

    withContext(Dispatchers.IO) {

        // postValue may be called from any thread.
        resultLiveData.postValue(
            Triple(configBean, pageBean, result)
        )
    }
}
