package com.obmeren.pdf.function.history

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.absbase.utils.FileUtils
import com.obmeren.pdf.function.pdf.AppDatabase
import com.obmeren.pdf.function.pdf.converter.FileSysType
import com.obmeren.pdf.function.pdf.filesys.getAbsolutePath
import com.obmeren.pdf.function.pdf.filesys.isFile
import com.obmeren.pdf.function.pdf.filesys.isParent
import com.obmeren.pdf.function.pdf.filesys.isSame
import com.obmeren.pdf.function.pdf.filesys.replace
import com.obmeren.pdf.utils.launchOn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.document.scanner.pro.R
import unnamed.FileItem
import unnamed.FolderInfo
import unnamed.HistoryItem
import unnamed.ItemData
import unnamed.NameEntry
import unnamed.PdfDocumentFile
import java.io.File

/**
 * Holds browsing position, clipboard and conflict state for the history screen; the lists are
 * shared across coroutines and are not synchronized.
 */
class HistoryDataModel(app: Application) : AndroidViewModel(app) {

    val listData = MutableLiveData<MutableList<HistoryItem<*>>>()
    val resultList = MutableLiveData<List<HistoryItem<*>>>()
    val fileSysLiveData = MutableLiveData<List<ItemData>>()

    val isLoading = MutableLiveData<Boolean>()
    var formatList: List<ItemData> = mutableListOf()
    var searchFormatList: MutableList<ItemData> = mutableListOf()
    private val fileSysDao = AppDatabase.INSTANCE.fileSysDao()
    private val clipList = ArrayList<ItemData>()
    private val conflictList = ArrayList<ItemData>()
    private val renameList = ArrayList<NameEntry>()
    private val replaceList = ArrayList<ItemData>()
    val tempList = ArrayList<ItemData>()
    val notifyList = ArrayList<ItemData>()
    var clipOperateType = ClipOperateType.COPY
    var currentFs = ItemData.ROOT

    private fun queryChildren(folderName: String): ArrayList<NameEntry> {
        val children = fileSysDao.list(folderName, currentFs.getAbsolutePath())
        return children.mapTo(ArrayList()) { NameEntry(it.id, it.name, it.type) }
    }

    /**
     * The original id/name pairs are captured before any rename so the source entries can get
     * their names back after the renamed copies are placed.
     */
    suspend fun doRenameCopyConflict() {
        val children = conflictList.map { it.id to it.name }

        // conflict > rename&move
        clipList.removeAll(conflictList)
        conflictList.forEach {
            val item = it.name
            // renameList keeps growing through the loop, so a later item in the same batch also
            // avoids names chosen for earlier ones.
            val newestName = ifNameConflict(renameList, it.type, item)
            renameList.add(
                NameEntry(
                    it.id, newestName, it.type
                )
            )
            fileSysDao.update(it, newestName)
        }
        clipList.addAll(conflictList)
        clipList.forEach {
            // Each clipped entry, renamed or not, is placed under currentFs.
            fileSysDao.jump(it, currentFs)
        }
        conflictList.clear()

        // Entries deleted in the meantime are skipped instead of failing the restore.
        children.forEach {
            val sys = fileSysDao.getById(it.first) ?: return@forEach
            fileSysDao.update(sys, it.second)
        }
    }

    /**
     * Unlike the copy variant, the new names stay, because the moved entries are the originals.
     */
    suspend fun doRenameMoveConflict() {
        // conflict > rename&move
        clipList.removeAll(conflictList)
        conflictList.forEach {
            val item = it.name

            val newestName = ifNameConflict(renameList, it.type, item)
            renameList.add(
                NameEntry(
                    it.id, newestName, it.type
                )
            )
            fileSysDao.update(it, newestName)
        }
        clipList.addAll(conflictList)
        conflictList.clear()
    }

    private suspend fun ifNameConflict(
        list: ArrayList<NameEntry>, type: FileSysType, item: String
    ): String = withContext(Dispatchers.IO) {
        // No real entry is expected to have id -1, so in practice every entry in the list takes
        // part in the check.
        val excludeId = -1L
        var newestName = item
        var index = 1
        // appends an increasing index until no entry of the same type uses the name
        while (list.any { it.id != excludeId && it.type == type && it.name == newestName }) {
            newestName = "$item($index)"
            index++
        }
        newestName
    }

    suspend fun doReplaceConflict() {
        replaceList.forEach {
            val fileSys: ItemData = fileSysDao.findChild(it.name, currentFs.getAbsolutePath())
                ?: return@forEach
            // A child of currentFs with the same name is replaced. Names with no such child are
            // skipped.
            fileSys.replace()
        }
        replaceList.clear()
    }

    private fun buildItems(data: ArrayList<ItemData>): ArrayList<HistoryItem<*>> {
        // The list is sorted in place and then emptied, so callers pass a copy, as getFormatDatas
        // and getSearchFormatDatas do.
        if (data.size > 1) data.sortWith { a, b -> a.compareTo(b) }
        val items = data.map {
            return@map if (it.isFile) FileItem(R.layout.history_list_item_file, it, it.id)
            else FileItem(
                R.layout.history_list_item_folder,
                it,
                it.id,
                // a folder stays enabled only when every clipped item passes both checks against it
                clipList.all { c -> c.isSame(it) && c.isParent(it) }
            )
        }
        data.clear()
        return items as ArrayList<HistoryItem<*>>
    }

    override fun onCleared() {
        super.onCleared()
        listData.value?.clear()
    }


    fun clearAll() {
        clipList.clear()
        conflictList.clear()
        replaceList.clear()
        tempList.clear()
    }

    suspend fun updateFileName(item: ItemData, s: String) {
        withContext(Dispatchers.IO) {
            fileSysDao.rename(item, s)
        }
    }


    fun collectParents(fs: ItemData) {
        val parent = fileSysDao.getParent(fs) ?: return
        // Recursing before adding puts the topmost ancestor first, so notifyList runs from root to
        // parent.
        collectParents(parent)
        notifyList.add(parent)
    }

    companion object {
        const val operateFlag = 0
    }

    fun updateSearchData(input: String) {
        viewModelScope.launchOn(IO, {

        }, {
            searchFormatList = fileSysDao.search(input, currentFs)
        })
    }

    fun searchClearup() {
        viewModelScope.launch {
            searchFormatList.clear()
            getSearchFormatDatas()
        }
    }

    fun clearup(data: List<HistoryItem<*>>) {
        viewModelScope.launchOn(IO, {

        }, {

        })
    }

    fun createChild(
        curFs: ItemData, folderName: String, type: FileSysType
    ) {
        // The name is checked against existing children of the same type, so a duplicate folder
        // name gets a numeric suffix.
        viewModelScope.launch(IO) {
            val tagList = queryChildren(folderName)
            val item = ifNameConflict(tagList, type, folderName)
            val folder = ItemData.create(curFs, item, type)
            folder.time = System.currentTimeMillis()
            insert(folder)
        }
    }

    fun jumpDir(selectedFs: ItemData) {
        // currentFs is set synchronously, so anything queued afterwards already sees the new
        // folder.
        currentFs = selectedFs
        viewModelScope.launch {
            checkOperateValid()
            updateData(currentFs)
        }
    }

    fun setClipData(selectedChildren: List<FileItem>, type: ClipOperateType) {
        // A new selection replaces the previous clipboard instead of adding to it.
        clipList.clear()
        clipList.addAll(selectedChildren.map { it.item as ItemData })
        clipOperateType = type
    }

    fun updateData(fileSys: ItemData) {
        viewModelScope.launchOn(IO, {
            //doing nothing.
        }, {
            notifyList.clear()
            collectParents(fileSys)
            // The opened folder itself is added last, after its ancestors.
            notifyList.add(fileSys)
            notifyNode(notifyList)
            val data = ArrayList<ItemData>()
            fileSysDao.children(fileSys).onEach {
                if (it.isFile) {
                    val pdfDocument =
                        AppDatabase.pdfDocumentDao().byId(it.docId) ?: return@onEach
                    val path = pdfDocument.path
                    if (!FileUtils.exists(path)) {
                        return@onEach
                    }
                    // A missing size is shown as -1.
                    val size = pdfDocument.size ?: -1L
                    val kind = pdfDocument.kind
                    val name = File(path).nameWithoutExtension
                    // Kind 0 gets FolderInfo, and every other kind gets PdfDocumentFile.
                    it.info = when (kind) {
                        0 -> {
                            FolderInfo().apply {
                                this.name = name
                                this.size = size
                                this.kind = kind
                            }
                        }
                        else -> {
                            PdfDocumentFile().apply {
                                this.name = name
                                this.size = size
                                this.kind = kind
                            }
                        }
                    }
                } else {
                    val total = fileSysDao.count(
                        it.getAbsolutePath()
                    )
                    // For a folder, size holds the count of entries under its path, not a byte
                    // size.
                    it.size = total
                }
                data.add(it)
            }
            formatList = data
            getFormatDatas()
        })
    }

    private suspend fun checkOperateValid() {
        withContext(IO) {
        }
    }

    private suspend fun notifyNode(list: List<ItemData>) {
        // setValue must run on the main thread; the other LiveData use postValue from IO.
        withContext(Dispatchers.Main) {
            fileSysLiveData.value = list
        }
    }

    private suspend fun getFormatDatas() {
        withContext(IO) {
            listData.postValue(buildItems(ArrayList(formatList)))
        }
    }

    private suspend fun getSearchFormatDatas() {
        withContext(IO) {
            resultList.postValue(buildItems(ArrayList(searchFormatList)))
        }
    }

    enum class ClipConflictType {
        CONFIRM, REPLACE, CANCEL
    }

    enum class ClipOperateType {
        COPY, MOVE
    }

    private fun insert(item: ItemData) {
        viewModelScope.launch {
            withContext(IO) {
                fileSysDao.insert(item)
            }
        }
    }
}
