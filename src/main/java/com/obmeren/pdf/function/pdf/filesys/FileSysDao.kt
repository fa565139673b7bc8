/*
 * Declares the storage operations for folder and file entries addressed by parent path and name,
 * and builds renaming on top of them. renameTo rewrites the stored paths of entries under a
 * renamed folder, or passes a renamed file's length and new name to PdfDataHelper, then saves
 * everything in one updateAll call.
 */
package com.obmeren.pdf.function.pdf.filesys

import com.obmeren.pdf.function.pdf.PdfDataHelper
import com.obmeren.pdf.function.pdf.converter.FileSysType
import unnamed.FileSysEntry

interface FileSysDao {
    fun insert(fs: FileSysEntry)

    fun insertAll(fs: ArrayList<FileSysEntry>)

    fun countByParent(parentPath: String): Int

    fun remove(fs: FileSysEntry)

    fun delete(fs: FileSysEntry)

    fun exists(name: String, parentPath: String, type: FileSysType): Boolean

    fun getById(id: Long): FileSysEntry

    suspend fun updateName(docId: Long, newName: String)

    fun findByPathAndName(name: String, parentPath: String): FileSysEntry

    fun listChildren(fs: FileSysEntry): ArrayList<FileSysEntry>

    fun listByNameContaining(name: String): ArrayList<FileSysEntry>

    fun listByParent(parentPath: String): ArrayList<FileSysEntry>

    fun findParent(fs: FileSysEntry): FileSysEntry?

    fun search(namePrefix: String, parentPath: String): ArrayList<FileSysEntry>

    suspend fun renameTo(fs: FileSysEntry, name: String) {
        val updates = arrayListOf<FileSysEntry>()
        val dstFs = FileSysEntry(fs.parent, fs.parentPath, name)
        if (fs.isFile()) {
            PdfDataHelper.updateFileName(fs.length, name)
        } else {
            val from = fs
            // This runs before fs.name changes, so from.fullPath() still gives the old path whose
            // prefix is replaced.
            for (entry in listByParent(from.fullPath())) {
                val to = dstFs
                // 修改自身 parent parentPath
                val parentPath = to.fullPath() + entry.parentPath.substring(from.fullPath().length)
                entry.parentPath = parentPath
                entry.parent =
                    parentPath.substring(parentPath.lastIndexOf("/") + 1)
                        .ifEmpty {
                            // An empty last segment, from a path ending in a slash such as /, maps
                            // the parent to the root's name.
                            FileSysEntry.ROOT.name
                        }
                updates.add(entry)
            }
        }
        fs.name = name
        updates.add(fs)
        updateAll(updates)
    }

    fun updateAll(fs: List<FileSysEntry>)

    fun moveTo(fs: FileSysEntry, dstFs: FileSysEntry)

    fun copyTo(fs: FileSysEntry, dstFs: FileSysEntry)
}
