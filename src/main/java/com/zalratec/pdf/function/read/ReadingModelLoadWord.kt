/*
 * Extracts the docx content at path through wordEngine, flattens it to plain text, and posts it to
 * searchQuery.
 */
package com.zalratec.pdf.function.read

import com.lanredex.wordengine.bean.ParagraphsKt
import unnamed.WordViewModel

class ReadingModelLoadWord(private val model: WordViewModel,val path:String ) {
    suspend operator fun invoke() {
        val doc = model.wordEngine.extraDocxContent(path)
        model.searchQuery.postValue(ParagraphsKt.toText(doc))
    }

}
