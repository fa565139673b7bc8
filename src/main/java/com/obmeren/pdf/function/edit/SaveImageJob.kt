package com.obmeren.pdf.function.edit

import unnamed.ToastEvent
import unnamed.DelayedTask
import unnamed.EventBus
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.document.scanner.pro.R
import unnamed.AppContextHolder
import unnamed.ResourceUtils

/** Saves the page images to the album in the fragment's lifecycle scope. */
fun EditFragment.saveImage(originPaths: ArrayList<String>) {
    lifecycleScope.launch { saveImageJob(originPaths) }
}

suspend fun EditFragment.saveImageJob(originPaths: ArrayList<String>) {
    val isSaveSuc = withContext(Dispatchers.IO){
        saveImageResult(originPaths)
    }
    // Each outcome posts its own toast.
    if (isSaveSuc){
        val message = ResourceUtils.getString(R.string.photo_success_save_to_album)
        EventBus.dispatch(DelayedTask(0L, 1, ToastEvent(0, AppContextHolder.appContext, message, false)))
    }else{
        val message = ResourceUtils.getString(R.string.photo_unsuccess_save_to_album)
        EventBus.dispatch(DelayedTask(0L, 1, ToastEvent(0, AppContextHolder.appContext, message, false)))
    }
    // The result page that openResultPage opens (SaveResultFragment, ResultGuide) exists nowhere,
    // so the edit page stays.
}
