/*
 * Shows one document for reading. It picks a PDF view or a text view from the file's display name,
 * and for PDFs it adds annotation editing, signature stickers and sharing. onCreateView stores the
 * binding, which every later method dereferences with !!. onViewCreated then reads the path, page
 * and mode arguments written by newInstance, wires the FAB and toolbar clicks, and starts the
 * matching loader. For PDFs it creates the EditHelper and links its onStateChanged callback with
 * the sticker view's remove callback, so edit mode, sticker visibility and touch interception
 * change together. Back navigation runs through popBackStack.
 */
package com.zalratec.pdf.function.read

import unnamed.DelayedTask
import unnamed.ToastEvent
import unnamed.EventBus
import unnamed.DeviceUtils
import unnamed.AppContextHolder
import kotlinx.coroutines.Dispatchers
import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obmeren.pdf.ui.addFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.lanredex.pdfsdk.reader.PDocView
import com.getbase.floatingactionbutton.extension.BadgeFab
import com.zalratec.pdf.data.StickerHelper
import com.zalratec.pdf.function.edit.EditHelper
import com.zalratec.pdf.ui.widget.LoadingView
import com.obmeren.pdf.function.sign.SignFragment
import com.obmeren.pdf.ui.BaseFragment
import com.obmeren.pdf.ui.widget.fab.CoverFabLayout
import com.obmeren.pdf.utils.DialogHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import pdf.document.scanner.pro.R
import unnamed.DefaultLinkHandler
import unnamed.DrawListener
import unnamed.AnalyticsLogger
import unnamed.ExitDialog
import com.obmeren.pdf.function.PdfOperationHelper
import unnamed.FileSource
import unnamed.GuideTipDialog
import unnamed.PageChangeListener
import unnamed.AnalyticsTracker
import unnamed.PrefsHelper
import unnamed.ReadingBinding
import unnamed.WordViewModel
import unnamed.ResourceUtils
import unnamed.PdfBookmark
import unnamed.TouchListener
import unnamed.ViewModelUtilsKt
import java.io.File

/**
 * A single onClick serves the two FABs and the three toolbar actions, dispatching on the clicked
 * view's id.
 */
class ReadingFragment : BaseFragment(), View.OnClickListener {

    private lateinit var fabSign: BadgeFab
    /**
     * Only decremented in this file, by the sticker remove callback; the new count drives
     * enableEditing(count <= 0), so removing the last of one sticker gives 0 and passes true.
     */
    internal var stickerCount: Int = 0
    /**
     * Set from the arguments in onViewCreated; the share action returns silently while it is null.
     */
    private var filePath: String? = null
    private lateinit var coverFabLayout: CoverFabLayout
    lateinit var readingVM: WordViewModel
    /**
     * Nullable, but assigned in onCreateView and never cleared here; any access before
     * onCreateView throws through the !! dereferences.
     */
    internal var binding: ReadingBinding? = null
    /**
     * Built on first access; if the fragment has no context or activity at that moment the result
     * is null, and because lazy computes once, that null is kept for every later access.
     */
    internal val signDialog by lazy {
        val context = context ?: return@lazy null
        val activity = activity ?: return@lazy null
        val dialog = DialogHelper.MultiBtnBottomDialog<Any>(
            context,
            R.string.edit_sign_dialog_title,
            DialogHelper.MutilBottomBtn(R.string.edit_sign_signature, R.drawable.icon_system_quill_black, SignDialogHandwrittenAction(this@ReadingFragment, activity, context)),
            DialogHelper.MutilBottomBtn(R.string.edit_sign_album, R.drawable.icon_system_album_black) { _, _, _ ->
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"
                startActivityForResult(intent, 10086)
            }
        )
        dialog.onDismissAction = { }
        dialog
    }
    internal lateinit var editHelper: EditHelper
    /**
     * Created on the first edited back press and reused after that, so repeated presses show the
     * same dialog.
     */
    private var exitDialog: ExitDialog? = null
    /**
     * Start page from the arguments, applied with PDocView.setPage before the loader runs.
     */
    private var pdfPage: Int = 0
    /**
     * An unsupported extension leaves this at PDF, so onViewCreated still goes on to the editor
     * setup, and sharing would use the PDF MIME type.
     */
    private var fileType = Type.PDF

    /**
     * Installed on pdfContent in onViewCreated as its page change listener; touchListener below
     * becomes the load-complete listener.
     */
    private val pageChangeListener = PageChangeListener(this, 11)

    private val touchListener = TouchListener(this, 13)

    private val drawListener = DrawListener(20)

    enum class Type {
        PDF, WORD, TXT
    }

    /**
     * The star or unstar label is chosen once, when the dialog is first built, from
     * engineState.starred, which counts as false when engineState is null.
     */
    private val actionMoreDialog by lazy {
        val context = context ?: return@lazy null
        val starred = readingVM.engineState?.starred ?: false
        DialogHelper.MultiBtnBottomDialog<Any>(
            context,
            R.string.reading_more_dialog_title,
            DialogHelper.MutilBottomBtn(if (starred) R.string.menu_bottom_dialog_unstar else R.string.menu_bottom_dialog_star, R.drawable.icon_system_mark, StarToggleAction(this@ReadingFragment))
        )
    }

    /**
     * Starts the loader's rotation animator when showing it and cancels it when hiding, so no
     * animation runs while the view is gone.
     */
    internal fun setLoadingVisible(visible: Boolean) {
        val loadingView = binding!!.loadingView.root as LoadingView?
        if (loadingView != null) {
            if (visible) {
                loadingView.visibility = View.VISIBLE
                loadingView.rotationAnimator?.start()
            } else {
                loadingView.visibility = View.GONE
                loadingView.rotationAnimator?.cancel()
            }
        }
    }

    /**
     * Requires editHelper, which onViewCreated creates only when fileType is PDF. For example,
     * fab_comment calls this with false: the toolbar animates away, enableEditing(true) runs, and
     * onStateChanged(true, false) turns on PDF edit mode and shows the sticker view without touch
     * interception.
     */
    internal fun setEditMode(enabled: Boolean): EditHelper {
        val helper = editHelper
        helper.animateToolbar(false)
        if (!enabled) {
            helper.enableEditing(true)
        }
        helper.setEditImagesVisible(true)
        helper.onStateChanged?.invoke(true, enabled)
        return helper
    }

    /**
     * Keeps exactly one of the PDF view and the text view visible.
     */
    private fun setPdfVisible(visible: Boolean) {
        binding!!.pdfContent.visibility = if (visible) View.VISIBLE else View.GONE
        binding!!.txtContent.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * In edit mode, an unedited document simply resets its edit state, while an edited one asks
     * first; the confirm button dismisses the dialog and calls resetEditState. If editHelper was
     * never created, nothing happens.
     */
    override fun popBackStack() {
        if (binding!!.pdfContent.inEditMode) {
            if (::editHelper.isInitialized) {
                val helper = editHelper
                if (!helper.fragment.binding!!.pdfContent.hasEdited) {
                    helper.resetEditState()
                } else {
                    val context = context
                    if (context != null && exitDialog == null) {
                        val dialog = ExitDialog(context)
                        val title = ResourceUtils.getString(R.string.edit_exit_dialog_title)
                        val message = ResourceUtils.getString(R.string.edit_exit_dialog_message)
                        val cancel = ResourceUtils.getString(R.string.edit_exit_dialog_cancel)
                        val save = ResourceUtils.getString(R.string.edit_exit_dialog_save)
                        dialog.titleView?.text = title
                        dialog.messageView?.text = message
                        dialog.cancelView?.text = cancel
                        dialog.confirmView?.text = save
                        dialog.onCancel = { dialog.dismiss() }
                        dialog.onConfirm = {
                            dialog.dismiss()
                            helper.resetEditState()
                        }
                        exitDialog = dialog
                    }
                    exitDialog?.show()
                }
            }
        } else {
            // Publishes a marker value to the shared flag store before passing the back action to
            // BaseFragment.ensureBackStackEntry.
            AnalyticsTracker.Instances.flagStore.getLiveData("JKKGWELKDFJWK").value = "back_to_home_fragment"
            BaseFragment.ensureBackStackEntry(this)
        }
    }

    /**
     * Whatever the view model posts to searchQuery becomes the text content (null gives null text)
     * and hides the loader. Observing with viewLifecycleOwner stops the updates once the view is
     * destroyed.
     */
    private fun initTxt() {
        readingVM.searchQuery.observe(viewLifecycleOwner, Observer { text ->
            binding!!.txtContent.text = text?.toString()
            setLoadingVisible(false)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10086: signature image picked from the album
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK && data != null) {
            // A result without a data URI is ignored.
            val uri = data.data ?: return
            val activity = requireActivity()
            val fragment = SignFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("iniw_sniwbiq", uri)
            }
            // Added to the back stack so that going back returns to this reader.
            activity.addFragment(fragment, addToBackStack = true)
        }
    }

    override fun onClick(view: View?) {
        if (view == null) return
        when (view.id) {
            R.id.fab_comment -> {
                coverFabLayout.fabMenu.collapse()
                setEditMode(false)
            }
            R.id.fab_sign -> {
                coverFabLayout.fabMenu.collapse()
                // Until PrefsHelper.isFlagEnabled() reports true, the guide tip is shown first,
                // and the sign dialog opens only when the tip hides. The boolean is written even
                // when context is null and no tip was shown.
                if (!PrefsHelper.isFlagEnabled()) {
                    context?.let {
                        val dialog = GuideTipDialog(it)
                        dialog.setContent(R.string.signature_guide_desc)
                        dialog.setTipsGravity()
                        dialog.setTipsMarginTop(ResourceUtils.getDimension(R.dimen.signature_guide_tips_margin_top).toInt())
                        dialog.onHideListener = { signDialog?.show() }
                        dialog.show()
                    }
                    PrefsHelper.getPreferences().putBoolean("sjkgekekwdjhwejfgkskdcnajsdhee", true)
                } else {
                    signDialog?.show()
                }
                AnalyticsLogger.track("signature_function", "click", "edit_sign_bottom_click")
            }
            R.id.actionMore -> {
                actionMoreDialog?.show()
            }
            R.id.actionReturn -> popBackStack()
            R.id.actionShare -> {
                // Returns without sharing if the path or context is missing. The MIME type follows
                // fileType, the stream URI comes from PdfOperationHelper.getUriForFile, and a
                // missing chooser target is caught and only printed.
                val path = filePath ?: return
                val context = context ?: return
                val intent = Intent("android.intent.action.SEND")
                intent.type = when (fileType) {
                    Type.PDF -> "application/pdf"
                    Type.WORD -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                    Type.TXT -> "text/plain"
                }
                intent.putExtra("android.intent.extra.STREAM", PdfOperationHelper.getUriForFile(context, File(path)))
                val chooser = Intent.createChooser(intent, ResourceUtils.getString(R.string.pdf_operation_share_to))
                try {
                    context.startActivity(chooser)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        val view = inflater.inflate(
            R.layout.fragment_reading,
            container, false
        )
        val binding = ReadingBinding.bind(view)
        this.binding = binding
        return binding.root
    }

    /**
     * StickerHelper holds its sticker view and cache outside this fragment, so both are emptied
     * and the reference is dropped here to avoid keeping the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        StickerHelper.stickerView?.let {
            it.stickers.clear()
            it.invalidate()
        }
        StickerHelper.stickerCache.clear()
        StickerHelper.stickerView = null
    }

    override fun onResume() {
        super.onResume()

        // Each resume calls enableEditing(false); editHelper exists only after the PDF setup.
        if (::editHelper.isInitialized) {
            editHelper.enableEditing(false)
        }
    }

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: android.os.Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val fabLayout = binding!!.fabLayout.coverFabLayout
        fabLayout.findViewById<View>(R.id.fab_menu).translationY = DeviceUtils.dpToPxFloat(97f)
        fabLayout.menuExpandedListener = { }
        coverFabLayout = fabLayout
        fabLayout.setPosition(CoverFabLayout.Position.RIGHT)

        val marginRight = ResourceUtils.getDimensionPixelSize(R.dimen.history_fab_margin_horizontal)
        val marginBottom = ResourceUtils.getDimensionPixelSize(R.dimen.history_fab_margin_bottom)
        val menu = coverFabLayout.fabMenu
        val layoutParams = menu.layoutParams
        (layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, marginRight, marginBottom)
        menu.layoutParams = layoutParams
        fabSign = fabLayout.findViewById(R.id.fab_sign)
        val fabComment: BadgeFab = fabLayout.findViewById(R.id.fab_comment)
        arrayOf(fabSign, fabComment).forEach { it.setOnClickListener(this@ReadingFragment) }

        // Obtained before the argument checks, so readingVM is set even when the early returns
        // below fire.
        readingVM = ViewModelUtilsKt.fragmentViewModel(this, WordViewModel::class.java, null)

        // Missing arguments end setup here: nothing loads, no toolbar clicks are wired and no
        // editor is made. Bundle.getInt returns 0 for an absent key, so the page check returns
        // only when arguments itself is null.
        val path = arguments?.getString(FILE_PATH_KEY) ?: return
        filePath = path
        pdfPage = arguments?.getInt(FILE_PDF_PAGE_KEY) ?: return

        val uri = Uri.parse(path)
        // Content URIs take their display name from the resolver. Any other path falls back to its
        // last segment, e.g. "/storage/docs/report.pdf" gives "report.pdf" and takes the PDF
        // branch. The match is case-sensitive, so "REPORT.PDF" counts as unsupported.
        var fileName: String = if (uri.scheme == "content") {
            readingVM.getApplication<Application>().contentResolver.query(uri, null, null, null, null)?.use {
                if (it.moveToFirst()) it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME)) else ""
            } ?: ""
        } else {
            ""
        }
        if (fileName.isEmpty()) {
            fileName = uri.lastPathSegment ?: ""
        }

        readingVM.initBean(path)

        setLoadingVisible(true)
        if (fileName.endsWith(".pdf")) {
            fileType = Type.PDF
            setPdfVisible(true)
            // The start page and every listener are set on pdfContent before loader.load() begins.
            val pdfContent = binding!!.pdfContent
            val loader = PDocView.Loader(pdfContent, pdfContent, FileSource(File(path)))
            PDocView.setPage(pdfContent, pdfPage)
            pdfContent.ps.pageChangeListener = pageChangeListener
            pdfContent.annotationRendering = true
            pdfContent.ps.loadCompleteListener = touchListener
            PDocView.enableDraw(pdfContent)
            pdfContent.ps.drawListener = drawListener
            pdfContent.ps.linkHandler = DefaultLinkHandler(binding!!.pdfContent)
            loader.load()
        } else if (fileName.endsWith(".docx")) {
            fileType = Type.WORD
            setPdfVisible(false)
            initTxt()
            readingVM.loadWord(path)
        } else if (fileName.endsWith(".txt")) {
            fileType = Type.TXT
            setPdfVisible(false)
            initTxt()
            readingVM.loadTxt(path)
        } else {
            // Unsupported files only produce a toast posted through EventBus; the loader stays
            // visible.
            val message = ResourceUtils.getString(R.string.open_file_fragment_not_support_open_tip)
            val context = AppContextHolder.appContext
            EventBus.dispatch(DelayedTask(0L, 1, ToastEvent(0, context, message, false)))
        }

        // The toolbar is wired for every supported or unsupported file once the arguments are
        // present.
        arrayOf(binding!!.actionMore, binding!!.actionReturn, binding!!.actionShare).forEach { it.setOnClickListener(this) }

        // Word and text files stop here; the editor, stickers and signature observer exist only
        // when fileType is PDF.
        if (fileType != Type.PDF) {
            return
        }
        val helper = EditHelper(this)
        // A mode equal to defaultMode shows the edit toolbar, and mode 1 puts pdfContent straight
        // into edit mode. Any other value does neither.
        val mode = arguments?.getInt(KEY_MODE_20201222) ?: defaultMode
        val editable = mode == defaultMode
        if (editable) {
            helper.animateToolbar(true)
        } else if (mode == 1) {
            binding!!.pdfContent.setEditMode(true)
        }
        editHelper = helper

        StickerHelper.stickerView = binding!!.pdfSticker
        // Removing a sticker drops it from the cache and lowers the count. It then returns to the
        // toolbar view: the toolbar is shown, the edit images are hidden, edit mode ends and the
        // sticker view stops intercepting touches.
        binding!!.pdfSticker.setOnRemoveCallback { sticker: String ->
            StickerHelper.stickerCache.remove(sticker)
            val count = --stickerCount

            if (::editHelper.isInitialized) {
                editHelper.enableEditing(count <= 0)
            }

            if (::editHelper.isInitialized) {
                editHelper.animateToolbar(true)
                editHelper.setEditImagesVisible(false)
                binding!!.pdfContent.setEditMode(false)
                binding!!.pdfSticker.setIntercept(false)
            }
        }

        // Interception needs both flags, e.g. (true, true) intercepts while (true, false) does
        // not. Leaving edit mode clears every sticker and the cache, and makes the view INVISIBLE
        // rather than GONE.
        editHelper.onStateChanged = { editing, intercept ->
            binding!!.pdfContent.setEditMode(editing)
            binding!!.pdfSticker.visibility = if (editing) View.VISIBLE else {
                StickerHelper.stickerView?.let {
                    it.stickers.clear()
                    it.invalidate()
                }
                StickerHelper.stickerCache.clear()
                View.INVISIBLE
            }
            binding!!.pdfSticker.setIntercept(editing && intercept)
        }

        // A non-empty string in this flag store entry is taken as a signature image path and added
        // as a sticker in a coroutine tied to the fragment lifecycle; null or empty values are
        // ignored.
        AnalyticsTracker.Instances.flagStore.getLiveData("dinvwubge_dnviwnb").observe(viewLifecycleOwner, Observer { value ->
            val signPath = value as String?
            if (!signPath.isNullOrEmpty()) {
                lifecycleScope.launch { addSignSticker(signPath) }
            }
        })
    }

    companion object {

        private const val KEY_MODE_20201222 = "key_mode_20201222"
        private const val defaultMode: Int = 0
        private const val FILE_PDF_PAGE_KEY = "key_pdf_page_20201222"
        private const val FILE_PATH_KEY = "key_file_path_20201222"

        /**
         * Writes the three arguments that onViewCreated reads; the default mode leads to the edit
         * toolbar being shown.
         */
        fun newInstance(filePath: String, page: Int, mode: Int = defaultMode): ReadingFragment {
            return ReadingFragment().apply {
                arguments = Bundle().apply {
                    putString(FILE_PATH_KEY, filePath)
                    putInt(FILE_PDF_PAGE_KEY, page)
                    putInt(KEY_MODE_20201222, mode)
                }
            }
        }

        /**
         * Loads the system CJK font for the text tool, hides the loader once the document has loaded
         * and walks the table of contents.
         */
        @JvmStatic
        fun onLoadComplete(fragment: ReadingFragment) {
            // Font loading runs on Dispatchers.Default, and the empty exception handler swallows
            // any failure. Meanwhile the loader is hidden at once, without waiting for the font.
            fragment.lifecycleScope.launch(Dispatchers.Default + CoroutineExceptionHandler { _, _ -> }) {
                fragment.loadCjkFont()
            }
            fragment.setLoadingVisible(false)
            fragment.binding!!.pdfContent.documentMeta
            val tableOfContents = fragment.binding!!.pdfContent.tableOfContents
            printOutline("-", tableOfContents)
        }

        @JvmStatic
        fun printOutline(pre: String, items: List<PdfBookmark>) {
            for (item in items) {
                String.format("%s %s, p %d", pre, item.title, item.destIndex)
                if (item.children.isNotEmpty()) {
                    printOutline("$pre-", item.children)
                }
            }
        }

    }

}
