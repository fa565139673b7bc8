package com.obmeren.pdf.ui.widget;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;

import unnamed.DocUtilsKt;
import unnamed.ImageRequestListener;

public final class CarouselImageListener implements ImageRequestListener<Drawable> {
    public final CarouselView.CarouselAdapter.CarouselViewHolder holder;

    public CarouselImageListener(CarouselView.CarouselAdapter.CarouselViewHolder carouselViewHolder) {
        this.holder = carouselViewHolder;
    }

    /**
     * Returning false leaves failure handling to Glide's default path; the loading view stays
     * shown.
     */
    @Override
    public final boolean onLoadFailed(GlideException glideException) {
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable) {
        // Hide the spinner once the image arrives; false lets Glide still set the drawable on the
        // target.
        DocUtilsKt.setVisible(this.holder.loadingView, false);
        return false;
    }
}
