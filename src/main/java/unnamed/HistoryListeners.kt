package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.obmeren.pdf.function.folder.FolderHolder
import com.obmeren.pdf.function.folder.FolderIndicator
import com.obmeren.pdf.ui.CaptureFragment
import com.obmeren.pdf.ui.showFragment

/**
 * Puts the model's list rows into the list (kind 3): the empty state and the delete icon follow
 * whether the folder has any rows, and the second title shows the current folder node.
 */
class HistoryStateObserver(private val fragment: HistoryFragment2, private val kind: Int) : Observer<MutableList<HistoryItem>> {
    override fun onChanged(value: MutableList<HistoryItem>) {
        val f = fragment
        // Editable flag is true when there are no records, which drives the empty state below.
        f.isEditable = f.historyDataModel.formatList.size <= 0
        // With no records the delete icon is hidden and the title anchors to the settings icon;
        // otherwise it anchors to the delete icon.
        val layerId: Int = if (f.isEditable) {
            f.setEmptyStatusVisible(true)
            f.deleteIcon.visibility = View.GONE
            f.settingsIcon.id
        } else {
            f.setEmptyStatusVisible(false)
            f.deleteIcon.visibility = View.VISIBLE
            f.deleteIcon.id
        }
        val layoutParams = f.title2.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.endToStart = layerId
        // Reassigning layoutParams is what makes the constraint change take effect.
        f.title2.layoutParams = layoutParams
        @Suppress("UNCHECKED_CAST")
        f.historyAdapter.items = value as MutableList<ValueWrapper<*>>
        f.historyAdapter.notifyDataSetChanged()
        // Title shows the current folder node's text, or nothing when there is no current node.
        f.title2.text = f.folderIndicator.curNode?.text
    }
}

/**
 * "sldfje_xnnue": a document was saved, renamed or changed elsewhere; the folder shown is loaded
 * again.
 */
class FragmentEventObserver(private val fragment: HistoryFragment2, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // The emitted value is ignored.
        fragment.historyDataModel.updateData(fragment.historyDataModel.currentFs)
    }
}

/**
 * What a document's detail page posts to add pages. Kind 0, "ssdke_xnnue": "popBackStack" ("take
 * another photo", as the detail page closes) brings the capture screen up: the list closes too when
 * the capture screen is under it, otherwise the capture screen opens over it as the scan button
 * opens it. Kind 1, "sytcqeqw": the document's capture mode, which the capture screen and the edit
 * page go on in; a capture screen already there shows its tab. Each value is read once, so a list
 * shown later does not act on it again.
 */
class HistoryEventObserver(private val fragment: HistoryFragment2, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val activity = fragment.activity ?: return
        val fm = activity.supportFragmentManager
        val capture = fm.findFragmentByTag(CaptureFragment::class.java.name) as? CaptureFragment
        if (kind == 1) {
            val mode = value as? Int ?: return
            AnalyticsTracker.Instances.flagStore.getLiveData("sytcqeqw").value = null
            CaptureFragment.captureMode = mode
            if (capture?.view != null) {
                capture.stableTabView.setInitTab(mode)
                capture.onTabSelected(mode)
            }
            return
        }
        if (value != "popBackStack") return
        AnalyticsTracker.Instances.flagStore.getLiveData("ssdke_xnnue").value = null
        if (capture == null) {
            activity.showFragment(CaptureFragment::class.java, bundleOf("back_fragment_tag" to HistoryFragment2::class.java.name), true)
        } else if (fm.backStackEntryCount > 0 && !fm.isStateSaved) {
            // Popping after the state is saved would throw, so it is skipped then.
            fm.popBackStack()
        }
    }
}

/**
 * "sdjgkewjglwelgwelkefwg" ("updateCrown" from settings): observed only to keep the event
 * active; the crown and badge are refreshed in onResume.
 */
class SimpleEventObserver : Observer<Any?> {
    override fun onChanged(value: Any?) {}
}

/**
 * "jmoivnei_snsiqbbv": true once a folder was created elsewhere, so the create-folder entrance is
 * hidden.
 */
class IndexedEventObserver(private val fragment: HistoryFragment2, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value == true) {
            fragment.hideCreateFoldersEntrance()
        }
    }
}

/**
 * A tap on a breadcrumb node. Kind 0 is set on each node row by FolderIndicator and hands the
 * node and its position to the indicator's node click listener; the fragment form is that
 * listener and opens the node's folder.
 */
class NodeClickListener : View.OnClickListener, Function2<FolderIndicator.Node, Int, Unit> {
    private val indicator: FolderIndicator?
    private val adapter: FolderIndicator.NodeAdapter?
    private val holder: FolderIndicator.ViewHolder?
    private val fragment: HistoryFragment2?

    constructor(kind: Int, indicator: FolderIndicator, adapter: FolderIndicator.NodeAdapter, holder: FolderIndicator.ViewHolder) {
        this.indicator = indicator
        this.adapter = adapter
        this.holder = holder
        this.fragment = null
    }

    constructor(fragment: HistoryFragment2) {
        this.indicator = null
        this.adapter = null
        this.holder = null
        this.fragment = fragment
    }

    override fun onClick(v: View?) {
        val position = holder?.adapterPosition ?: return
        // A row being removed has no position; the tap is dropped.
        val node = adapter?.nodes?.getOrNull(position) as? FolderIndicator.Node ?: return
        indicator?.onNodeClickListener?.invoke(node, position)
    }

    override fun invoke(node: FolderIndicator.Node, position: Int) {
        if (node is FolderHolder.FolderNodeHolder) {
            fragment?.historyDataModel?.jumpDir(node.fs)
        }
    }
}
