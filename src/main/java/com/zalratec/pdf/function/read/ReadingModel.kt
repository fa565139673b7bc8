package com.zalratec.pdf.function.read

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.WordViewModel

/** The reading screen's calls on its view model; each step runs off the main thread. */
fun WordViewModel.initBean(path: String) {
    viewModelScope.launch(Dispatchers.IO) { ReadingModelInitBean(this@initBean, path)() }
}

fun WordViewModel.loadTxt(path: String) {
    viewModelScope.launch(Dispatchers.IO) { ReadingModelLoadTxt(this@loadTxt, path)() }
}

fun WordViewModel.loadWord(path: String) {
    viewModelScope.launch(Dispatchers.IO) { ReadingModelLoadWord(this@loadWord, path)() }
}

fun WordViewModel.setStar(star: Boolean) {
    viewModelScope.launch(Dispatchers.IO) { ReadingModelSetStar(this@setStar, star)() }
}
