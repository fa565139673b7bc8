/*
 * Clears the reading screen's edits when invoked. It dismisses the exit dialog, wipes the pen
 * tool's strokes and points, and deletes the annotations matched against each edited region
 * through the native SDK. It then empties the region list, refreshes the view and leaves editing
 * mode, and finally resets the helper's edit state.
 */
package com.zalratec.pdf.function.read

import android.graphics.RectF
import android.view.View
import com.zalratec.pdf.function.edit.EditHelper
import kotlin.jvm.internal.Lambda
import unnamed.ExitDialog

private class ClearEditsAction(
    private val dialog: ExitDialog,
    private val helper: EditHelper
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()

        val penTool = helper.penTool
        val fragment = helper.fragment

        // Skipped when there is no pen tool. Strokes and points are both cleared before
        // invalidate, so the redraw starts from an empty set.
        penTool?.let {
            val view: View = fragment.binding.pdfContent
            val strokes = it.strokes
            strokes.clear()
            it.points.clear()
            view.invalidate()
        }

        fragment.binding.pdfContent?.let { editView ->
            val regions = editView.regions
            // Remove every annotation lying inside a region edited in this session
            regions.forEach { region ->
                val pageIndex = region.page
                // Regions without a rect are skipped.
                val rect: RectF = region.rect ?: return@forEach

                val annotations =
                    editView.pageData?.annotContext?.getAnnots(pageIndex) ?: emptyList()

                annotations.forEach { annotation ->
                    if (annotation.bounds.contains(rect)) {
                        editView.pageData?.annotContext?.let { contains ->
                            val sdk = contains.sdk
                            sdk.nativeRemoveAnnot(
                                sdk.getPagePointer(pageIndex),
                                annotation.annotId
                            )
                        }
                    }
                }
            }

            // The list is cleared only after the loop, because forEach is still iterating over
            // this same list.
            regions.clear()

            editView.refresh()
            editView.pageData?.setEditing(false)
        }

        helper.resetEditState()
    }
}
