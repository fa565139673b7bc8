/*
 * Reads the OCR language selection from the default preference store and turns it into display
 * names. getLangSetDispalyNames reads the stored code set on the IO dispatcher, keeps the
 * LanguageOptions entries whose languageCode is in it, and posts their display names to
 * languageNames. getSelectedLangCodes reads the same key on the caller's thread and returns the
 * codes as a list.
 */
package com.obmeren.pdf.function.ocr.language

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

open class OCRLangViewModel(application: Application) : AndroidViewModel(application) {
    val selectedLangCodes = MutableLiveData<Set<String>>()
    val languageNames = MutableLiveData<List<String>>()
    /**
     * Built from the application on first value access, which happens on the IO dispatcher.
     */
    val languageOptions = lazy { LanguageOptions(getApplication()) }


    fun getLangSetDispalyNames() {
        viewModelScope.launch {
            var displayNames: List<String> = emptyList()
            withContext(Dispatchers.IO) {
                // When the key is unset, the default is the device language plus "en", so an
                // English device yields just {"en"}.
                val langCodeSet = SharedPrefsManager.defaultStore().getStringSet(
                    "fun_ocr_selected_lang_code",
                    mutableSetOf(Locale.getDefault().language, "en")
                ) ?: setOf(Locale.getDefault().language, "en")

                // Names follow LanguageOptions order, and stored codes with no matching entry are
                // dropped.
                val selectedLangCodeSet =
                    languageOptions.value.entries.filter { infoEntry ->
                        val res = langCodeSet.contains(infoEntry.languageCode)
                        res
                    }

                displayNames = selectedLangCodeSet
                    .map {
                        it.displayName
                    }
            }
            languageNames.postValue(displayNames)
        }
    }


    companion object {
        @JvmStatic
        fun getSelectedLangCodes(): List<String> {
            val langCode = SharedPrefsManager.defaultStore().getStringSet(
                "fun_ocr_selected_lang_code",
                mutableSetOf(Locale.getDefault().language, "en")
            ) ?: setOf(Locale.getDefault().language, "en")

            return langCode.toList()
        }

    }


}
