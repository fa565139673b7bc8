package com.android.absbase.ui.view;

import unnamed.MainHandler;
import android.content.Context;
import android.widget.ImageView;

import unnamed.IconImageRetryTask;
import unnamed.ImageLoader;

/**
 * Load listener for icon images; it keeps the retry count so a failed load can be posted again
 * with the same arguments.
 */
public final class IconImageCallback extends ImageLoader.LoadCallback<Object> {

    public final Context context;
    public final ImageView imageView;
    public final IconAdPresenter presenter;
    public final String imageUrl;
    public final ImageView.ScaleType scaleType;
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
    public final void onLoadFailed() {
        // The retry is posted to the main thread handler instead of run on the loader's callback
        // thread.
        MainHandler.handler.post(new IconImageRetryTask(context, imageView, presenter, imageUrl,
                scaleType, retryCount));
    }

    @Override
    public final void onResourceReady(Object result) {
        imageView.setScaleType(scaleType);
        iconView.getOnActionListener();
    }
}
