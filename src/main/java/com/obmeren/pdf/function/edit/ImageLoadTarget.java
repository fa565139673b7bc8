package com.obmeren.pdf.function.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import unnamed.NotifyTask;
import unnamed.ResourceReadyListener;

/**
 * Load listener that runs the caller's callback and, for the scan view, sizes it to the loaded
 * image.
 */
public final class ImageLoadTarget extends ResourceReadyListener<Drawable> {
    public final EditImageAdapter adapter;
    public final ImageView view;
    public final Function1<? super Drawable, Unit> callback;
    public final EditImageAdapter.ImageViewHolder holder;

    public ImageLoadTarget(Function1<? super Drawable, Unit> function1, EditImageAdapter editImageAdapter, ImageView imageView, EditImageAdapter.ImageViewHolder imageViewHolder) {
        super();
        this.callback = function1;
        this.adapter = editImageAdapter;
        this.view = imageView;
        this.holder = imageViewHolder;
    }

    @Override
    public final void onResourceReady(Object resource) {
        Drawable drawable = (Drawable) resource;
        Function1<? super Drawable, Unit> function1 = this.callback;
        if (function1 != null) {
            function1.invoke(drawable);
        }
        // Only when attached and only for the scan view: a photo view load must not resize the
        // scan overlay.
        if (this.adapter.isAttached && Intrinsics.areEqual(this.view, this.holder.scanView)) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            ViewGroup.LayoutParams layoutParams = this.holder.scanView.getLayoutParams();
            // Intrinsic size is used as is, so the scan view matches the preview image's pixels,
            // not the page's layout.
            layoutParams.width = intrinsicWidth;
            layoutParams.height = intrinsicHeight;
            this.holder.scanView.setLayoutParams(layoutParams);
            // The 200 ms delay lets the new layout take effect before the task runs.
            this.holder.scanView.postDelayed(new NotifyTask(this.holder, this.adapter, 6), 200);
        }
    }
}
