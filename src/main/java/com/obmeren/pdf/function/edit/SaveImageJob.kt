package com.obmeren.pdf.function.edit

import unnamed.DelayedTask
import unnamed.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdf.document.scanner.pro.R
import unnamed.AppContextHolder
import unnamed.MultiCallback
import unnamed.ResourceUtils
import unnamed.ToastUtils

suspend fun EditFragment.saveImageJob(originPaths: ArrayList<String>) {
    val isSaveSuc = withContext(Dispatchers.IO){
        saveImageResult(originPaths)
    }
    // Each outcome posts its own toast through ToastUtils.
    if (isSaveSuc){
        MultiCallback.newRunnable(
            AppContextHolder.appContext,
            AppContextHolder.appContext,
            ResourceUtils.getString(R.string.photo_success_save_to_album)).let {
            EventBus.dispatch(DelayedTask(0L, it))
        }
    }else{
        MultiCallback.newRunnable(
            AppContextHolder.appContext,
            AppContextHolder.appContext,
            ResourceUtils.getString(R.string.photo_unsuccess_save_to_album)).let {
            EventBus.dispatch(DelayedTask(0L, it))
        }
    }
    // Opens whether or not saving succeeded, after the toast is queued.
    openResultPage()
}
