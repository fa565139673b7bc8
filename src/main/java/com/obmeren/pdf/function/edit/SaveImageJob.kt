package com.obmeren.pdf.function.edit

import unnamed.ToastEvent
import unnamed.DelayedTask
import unnamed.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdf.document.scanner.pro.R
import unnamed.AppContextHolder
import unnamed.ResourceUtils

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
    // Opens whether or not saving succeeded, after the toast is queued.
    openResultPage()
}
