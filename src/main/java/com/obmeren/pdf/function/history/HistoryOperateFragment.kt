/*
 * Runs a copy or move over the model's clip list, checking each item for a name conflict on the IO
 * dispatcher. On the first conflict it asks the user through a dialog, then files every
 * conflicting item into a list by that one answer. The operation itself runs once, after every
 * item has been checked. Afterwards a success toast may appear, and the fragment pops itself off
 * the back stack.
 */
package com.obmeren.pdf.function.history

import android.app.Dialog
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.obmeren.pdf.function.history.HistoryDataModel.ClipConflictType
import com.obmeren.pdf.function.history.HistoryDataModel.ClipOperateType
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdf.document.scanner.pro.R
import unnamed.AppContextHolder

/**
 * The copy or move HistoryOperateFragment launches from its operate button.
 */
suspend fun HistoryOperateFragment.handleOperate() {
    // The loading view stays visible from here through the whole loop and the IO operation.
    loadingView.show()

    // The choice made for the first conflict applies to all later conflicts
    var conflictType: ClipConflictType? = null
    // Items with no name conflict go into none of the three lists in this loop.
    historyModel.clipList.forEach { item ->
        // Room refuses the main thread, so the lookups and the operation run on IO.
        val isConflict = withContext(Dispatchers.IO) { historyModel.isNameConflict(item.name, item.type) }
        if (isConflict) {
            if (null == conflictType) {
                conflictType = onNameConflict(item.name)
            }

            // A local copy is needed because a var captured by the forEach lambda cannot be
            // smart-cast. It is always non-null here, since onNameConflict returns a non-null
            // value.
            val type = conflictType
            if (null != type) {
                when (type) {
                    // For example, if the first conflict's answer is REPLACE, then all three of
                    // three conflicting items land in replaceList.
                    ClipConflictType.CONFIRM -> historyModel.conflictList.add(item)
                    ClipConflictType.REPLACE -> historyModel.replaceList.add(item)
                    ClipConflictType.CANCEL -> historyModel.tempList.add(item)
                }
            }
        }
    }

    withContext(Dispatchers.IO) { historyModel.doClipOperate() }

    loadingView.hide()

    // The toast appears when no conflict came up at all (null), or when the answer was CONFIRM or
    // REPLACE.
    if (conflictType != ClipConflictType.CANCEL) {
        val tips = when (operateType) {
            ClipOperateType.COPY -> getString(R.string.clip_operate_copy_succ)
            ClipOperateType.MOVE -> getString(R.string.clip_operate_move_succ)
        }
        val context = AppContextHolder.appContext
        Toast.makeText(context, tips, Toast.LENGTH_SHORT).show()
    }

    activity?.also {
        // Popping after state is saved would throw, so the pop is skipped in that case.
        if (it.supportFragmentManager.backStackEntryCount > 0 && !it.supportFragmentManager.isStateSaved) {
            it.supportFragmentManager.popBackStack()
        }
    }
}

/**
 * Suspends on the main thread until the dialog yields a choice. Each button listener receives the
 * continuation and the dialog, and resumes it with its own type.
 */
private suspend fun HistoryOperateFragment.onNameConflict(fileName: String): ClipConflictType {
    return withContext(Dispatchers.Main) {
        suspendCoroutine { cont ->
            context?.also { ctx ->
                val conflictDialog = Dialog(ctx)
                conflictDialog.setCancelable(true)
                // The back key can still cancel the dialog, which resolves to CANCEL through the
                // listener below, but taps outside it are ignored.
                conflictDialog.setCanceledOnTouchOutside(false)
                conflictDialog.window?.also {
                    it.setContentView(R.layout.dialog_file_conflict_3btn)
                    it.setBackgroundDrawableResource(com.applovin.compat.R.color.transparent)

                    val titleView: TextView = it.findViewById(R.id.title_view)
                    val detailView: TextView = it.findViewById(R.id.detail_text_view)
                    val confirmBtn: Button = it.findViewById(R.id.btn_confirm)
                    val replaceBtn: Button = it.findViewById(R.id.btn_replace)
                    val cancelBtn: Button = it.findViewById(com.applovin.compat.R.id.btn_cancel)

                    val conflictTips = getString(R.string.file_operate_conflict_tips)
                    // The file name is substituted into the placeholder of the localized tip.
                    detailView.text = conflictTips.format(fileName)

                    confirmBtn.setOnClickListener(ConfirmConflictListener(cont, conflictDialog))
                    replaceBtn.setOnClickListener(ReplaceConflictListener(cont, conflictDialog))
                    cancelBtn.setOnClickListener(CancelConflictListener(cont, conflictDialog))
                }
                conflictDialog.setOnCancelListener { cont.resume(ClipConflictType.CANCEL) }
                conflictDialog.show()
            }
        }
    }
}
