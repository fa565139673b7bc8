package com.obmeren.pdf.function.history

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obmeren.pdf.function.pdf.AppDatabase
import com.obmeren.pdf.function.pdf.PdfDataHelper
import com.obmeren.pdf.function.pdf.converter.FileSysType
import com.obmeren.pdf.function.pdf.filesys.canCopyTo
import com.obmeren.pdf.function.pdf.filesys.canMoveTo
import com.obmeren.pdf.function.pdf.filesys.delete
import com.obmeren.pdf.function.pdf.filesys.fullPath
import com.obmeren.pdf.function.pdf.filesys.isFile
import com.obmeren.pdf.utils.launchWithCatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.document.scanner.pro.R
import unnamed.FileSysEntry
import unnamed.HistoryItem
import unnamed.NameEntry

/**
 * Holds browsing position, clipboard and conflict state for the history screen; the lists are
 * shared across coroutines and are not synchronized.
 */
class HistoryDataModel(app: Application) : AndroidViewModel(app) {

    val listData = MutableLiveData<MutableList<HistoryItem>>()
    val resultList = MutableLiveData<List<HistoryItem>>()
    val fileSysLiveData = MutableLiveData<List<FileSysEntry>>()

    val isLoading = MutableLiveData<Boolean>()
    val clipOperateValid = MutableLiveData<Boolean>()
    var formatList: List<FileSysEntry> = mutableListOf()
    var searchFormatList: MutableList<FileSysEntry> = mutableListOf()
    internal val fileSysDao = AppDatabase.INSTANCE.fileSysDao()
    internal val clipList = ArrayList<FileSysEntry>()
    internal val conflictList = ArrayList<FileSysEntry>()
    internal val renameList = ArrayList<NameEntry>()
    internal val replaceList = ArrayList<FileSysEntry>()
    val tempList = ArrayList<FileSysEntry>()
    val notifyList = ArrayList<FileSysEntry>()
    var clipOperateType = ClipOperateType.COPY
    var currentFs = FileSysEntry.ROOT

    private fun queryChildren(folderName: String): ArrayList<NameEntry> {
        val children = fileSysDao.search(folderName, currentFs.fullPath())
        return children.mapTo(ArrayList()) { NameEntry(it.size, it.name, it.type) }
    }

    /**
     * The original id/name pairs are captured before any rename so the source entries can get
     * their names back after the renamed copies are placed.
     */
    suspend fun doRenameCopyConflict() {
        val children = conflictList.map { it.size to it.name }

        // conflict > rename&move
        clipList.removeAll(conflictList)
        conflictList.forEach {
            val item = it.name
            // renameList keeps growing through the loop, so a later item in the same batch also
            // avoids names chosen for earlier ones.
            val newestName = ifNameConflict(renameList, it.type, item)
            renameList.add(
                NameEntry(
                    it.size, newestName, it.type
                )
            )
            fileSysDao.renameTo(it, newestName)
        }
        clipList.addAll(conflictList)
        clipList.forEach {
            // Each clipped entry, renamed or not, is placed under currentFs.
            fileSysDao.copyTo(it, currentFs)
        }
        conflictList.clear()

        // Entries deleted in the meantime are skipped instead of failing the restore.
        children.forEach {
            val sys: FileSysEntry = fileSysDao.getById(it.first) ?: return@forEach
            fileSysDao.renameTo(sys, it.second)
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
                    it.size, newestName, it.type
                )
            )
            fileSysDao.renameTo(it, newestName)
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
            val fileSys: FileSysEntry = fileSysDao.findByPathAndName(it.name, currentFs.fullPath())
                ?: return@forEach
            // A child of currentFs with the same name is replaced. Names with no such child are
            // skipped.
            fileSys.delete()
        }
        replaceList.clear()
    }

    private fun buildItems(data: ArrayList<FileSysEntry>): ArrayList<HistoryItem> {
        // The list is sorted in place and then emptied, so callers pass a copy, as getFormatDatas
        // and getSearchFormatDatas do.
        // Newest first, the order the folder query gives its rows (create_time DESC).
        if (data.size > 1) data.sortWith { a, b -> b.timestamp.compareTo(a.timestamp) }
        val items = data.map {
            return@map if (it.isFile()) HistoryItem(R.layout.history_list_item_file, it, it.size, true, 0)
            else HistoryItem(
                R.layout.history_list_item_folder,
                it,
                it.size,
                // a folder stays enabled only when every clipped item passes both checks against it
                clipList.all { c -> c.canMoveTo(it) && c.canCopyTo(it) },
                0
            )
        }
        data.clear()
        return ArrayList(items)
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

    suspend fun updateFileName(item: FileSysEntry, s: String) {
        withContext(Dispatchers.IO) {
            // A name a sibling of the same type already has gets a numeric suffix, as a new
            // folder's does, so two folders never share a path.
            val realName = ifNameConflict(queryChildren(s), item.type, s)
            fileSysDao.renameTo(item, realName)
        }
        updateData(currentFs)
    }


    fun collectParents(fs: FileSysEntry) {
        val parent = fileSysDao.findParent(fs) ?: return
        // Recursing before adding puts the topmost ancestor first, so notifyList runs from root to
        // parent.
        collectParents(parent)
        notifyList.add(parent)
    }

    companion object {
        const val operateFlag = 0
    }

    fun updateSearchData(input: String) {
        viewModelScope.launchWithCatch(IO, {

        }, {
            // An empty key clears the results rather than listing the whole folder.
            if (input.isEmpty()) {
                searchFormatList.clear()
            } else {
                searchFormatList = fileSysDao.search(input, currentFs.fullPath())
                // Documents get their config loaded, as in updateData, for the file rows to show.
                searchFormatList.forEach {
                    if (it.isFile()) it.owner = PdfDataHelper.getOneConfigBeanById(it.length)
                }
            }
            // The results are published in both cases.
            getSearchFormatDatas()
        })
    }

    fun searchClearup() {
        viewModelScope.launch {
            searchFormatList.clear()
            getSearchFormatDatas()
        }
    }

    fun clearup(data: List<HistoryItem>?) {
        viewModelScope.launchWithCatch(IO, {

        }, {
            // A null list (select all) deletes every child of the current folder, not the folder
            // itself. A folder takes what is inside it along.
            val deleteList = data?.map { it.value } ?: fileSysDao.listChildren(currentFs)
            formatList = formatList - deleteList.toSet()
            for (item in deleteList) {
                item.delete()
            }
            updateData(currentFs)
        })
    }

    fun createChild(
        curFs: FileSysEntry, folderName: String, type: FileSysType
    ) {
        // The name is checked against existing children of the same type, so a duplicate folder
        // name gets a numeric suffix.
        viewModelScope.launch(IO) {
            val tagList = queryChildren(folderName)
            val item = ifNameConflict(tagList, type, folderName)
            val folder = FileSysEntry.Factory.createChild(curFs, item, type)
            folder.timestamp = System.currentTimeMillis()
            insert(folder)
        }
    }

    fun jumpDir(selectedFs: FileSysEntry) {
        // currentFs is set synchronously, so anything queued afterwards already sees the new
        // folder.
        currentFs = selectedFs
        viewModelScope.launch {
            checkOperateValid()
            updateData(currentFs)
        }
    }

    fun setClipData(selectedChildren: List<HistoryItem>, type: ClipOperateType) {
        // A new selection replaces the previous clipboard instead of adding to it.
        clipList.clear()
        clipList.addAll(selectedChildren.map { it.value as FileSysEntry })
        clipOperateType = type
    }

    fun updateData(fileSys: FileSysEntry) {
        viewModelScope.launchWithCatch(IO, {
            //doing nothing.
        }, {
            val path = synchronized(notifyList) {
                notifyList.clear()
                collectParents(fileSys)
                // The opened folder itself is added last, after its ancestors.
                notifyList.add(fileSys)
                ArrayList(notifyList)
            }
            notifyNode(path)
            val data = ArrayList<FileSysEntry>()
            fileSysDao.listChildren(fileSys).onEach {
                if (it.isFile()) {
                    // length holds the id of the document's config row; a row whose config file
                    // is gone comes back null and the entry is skipped. Type 0 is read as a
                    // PdfConfig, every other type as an ImageItem.
                    it.owner = PdfDataHelper.getOneConfigBeanById(it.length) ?: return@onEach
                } else {
                    val total = fileSysDao.countByParent(
                        it.fullPath()
                    )
                    // For a folder, state holds the count of entries under its path, which the
                    // folder row shows.
                    it.state = total
                }
                data.add(it)
            }
            formatList = data
            getFormatDatas()
        })
    }

    private suspend fun checkOperateValid() {
        withContext(IO) {
            val data = clipOperateValid
            // An empty clip list would make all() return true, so it is reported invalid first.
            if (clipList.isEmpty()) {
                data.postValue(false)
                return@withContext
            }
            when (clipOperateType) {
                ClipOperateType.MOVE -> data.postValue(clipList.all { it.canMoveTo(currentFs) })
                ClipOperateType.COPY -> data.postValue(clipList.all { it.canCopyTo(currentFs) })
            }
        }
    }

    private suspend fun notifyNode(list: List<FileSysEntry>) {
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

    private fun insert(item: FileSysEntry) {
        viewModelScope.launch {
            withContext(IO) {
                fileSysDao.insert(item)
            }
            // The folder shown is refreshed once the insert has finished.
            updateData(currentFs)
        }
    }
}
