/*
 * Keeps a banner image's loading view on screen until Glide delivers the image, then hides it.
 * Glide calls back into this listener, and the only state is the view passed in.
 */
package com.obmeren.pdf.ui.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import unnamed.DocUtilsKt;

/** Hides a banner's loading view once its image has arrived. */
public final class CarouselImageListener implements RequestListener<Drawable> {
    public final View loadingView;

    public CarouselImageListener(View loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide handle the failure as usual, so the loading view stays
        // visible.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Hides the loading view on every successful delivery, whether or not it is the first
        // resource.
        DocUtilsKt.setVisible(this.loadingView, false);
        // Returning false leaves Glide to put the drawable into its target as usual.
        return false;
    }
}
