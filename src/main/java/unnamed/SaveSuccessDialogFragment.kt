package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obmeren.pdf.function.ocr.language.OCRLangViewModel
import com.obmeren.pdf.function.ocr.language.OCRLanguageSettingAdapter
import pdf.document.scanner.pro.R

/**
 * The choice of OCR languages (up to three), opened from the edit screen ("sadnakjnde_efnken" 0)
 * or the result screen (1). Done keeps the choice as "fun_ocr_selected_lang_code", which every
 * later OCR job takes as its language hints, and tells the result screen to show it.
 */
class SaveSuccessDialogFragment : DialogFragment() {
    lateinit var settingAdapter: OCRLanguageSettingAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_export_lang_set, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        settingAdapter = OCRLanguageSettingAdapter(this)
        settingAdapter.selectedLanguages = OCRLangViewModel.getSelectedLangCodes()
        settingAdapter.setItems(LanguageOptions(requireContext()).entries)
        view.findViewById<RecyclerView>(R.id.rv_lang_set)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = settingAdapter
        }
        view.findViewById<TextView>(R.id.tv_title)?.setText(R.string.tips_ocr_recognition_language_title)
        view.findViewById<View>(R.id.iv_back)?.setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.tv_done)?.setOnClickListener {
            SharedPrefsManager.defaultStore()
                .putStringSet("fun_ocr_selected_lang_code", settingAdapter.selectedLanguages.toMutableSet())
                .apply()
            AnalyticsTracker.Instances.flagStore.getLiveData("sadas_dlllwje_kkshdb").value = 1
            dismiss()
        }
    }
}
