package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.obmeren.db.DocDatabase
import com.zalratec.pdf.function.history.cleanUp2
import com.zalratec.pdf.function.history.renameUnlessTaken
import com.zalratec.pdf.function.history.toggleStarred
import kotlinx.coroutines.launch
import pdf.document.scanner.pro.R

/**
 * The exported-files list (rows of pdf_bean_table) of HistoryFragment, and its star, rename and
 * clean-up actions.
 */
class HistoryDataModel2(app: Application) : AndroidViewModel(app) {
    /**
     * Every row, newest first, read again whenever pdf_bean_table changes. The read suspends rather
     * than blocking a thread of Room's query pool, which the read itself needs.
     */
    @JvmField
    val documents: LiveData<List<ExportResult>> = DocDatabase.INSTANCE.invalidationTracker
        .createLiveData(arrayOf("pdf_bean_table"), false) { }
        .switchMap { liveData { emit(DocDatabase.INSTANCE.pdfDao().getAll()) } }

    /**
     * The rows the list shows, handed to the fragment by refresh.
     */
    @JvmField
    val fragmentEvents = MutableLiveData<MutableList<ListItem<*>>>()

    @JvmField
    var items: MutableList<ListItem<*>> = ArrayList()

    /**
     * With no rows the list shows the empty state.
     */
    fun refresh() {
        val list: MutableList<ListItem<*>> = ArrayList(items)
        if (list.isEmpty()) {
            list.add(ListItem(R.layout.history_list_item_empty_reader, null))
        }
        fragmentEvents.value = list
    }

    fun save(list: MutableList<ListItem<*>>) {
        items = list
        refresh()
    }

    fun star(bean: ExportResult) {
        viewModelScope.launch { toggleStarred(bean) }
    }

    fun rename(bean: ExportResult, fileName: String) {
        viewModelScope.launch { renameUnlessTaken(bean, fileName) }
    }

    fun cleanUp(selection: List<ListItem<*>>) {
        viewModelScope.launch(CrashReporter.getErrorHandler()) { cleanUp2(selection) }
    }
}
