package com.obmeren.pdf.function.pdf.filesys

import kotlinx.coroutines.Dispatchers
import com.obmeren.pdf.function.pdf.AppDatabase
import com.obmeren.pdf.function.pdf.PdfDataHelper
import com.obmeren.pdf.function.pdf.converter.FileSysStatus
import com.obmeren.pdf.function.pdf.converter.FileSysType
import kotlinx.coroutines.withContext
import unnamed.FileSysEntry

suspend fun FileSysEntry.delete() = withContext(Dispatchers.IO) {
    val dao = AppDatabase.INSTANCE.fileSysDao()
    if (isFile()) {
        dao.remove(this@delete)
        // For files, length is the id of the stored config.
        PdfDataHelper.deleteConfigBeanById(length)
    } else {
        val files = dao.listByParent(fullPath())
        // Configs of files anywhere under the folder are deleted before the folder entry itself.
        files.filter { it.isFile() }.forEach {
            PdfDataHelper.deleteConfigBeanById(it.length)
        }
        dao.delete(this@delete)
    }
}

fun FileSysEntry.fullPath(): String {
    if (isFile()) {
        // Files have no path of their own; callers should check isFile first, since "null" is
        // returned.
        return "null"
    }
    var dst = parentPath
    // Root is named "/", so no separator is added before it.
    if (name != "/" && !dst.endsWith("/")) {
        dst += "/"
    }
    dst += name
    return dst
}

/**
 * 从from 移动到 to
 */
fun FileSysEntry.canMoveTo(dstFs: FileSysEntry): Boolean {
    val from = this@canMoveTo
    if (from.type == FileSysType.FILE) {
        return true
    }
    // The trailing "/" stops "/ab" from counting as inside "/a" while still blocking "/a" itself
    // and its subfolders.
    return !("${dstFs.fullPath()}/".startsWith("${from.fullPath()}/"))
}

fun FileSysEntry.canCopyTo(dstFs: FileSysEntry): Boolean {
    val from = this@canCopyTo
    if (!from.isFile() && "${dstFs.fullPath()}/".startsWith("${from.fullPath()}/")) {
        return false
    }
    // Copying into the folder the entry already sits in is refused.
    if (dstFs.fullPath() == from.parentPath) {
        return false
    }
    return true
}

fun FileSysEntry.isFile(): Boolean {
    val from = this@isFile
    return from.type == FileSysType.FILE
}

/**
 * An entry is hidden from the list while its status is anything but NORMAL.
 */
fun isHidden(fs: FileSysEntry): Boolean = fs.status != FileSysStatus.NORMAL
