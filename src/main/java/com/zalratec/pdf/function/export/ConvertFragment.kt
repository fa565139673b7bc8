package com.zalratec.pdf.function.export

import unnamed.AppContextHolder
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalratec.pdf.function.export.lang.ExportLangModel
import com.zalratec.pdf.function.read.ReadingFragment
import com.obmeren.pdf.function.billing.Billing
import com.obmeren.pdf.function.home.HomeFragment
import com.obmeren.pdf.ui.BaseFragment
import com.obmeren.pdf.utils.WordLoadingDialog
import java.io.File
import pdf.document.scanner.pro.R
import unnamed.ConvertAdapter
import unnamed.ConvertBinding
import unnamed.ConvertItem
import unnamed.ConvertObserver
import unnamed.FileProviderHelper
import unnamed.FragmentNavigator
import unnamed.LangClickListener
import unnamed.ObserverAdapter
import unnamed.ResourceUtils
import unnamed.ReturnClickListener
import unnamed.ViewModelProviderHelper
import unnamed.WordShareDialog

class ConvertFragment : BaseFragment() {

    private var filePath = ""
    lateinit var convertModel: ConvertModel

    lateinit var convertAdapter: ConvertAdapter

    companion object {
        const val defaultPath = "key_file_path_20201225"
        const val defaultExport = "key_is_export_20201225"
        /**
         * New instances always start with the export flag false.
         */
        fun newInstance(
            filePath: String
        ) =
            ConvertFragment().apply {
                arguments = Bundle().apply {
                    putString(defaultPath, filePath)
                    putBoolean(defaultExport, false)
                }
            }

        fun startConvert(convertFragment: ConvertFragment) {
            // Conversion runs only when billing allows it; otherwise the user is sent to the
            // premium screen and nothing is converted.
            if (Billing.isBillingAllowed()) {
                val fragmentManager = convertFragment.fragmentManager
                if (fragmentManager != null) {
                    // The loading dialog is shown only when a fragment manager is available; the
                    // conversion callback dismisses it either way.
                    convertFragment.loadingDialog.show(fragmentManager, "pdf2word")
                }
                val context = convertFragment.context
                if (context != null) {
                    // The type is read once at click time, so changing the selection while
                    // converting does not change this result's icon or share MIME type.
                    val type = convertFragment.convertAdapter.selectedType
                    val model = convertFragment.convertModel
                    // Conversion callback: b reports success and newPath is the output file. The
                    // loading dialog is dismissed first, and on failure nothing else is shown.
                    val convertImpl = { b: Boolean, newPath: String ->
                        convertFragment.loadingDialog.dismiss()
                        if (b) {
                            val wordShareDialog = convertFragment.wordShareDialog
                            // A type other than word, txt or pdf leaves whatever icon the dialog
                            // already had.
                            when (type) {
                                "word" -> {
                                    wordShareDialog.iconRes = R.drawable.icon_word_share
                                }
                                "txt" -> {
                                    wordShareDialog.iconRes = R.drawable.icon_text_share
                                }
                                "pdf" -> {
                                    wordShareDialog.iconRes = R.drawable.icon_pdf_share
                                }
                            }
                            wordShareDialog.apply {
                                // Only the file name is shown; the full path is kept for sharing
                                // and opening.
                                this.fileName = File(newPath).name
                                this.onShare = {
                                    when (type) {
                                        "word" -> {
                                            val intent =
                                                Intent(Intent.ACTION_SEND).apply {
                                                    // MIME type for .docx files, so receiving apps treat
                                                    // the stream as a Word document.
                                                    this.type =
                                                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                                                    putExtra(
                                                        Intent.EXTRA_STREAM,
                                                        FileProviderHelper.getUri(context, File(newPath))
                                                    )
                                                }
                                            // A chooser is used so the user picks the target app
                                            // each time.
                                            val share = Intent.createChooser(
                                                intent,
                                                ResourceUtils.getString(R.string.pdf_operation_share_to)
                                            )
                                            // If no app can handle the share, the error is only
                                            // logged and the flow still returns to the home
                                            // screen.
                                            try {
                                                context.startActivity(share)
                                            } catch (e: ActivityNotFoundException) {
                                                e.printStackTrace()
                                            }
                                        }
                                        "txt" -> {
                                            val intent =
                                                Intent(Intent.ACTION_SEND).apply {
                                                    this.type = "text/plain"
                                                    putExtra(
                                                        Intent.EXTRA_STREAM,
                                                        FileProviderHelper.getUri(context, File(newPath))
                                                    )
                                                }
                                            val share = Intent.createChooser(
                                                intent,
                                                ResourceUtils.getString(R.string.pdf_operation_share_to)
                                            )
                                            try {
                                                context.startActivity(share)
                                            } catch (e: ActivityNotFoundException) {
                                                e.printStackTrace()
                                            }
                                        }
                                        "pdf" -> {
                                            val intent =
                                                Intent(Intent.ACTION_SEND).apply {
                                                    this.type =
                                                        "application/pdf"
                                                    putExtra(
                                                        Intent.EXTRA_STREAM,
                                                        FileProviderHelper.getUri(context, File(newPath))
                                                    )
                                                }
                                            val share = Intent.createChooser(
                                                intent,
                                                ResourceUtils.getString(R.string.pdf_operation_share_to)
                                            )
                                            try {
                                                context.startActivity(share)
                                            } catch (e: ActivityNotFoundException) {
                                                e.printStackTrace()
                                            }
                                        }
                                    }

                                    // Go back to the home screen
                                    convertFragment.activity?.supportFragmentManager
                                        ?.popBackStack(HomeFragment::class.java.name, 0)
                                }
                                // Popping back to HomeFragment first, with flags 0 so Home itself
                                // stays, makes the reader open on top of Home instead of on top of
                                // this export screen.
                                this.onOpen = {
                                    convertFragment.activity?.supportFragmentManager
                                        ?.popBackStack(HomeFragment::class.java.name, 0)

                                    val newFragment =
                                        ReadingFragment.newInstance(newPath)
                                    FragmentNavigator.open(convertFragment, newFragment)
                                }
                            }.show(convertFragment.childFragmentManager, "word_share")
                        }
                    }
                    model.convertToDoc(type, convertImpl)
                }
            } else {
                // Falling back to the application context lets the paywall open even when this
                // fragment is already detached; AppContextHolder.appContext must be set by then or this
                // throws.
                val context = convertFragment.context ?: AppContextHolder.appContext!!
                Billing.startActivity(context, "reader_export_file_premium")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ConvertBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onResume() {
        super.onResume()
        // Billing state can change while the user is on the premium screen, so the crown is
        // refreshed each time the fragment resumes.
        updateCrownVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing path argument becomes an empty string rather than null.
        filePath = arguments?.getString(defaultPath) ?: ""
        arguments?.getBoolean(defaultExport)
        // The model is scoped to this fragment, while ExportLangModel is scoped to the activity so
        // the language choice is shared with other screens.
        convertModel = ViewModelProviderHelper.getFragmentModel(this, ConvertModel::class.java, null)

        convertModel.initBean(filePath, viewLifecycleOwner)
        binding.titleTv.text = getString(R.string.title_export)
        binding.langSetTitle.text = getString(R.string.export_lang_set_title)

        convertModel.status.observe(viewLifecycleOwner, ConvertObserver(this, 1))
        binding.actionReturn.setOnClickListener(ReturnClickListener(this, 1))

        // Without an activity, the rest of setup is skipped: the convert button, adapter and
        // language item are never wired.
        activity?.let { mActivity ->
            val getActivityModel = ViewModelProviderHelper.getActivityModel(mActivity, ExportLangModel::class.java)
            getActivityModel.langLiveData.observe(viewLifecycleOwner, ObserverAdapter(this, 0))
            // load() is called after observing so the first emitted language reaches this screen.
            getActivityModel.load()
        } ?: return

        binding.convert.setOnClickListener {
            startConvert(this)
        }

        // Only txt and word are offered here, and txt is preselected to match the first item.
        convertAdapter = ConvertAdapter().apply {

            items = listOf(
                ConvertItem(R.drawable.icon_system_text, R.string.export_txt, "txt"),
                ConvertItem(R.drawable.icon_system_word, R.string.export_word, "word")
            )
            selectedType = "txt"
        }
        binding.convertRv.run {
            layoutManager = LinearLayoutManager(this@ConvertFragment.context)
            adapter = convertAdapter
        }

        // Sets the initial crown state before the first resume.
        updateCrownVisibility()

        binding.langSetItemView.setOnClickListener(LangClickListener(this, 2))
    }

    lateinit var binding: ConvertBinding

    /**
     * Lazily created once per fragment, so repeated conversions reuse the same dialog; closing it
     * also returns to the home screen.
     */
    val wordShareDialog by lazy {
        WordShareDialog().apply {
            onClose = {
                activity?.supportFragmentManager
                    ?.popBackStack(HomeFragment::class.java.name, 0)
            }
        }
    }
    /**
     * One loading dialog is shared across conversions and shown and dismissed around each one.
     */
    val loadingDialog by lazy {
        WordLoadingDialog()
    }

    fun updateCrownVisibility() {
        // The crown marks export as a premium feature and is hidden once billing allows
        // conversion.
        if (Billing.isBillingAllowed()) {
            binding.exportImageCrown.visibility = View.GONE
        } else {
            binding.exportImageCrown.visibility = View.VISIBLE
        }
    }

}
