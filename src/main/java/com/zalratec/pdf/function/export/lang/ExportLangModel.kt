package com.zalratec.pdf.function.export.lang

import kotlinx.coroutines.Dispatchers
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import unnamed.LanguageOptions
import unnamed.SharedPrefsManager

class ExportLangModel(app: Application) : AndroidViewModel(app) {
    val langSetNames = MutableLiveData<String>()

    val displayNames = MutableLiveData<String>()

    val langSet = lazy { LanguageOptions(app) }

    fun getLangSetDisplayNames() {
        viewModelScope.launch {
            var name: String? = null
            // The prefs read and the entry search run on Dispatchers.IO; the result
            // is posted only after this block returns.
            withContext(Dispatchers.IO) {
                val default = Locale.getDefault().language
                val lang = SharedPrefsManager.defaultStore()
                    .getString("export_selected_lang_code", default) ?: Locale.getDefault()
                    .language
                // The saved code, or the device language when none is saved, must equal
                // languageCode exactly.
                name = langSet.value.entries.firstOrNull { lang == it.languageCode }?.displayName
            }
            // Entry 13 is the fallback when no saved language code matches; it is only read
            // then.
            displayNames.postValue(name ?: langSet.value.entries[13].displayName)
        }
    }
}
