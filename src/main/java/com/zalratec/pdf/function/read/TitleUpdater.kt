/*
 * Shows the given file name as the title and hides loading; binding!! throws when binding is null.
 */
package com.zalratec.pdf.function.read

import kotlin.jvm.internal.Lambda

private class TitleUpdater(
    private val fragment: ReadingFragment
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(fileName: String) {
        fragment.binding!!.titleText?.text = fileName
        fragment.setLoadingVisible(false)
    }
}
