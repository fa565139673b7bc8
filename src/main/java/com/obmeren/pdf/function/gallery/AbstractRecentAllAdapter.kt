package com.obmeren.pdf.function.gallery

import android.app.Activity
import android.widget.ImageView

import com.bumptech.glide.Glide

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadImage(imageView: ImageView, path: String) {
    // The file is checked off the main thread and loaded by its path
    val uri = withContext(Dispatchers.IO) {
        File(path)
    }
    val context = imageView.context
    // Glide.with throws for a destroyed Activity, and a finishing one is skipped too. A
    // non-Activity context never loads the image.
    if (context is Activity && !context.isFinishing && !context.isDestroyed) {
        Glide.with(context)
            .load(uri)
            .centerCrop()
            .into(imageView)
    }
}
