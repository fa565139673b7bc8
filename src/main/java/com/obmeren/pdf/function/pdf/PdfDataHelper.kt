/*
 * Maps saved-document database rows to in-memory PdfDocument objects and keeps those rows, their
 * JSON config files and page image files in step. Each lookup runs on Dispatchers.IO and fetches
 * FileSysConfigEntity rows through signatureDao. It reads the JSON at the row's configPath and
 * parses it as PdfConfig when type is 0, or as ImageItem for any other type. It then copies the
 * row id into lastSaveTime and the type into keyFileType. Whole-document deletion removes the
 * database row before the files, and the trailing extension functions keep one document's path
 * lists aligned by index.
 */
package com.obmeren.pdf.function.pdf

import kotlinx.coroutines.Dispatchers
import com.android.absbase.utils.FileUtils
import java.io.File
import kotlinx.coroutines.withContext
import kotlinx.coroutines.GlobalScope
import com.obmeren.pdf.utils.launchWithCatch
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.PdfConfig
import unnamed.FileSysConfigEntity
import unnamed.ImageItem
import unnamed.deleteRecursively

/**
 * Holds no state of its own; every member goes through AppDatabase.INSTANCE or the file system, so
 * callers must be in a coroutine.
 */
object PdfDataHelper {

    /**
     * Returns null both when no row has this id and when the row's config file is gone. A row with
     * a null id yields a bean whose lastSaveTime is -1.
     */
    suspend fun getOneConfigBeanById(id: Long): PdfDocument? {
        return withContext(Dispatchers.IO) {
            AppDatabase.INSTANCE.signatureDao().getById(id)?.let {
                val configPath = it.configPath
                if (!FileUtils.isFileExists(configPath)) return@withContext null
                val beanId = it.id ?: -1L
                val type = it.type
                val json = File(configPath).readText()
                val bean: PdfDocument = if (type == 0) {
                    PdfConfig().apply { fromJson(json) }
                } else {
                    ImageItem().apply { parseJson(json) }
                }
                bean.lastSaveTime = beanId
                bean.keyFileType = type
                bean
            }
        }
    }

    /**
     * Rebuilds the bean as the lookup above does, changes only secondName and writes the whole
     * JSON back.
     */
    suspend fun updateFileName(id: Long, newName: String) {
        withContext(Dispatchers.IO) {
            AppDatabase.INSTANCE.signatureDao().getById(id)?.let {
                val beanId = it.id ?: -1L
                val type = it.type
                val json = File(it.configPath).readText()
                val bean: PdfDocument = if (type == 0) {
                    PdfConfig().apply { fromJson(json) }
                } else {
                    ImageItem().apply { parseJson(json) }
                }
                bean.lastSaveTime = beanId
                bean.keyFileType = type
                bean.apply {
                    this.secondName = newName
                }.also { saveBean ->
                    val file = File(saveBean.configPath)
                    // A non-writable file makes the rename a silent no-op; the caller gets no
                    // signal.
                    if (!file.canWrite()) return@withContext
                    file.writeText(saveBean.toJson().toString())
                }
            }
        }
    }

    /**
     * The row is removed first, so a document whose config read or parse throws afterwards is
     * already gone from the database.
     */
    suspend fun deleteConfigBeanById(id: Long) {
        withContext(Dispatchers.IO) {
            val entity = AppDatabase.INSTANCE.signatureDao().getById(id) ?: return@withContext
            // 1、 删除数据库数据
            AppDatabase.INSTANCE.signatureDao().deleteById(id)
            // 2、 删除本地文件
            val beanId = entity.id ?: -1L
            val type = entity.type
            val json = File(entity.configPath).readText()
            val bean: PdfDocument = if (type == 0) {
                PdfConfig().apply { fromJson(json) }
            } else {
                ImageItem().apply { parseJson(json) }
            }
            bean.lastSaveTime = beanId
            bean.keyFileType = type
            // The rebuilt bean is needed because deletePdfBean takes the directory to remove from
            // the parsed dirPath.
            deletePdfBean(bean)
        }
    }

    suspend fun findPdfBeanByConfigPath(configPath: String): Long {
        return withContext(Dispatchers.IO) {
            AppDatabase.INSTANCE.signatureDao()
            throw NullPointerException()
        }
    }

    /**
     * A null id lets the DAO assign a new key, which insertAndGetId returns.
     */
    suspend fun insertPdfBean(configBean: PdfDocument): Long {
        return withContext(Dispatchers.IO) {
            AppDatabase.INSTANCE.signatureDao().insertAndGetId(
                FileSysConfigEntity(
                    id = null, configPath = configBean.configPath
                ).apply { type = configBean.keyFileType }
            )
        }
    }

    /**
     * Delete then insert under the same oldId, so the row keeps its key while its path and type
     * change; the delete must come first to free the key.
     */
    suspend fun updatePdfBean(oldId: Long, newConfigPath: String, newConfigType: Int) {
        withContext(Dispatchers.IO) {
            AppDatabase.INSTANCE.signatureDao().delete(
                FileSysConfigEntity(
                    id = oldId, newConfigPath
                ).apply { type = newConfigType })
            AppDatabase.INSTANCE.signatureDao().insert(
                FileSysConfigEntity(
                    id = oldId, newConfigPath
                ).apply { type = newConfigType })
        }
    }

    /**
     * Rows whose config file no longer exists are skipped rather than returned or removed. The
     * result follows the order of getAll.
     */
    suspend fun getAllPdfBean(): ArrayList<PdfDocument> {
        return withContext(Dispatchers.IO) {
            val beanList = arrayListOf<PdfDocument>()
            AppDatabase.INSTANCE.signatureDao().getAll().apply {
                filter { FileUtils.isFileExists(it.configPath) }.forEach {
                    val beanId = it.id ?: -1L
                    val type = it.type
                    val json = File(it.configPath).readText()
                    val bean: PdfDocument = if (type == 0) {
                        PdfConfig().apply { fromJson(json) }
                    } else {
                        ImageItem().apply { parseJson(json) }
                    }
                    bean.lastSaveTime = beanId
                    bean.keyFileType = type
                    beanList.add(bean)
                }
            }
            beanList
        }
    }

    /**
     * Any exception is swallowed, so a failing deleteAll also skips the directory removal and the
     * caller cannot tell.
     */
    suspend fun deleteALLPdfBean() {
        withContext(Dispatchers.IO) {
            try {
                AppDatabase.INSTANCE.signatureDao().deleteAll()
                deleteRecursively(PdfManager.rootDir, false)
            } catch (e: Exception) {
            }
        }
    }

    suspend fun deletePdfBean(pdfBean: PdfDocument) {
        withContext(Dispatchers.IO) {
            try {
                // lastSaveTime carries the row id, set by the loaders above, which lets this
                // entity match the stored row.
                AppDatabase.INSTANCE.signatureDao().delete(
                    FileSysConfigEntity(
                        pdfBean.lastSaveTime, pdfBean.configPath
                    )
                )
                deleteRecursively(pdfBean.dirPath, true)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Same effect as deletePictureFile, except exceptions are swallowed here.
     */
    suspend fun deletePuctureBean(picturePath: String) {
        withContext(Dispatchers.IO) {
            try {
                val file = File(picturePath)
                if (file.exists()) {
                    file.delete()
                }
            } catch (e: Exception) {
            }
        }
    }

    suspend fun deletePictureFile(pictureName: String) {
        withContext(Dispatchers.IO) {
            File(pictureName).run {
                if (this.exists())
                    delete()
            }
        }
    }
}

// The document's page path lists (the Kotlin form of PdfDataHelperKt.java, whose facade class these
// compile to).

fun PdfDocument.cropPathStrings(): CopyOnWriteArrayList<String> = cropPaths.mapTo(CopyOnWriteArrayList()) { it.path }

fun PdfDocument.sourcePathStrings(): CopyOnWriteArrayList<String> = sourcePaths.mapTo(CopyOnWriteArrayList()) { it.path }

/**
 * When the cache list is out of step with the sources, it is reset to the very same OcrItem
 * objects held in sourcePaths.
 */
fun PdfDocument.cachePathStrings(): CopyOnWriteArrayList<String> {
    // For example, three sources and two cache entries: the cache is cleared and refilled with the
    // three source items.
    if (sourcePaths.size != cropCachePaths.size) {
        cropCachePaths.clear()
        cropCachePaths.addAll(sourcePaths)
    }
    return cropCachePaths.mapTo(CopyOnWriteArrayList()) { it.path }
}

/**
 * The picture is located by its crop path, and the same index is then removed from the source,
 * cache, crop and filter lists, their files deleted on IO. An unknown path changes nothing.
 */
fun PdfDocument.deleteFinalPicture(finalPath: String) {
    // The crop list is the only lookup key; duplicate crop paths resolve to the first match.
    val index = cropPaths.map { it.path }.indexOf(finalPath)
    if (index == -1) return
    // The filter-name list is trimmed first so it stays index-aligned with the page lists.
    syncFilterNames().removeAt(index)
    // A source list shorter than index + 1 throws here, after the filter entry is already gone.
    val removed = arrayListOf(sourcePaths.removeAt(index).path)
    // The cache page goes too when the cache list was in step with the sources before the removal.
    if (cropCachePaths.size == sourcePaths.size + 1) {
        removed.add(cropCachePaths.removeAt(index).path)
    }
    // Example: four pages with four cache entries; after the source removal, sources has three and
    // cache has four, so the cache entry at the same index is removed as well.
    removed.add(cropPaths.removeAt(index).path)
    // File deletion runs detached on GlobalScope, so this function returns with the lists updated
    // before the files are removed.
    GlobalScope.launchWithCatch(Dispatchers.IO) {
        removed.forEach { PdfDataHelper.deletePictureFile(it) }
    }
}
