/*
 * Reads text at path through wordEngine and posts it to searchQuery.
 */
package com.zalratec.pdf.function.read

import unnamed.WordViewModel

class ReadingModelLoadTxt(private val model: WordViewModel,val path:String ){
    suspend operator fun invoke() {
        model.searchQuery.postValue(model.wordEngine.readTxt(path))
    }
}
