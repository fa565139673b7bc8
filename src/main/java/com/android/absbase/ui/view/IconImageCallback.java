/*
 * Listens to icon loads started by IconAdPresenter.loadImage. It keeps every argument of that call
 * so that a failure can post an IconImageRetryTask with the same values on the main thread. A
 * success applies the saved scale type.
 */
package com.android.absbase.ui.view;

import unnamed.MainHandler;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import unnamed.IconImageRetryTask;

public final class IconImageCallback implements RequestListener<Drawable> {

    public final Context context;
    public final ImageView imageView;
    public final IconAdPresenter presenter;
    public final String imageUrl;
    public final ImageView.ScaleType scaleType;
    /**
     * Passed to the retry task unchanged; IconAdPresenter.loadImage stops once this count reaches
     * 3.
     */
    public final int retryCount;
    public final BaseAdIconView iconView;

    public IconImageCallback(Context context, ImageView imageView, IconAdPresenter presenter,
                      String imageUrl, ImageView.ScaleType scaleType, int retryCount,
                      BaseAdIconView iconView) {
        this.context = context;
        this.imageView = imageView;
        this.presenter = presenter;
        this.imageUrl = imageUrl;
        this.scaleType = scaleType;
        this.retryCount = retryCount;
        this.iconView = iconView;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                      boolean isFirstResource) {
        MainHandler.handler.post(new IconImageRetryTask(context, imageView, presenter, imageUrl,
                scaleType, retryCount));
        // Returning false leaves Glide's own error handling in place.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable result, Object model, Target<Drawable> target,
                                         DataSource dataSource, boolean isFirstResource) {
        imageView.setScaleType(scaleType);
        iconView.getOnActionListener();
        // Returning false lets Glide set the drawable on imageView itself.
        return false;
    }
}
