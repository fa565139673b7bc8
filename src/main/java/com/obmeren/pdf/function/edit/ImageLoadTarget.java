/*
 * Glide request listener for the edit page holders: when an image is ready it first passes the
 * drawable to the optional callback, then, if the target is the holder's scan overlay and the
 * adapter is attached, sizes that overlay to the image and schedules a NotifyTask 200 ms later.
 * Both methods return false, so Glide still completes its own handling of the target.
 */
package com.obmeren.pdf.function.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import unnamed.NotifyTask;

public final class ImageLoadTarget implements RequestListener<Drawable> {
    public final EditImageAdapter adapter;
    public final ImageView view;
    public final Function1<? super Drawable, Unit> callback;
    public final EditImageAdapter.ImageViewHolder holder;

    public ImageLoadTarget(Function1<? super Drawable, Unit> function1, EditImageAdapter editImageAdapter, ImageView imageView, EditImageAdapter.ImageViewHolder imageViewHolder) {
        this.callback = function1;
        this.adapter = editImageAdapter;
        this.view = imageView;
        this.holder = imageViewHolder;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // false lets Glide go on to its own failure handling; the callback is not called on
        // failure.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = resource;
        Function1<? super Drawable, Unit> function1 = this.callback;
        if (function1 != null) {
            // Runs before the overlay check, so the callback also sees images loaded into the page
            // view.
            function1.invoke(drawable);
        }
        if (this.adapter.isAttached && Intrinsics.areEqual(this.view, this.holder.scanView)) {
            // Intrinsic sizes are in pixels; a drawable with no intrinsic size reports -1, which
            // as a layout size equals MATCH_PARENT.
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            ViewGroup.LayoutParams layoutParams = this.holder.scanView.getLayoutParams();
            layoutParams.width = intrinsicWidth;
            layoutParams.height = intrinsicHeight;
            this.holder.scanView.setLayoutParams(layoutParams);
            this.holder.scanView.postDelayed(new NotifyTask(this.holder, this.adapter, 6), 200);
        }
        return false;
    }
}
