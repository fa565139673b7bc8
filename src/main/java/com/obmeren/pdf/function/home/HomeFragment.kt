/*
 * Implements the home screen: a list of four tool entries, a settings button, an embedded history
 * fragment, and the opening of a file handed in through the host activity's intent. onViewCreated
 * wires the views, adds the child fragment once, observes a shared flag that sends the user home,
 * and then calls handleIncomingFile. handleIncomingFile is called again after any permission
 * result. It removes the path from the intent before any work, so a file is handled at most once.
 * The copy to the temp folder, the reader launch and the database record run in one coroutine, in
 * that order.
 */
package com.obmeren.pdf.function.home

import kotlinx.coroutines.Dispatchers
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalratec.pdf.function.read.ReadingFragment
import com.obmeren.db.DocDatabase
import com.obmeren.pdf.function.PdfOperationHelper
import com.obmeren.pdf.ui.FragmentNavigator
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.obmeren.pdf.ui.BaseFragment
import com.zalratec.pdf.function.history.HistoryFragment as ContainerFragment
import unnamed.CrashReporter
import unnamed.DelayedTask
import unnamed.EntranceAdapter
import unnamed.EntranceItem
import unnamed.EventBus
import unnamed.ExportResult
import unnamed.FileIoUtil
import unnamed.FragmentExtensions
import unnamed.HomeNavigation
import unnamed.ItemSpacingDecoration
import unnamed.OpenFileFragment
import unnamed.RecentViewState
import unnamed.ResourceUtils
import unnamed.SettingsFragment
import unnamed.ToastEvent
import unnamed.AnalyticsTracker

class HomeFragment : BaseFragment(), android.view.View.OnClickListener {
    lateinit var btnSettings: View
    lateinit var entranceList: RecyclerView
    val viewModel by lazy { RecentViewState() }
    /**
     * Inside apply, arguments is the new child fragment's own bundle: an existing one is kept,
     * otherwise a fresh one is made, and the flag is added. The same instance is reused each time
     * the view is rebuilt.
     */
    val containerFragment = ContainerFragment().apply {
        arguments = (arguments ?: Bundle()).apply {
            putBoolean("fpk_nfs_dkkef", true)
        }
    }

    override fun onClick(v: android.view.View?) {
        if (v == null) return
        if (v == btnSettings) {
            // The tap does nothing unless the host activity implements FragmentNavigator.
            val pageNav = activity as? FragmentNavigator ?: return
            pageNav.navigate(SettingsFragment(), null, true)
        }
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        return inflater.inflate(pdf.document.scanner.pro.R.layout.fragment_home, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter, which was built with this fragment, from the dying list;
        // onViewCreated sets a new list and adapter for the next view.
        entranceList.adapter = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs whether or not permission was granted, so a file still held in the intent is tried
        // again.
        handleIncomingFile()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = this.viewModel
        // Clears pending and fires the onReady callback, if one is set, before any view is wired.
        model.pending = false
        model.onReady?.onAction()
        this.btnSettings = view.findViewById(pdf.document.scanner.pro.R.id.btn_settings)
        this.entranceList = view.findViewById(pdf.document.scanner.pro.R.id.entrance_list)
        this.btnSettings.setOnClickListener(this)
        this.entranceList.addItemDecoration(ItemSpacingDecoration())
        this.entranceList.layoutManager = LinearLayoutManager(this.entranceList.context)
        val entranceAdapter = EntranceAdapter(this)
        // Entries carry ids 0 to 3 in display order; only the scan entry passes the extra true
        // argument.
        val items = java.util.Arrays.asList(
            EntranceItem(0, pdf.document.scanner.pro.R.drawable.icon_tool_open, pdf.document.scanner.pro.R.string.home_entrance_open_file),
            EntranceItem(1, pdf.document.scanner.pro.R.drawable.icon_tool_scan, pdf.document.scanner.pro.R.string.home_entrance_aiscan, true),
            EntranceItem(2, pdf.document.scanner.pro.R.drawable.icon_tool_comment, pdf.document.scanner.pro.R.string.home_entrance_comment),
            EntranceItem(3, pdf.document.scanner.pro.R.drawable.icon_tool_export, pdf.document.scanner.pro.R.string.home_entrance_export_pdf)
        )
        entranceAdapter.setItems(items)
        this.entranceList.adapter = entranceAdapter
        // After recreation the child manager may have restored the fragment already, and this
        // check stops a second copy from being added; commitAllowingStateLoss lets the add go
        // through even after state was saved.
        if (childFragmentManager.findFragmentById(pdf.document.scanner.pro.R.id.fragment_container) == null) {
            childFragmentManager.beginTransaction().add(pdf.document.scanner.pro.R.id.fragment_container, this.containerFragment, null).commitAllowingStateLoss()
        }
        // The reader posts this signal when it is left with back.
        AnalyticsTracker.Instances.flagStore.getLiveData("JKKGWELKDFJWK").observe(getViewLifecycleOwner(), Observer { action ->
            if (action == "back_to_home_fragment") {
                // The observer is bound to the view lifecycle, and a detached fragment skips
                // navigation.
                val activity = activity ?: return@Observer
                HomeNavigation.Navigator().navigateHome(activity)
            }
        })
        handleIncomingFile()
    }

    fun handleIncomingFile() {
        val activity = activity ?: return
        val intent = activity.intent ?: return
        val uri = intent.getData()
        val extras = intent.getExtras()
        // The extras path wins over the intent data path; with no extras and data path
        // /a/Report.PDF, input is that path.
        var input = extras?.getString("scanner_file_path") ?: uri?.path
        if (input.isNullOrEmpty()) return
        // The intent is cleared before validation, so a rejected file is also consumed and is not
        // retried.
        intent.setData(null)
        intent.removeExtra("scanner_file_path")
        intent.removeExtra("scanner_file_name")
        val srcFile = java.io.File(input)
        var fileName = extras?.getString("scanner_file_name") ?: srcFile.nameWithoutExtension
        // fileName becomes part of the destination path, so an empty name, or one like a/b, ends
        // silently.
        if (fileName.isEmpty() || fileName.contains(java.io.File.separatorChar)) return
        // Takes the text after the last dot, compared lowercased: Report.PDF gives PDF and is
        // accepted, while notes, with no dot, gives an empty string and shows the toast.
        val ext = srcFile.getName().substringAfterLast(".", "")
        val supportedExtensions = arrayOf("pdf", "docx", "txt")
        if (ext.lowercase() !in supportedExtensions) {
            val tip = ResourceUtils.getString(pdf.document.scanner.pro.R.string.open_file_fragment_not_support_open_tip)
            EventBus.dispatch(DelayedTask(0L, ToastEvent(0, activity, tip, false)))
            return
        }

        // Copy the shared file into the temp folder and record it in the document database
        lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            CrashReporter.report(throwable)
        }) {
            // The original extension case is kept, so Report and PDF give Report.PDF; sharing the
            // same name again maps to the same path.
            val dest = java.io.File(OpenFileFragment.tempDirPath, "$fileName.$ext").getAbsolutePath()
            // When the path came from extras there is no data URI, so one is built for the source
            // file.
            val sourceUri = uri ?: PdfOperationHelper.getUriForFile(activity, srcFile)
            FileIoUtil.copyUriToFile(activity, sourceUri, dest)
            val destFile = java.io.File(dest)
            // If the copy produced no file, neither the reader nor the database is touched.
            if (!destFile.exists()) {
                return@launch
            }
            // Navigation must run on the main thread; the database work after it resumes on IO
            // once the reader is opened.
            withContext(Dispatchers.Main) {
                FragmentExtensions.launchPdfFlow(this@HomeFragment, ReadingFragment.newInstance(dest, 0))
            }
            val model = ExportResult()
            model.lastModifyTime = destFile.lastModified()
            model.filePath = dest
            model.originalName = fileName
            model.secondName = fileName
            model.fileSize = destFile.length()
            // Rows are keyed by destination path; only a new path gets a cover generated before
            // saving.
            val findByPath = DocDatabase.INSTANCE.pdfDao().getByPath(dest) ?: run {
                PdfOperationHelper.genCover2Save(model)
                // A new file gets a new row.
                DocDatabase.INSTANCE.pdfDao().save(model)
                return@launch
            }
            // An existing row only has its time set to now rather than the file's modified time;
            // its other fields stay as stored.
            findByPath.lastModifyTime = System.currentTimeMillis()
            DocDatabase.INSTANCE.pdfDao().update(findByPath)
        }
    }
}
