/*
 * Renders the signature for each edit bean's display data, passing the pre-commit flag through.
 */
package com.obmeren.pdf.function.edit

import com.obmeren.pdf.bean.EditBean
import unnamed.SignBeanKt

fun EditFragment.doSignSaveJob(
    editBeans:ArrayList<EditBean>,
    didPreCommitAllowed: Boolean
) {
    editBeans.forEach { editBean ->
            val ctx = context ?: return@forEach
            val editDisplayData = editBean.displayDatas ?: return@forEach
            SignBeanKt.renderSign(editDisplayData, ctx, didPreCommitAllowed)
    }
}
