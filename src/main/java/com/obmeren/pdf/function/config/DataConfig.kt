/*
 * Copies every stored PDF record into the file-system table once, guarded by a stored boolean flag
 * that is set only after the insert finishes.
 */
package com.obmeren.pdf.function.config

import com.obmeren.pdf.function.pdf.AppDatabase
import com.obmeren.pdf.function.pdf.PdfDataHelper
import com.obmeren.pdf.function.pdf.converter.FileSysType
import com.obmeren.pdf.utils.launchWithCatch
import unnamed.EmptyCoroutineScope
import unnamed.FileSysEntry
import unnamed.SharedPrefsManager

object DataConfig {

    fun initOldData() {

        // a flag that cannot be read is treated as already migrated
        try {
            val td = SharedPrefsManager.getBoolean2("sivnwi_inavoold", false)
        } catch (e: Throwable) {
            SharedPrefsManager.putBoolean2("sivnwi_inavoold", true)
        }

        val hadInit = SharedPrefsManager.getBoolean2("sivnwi_inavoold", false)
        if (hadInit){
            return
        }

        EmptyCoroutineScope.instance.launchWithCatch(onError = {}) {
            FileSysEntry.ROOT.name.let { fileSysRoot->
                val list = PdfDataHelper.getAllPdfBean().map { item->
                    FileSysEntry(fileSysRoot,fileSysRoot, item.secondName ?: "", FileSysType.FILE).also {
                        it.length = item.lastSaveTime
                    }
                }
                AppDatabase.INSTANCE.fileSysDao().insertAll(ArrayList(list))
                // Set after insertAll returns, so a failure before it leaves the flag false and
                // the copy runs again on a later call.
                SharedPrefsManager.putBoolean2("sivnwi_inavoold", true)
            }
        }

    }
}
