/*
 * Shows a single ad inside a BaseAdIconView. bindAd looks up an ad in CacheManager by the key
 * carried in an Intent. It records the ad's type and display mode, loads its image into iconImage
 * and hands the views to the AdAdapter. reset and destroy undo this, and attachContentView swaps
 * the child view, creating a fresh ImageView when none is given. Image loads report to
 * IconImageCallback, which posts a retry on failure.
 */
package com.android.absbase.ui.view;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import unnamed.AdAdapter;
import unnamed.AdHolder;
import unnamed.AdViewInterface;
import unnamed.AppContextHolder;
import unnamed.CacheManager;
import unnamed.NativeAdMaterial;

public final class IconAdPresenter implements AdViewInterface {

    /**
     * displayMode is 5 after reset, and bindAd also uses 5 in place of 0 or an unsupported 3.
     * placeholderRes keeps its value across binds unless the Intent supplies one.
     */
    public int adType, placeholderRes, displayMode;
    public ImageView iconImage;
    public View contentView;
    public final BaseAdIconView iconView;
    public AdAdapter nativeAd;

    public IconAdPresenter(BaseAdIconView adIconView) {
        iconView = adIconView;
    }

    /**
     * Glide is cleared before reset because reset swaps in a new iconImage; the action listener is
     * removed last.
     */
    @Override
    public final void destroy() {
        BaseAdIconView view = iconView;
        try {
            if (iconImage != null) {
                Glide.with(view.getContext()).clear(iconImage);
            }
        } catch (Exception ignored) {}
        reset();
        view.setOnActionListener(null);
    }

    /**
     * The adapter is destroyed before the field is nulled. Ending with attachContentView(null)
     * puts a fresh, empty ImageView in place of any previous content.
     */
    public final void reset() {
        AdAdapter ad = nativeAd;
        if (ad != null) {
            ad.destroy();
        }
        nativeAd = null;
        adType = 0;
        displayMode = 5;
        if (contentView != null) {
            contentView.setOnClickListener(null);
        }
        iconView.setOnClickListener(null);
        attachContentView(null);
    }

    @Override
    final public AdAdapter getAd() {
        return nativeAd;
    }

    @Override
    public final int getAdType() {
        return adType;
    }

    @Override
    public final int getDisplayMode() {
        return displayMode;
    }

    /**
     * Always removes the current iconImage first, and a null contentView is replaced by a new
     * ImageView that also becomes iconImage. The view is added with -1 for width and height, the
     * value of MATCH_PARENT, so it fills iconView. The placeholder is drawn only for a positive
     * resource id.
     */
    public final void attachContentView(View contentView) {
        BaseAdIconView iconView = this.iconView;
        if (this.iconImage != null) {
            iconView.removeView(this.iconImage);
        }
        if (contentView == null) {
            ImageView iconImage = new ImageView(iconView.getContext());
            contentView = iconImage;
            this.iconImage = iconImage;
        }
        iconView.addView(contentView, -1, -1);
        if (placeholderRes > 0 && this.iconImage != null) {
            this.iconImage.setImageResource(placeholderRes);
        }
        this.contentView = contentView;
    }

    /**
     * Returns true when the ad is shown or already bound. Returns false when nothing is cached
     * under the key or the resource is not a NativeAdMaterial; in debuggable apps the second case
     * throws instead.
     */
    @Override
    public final boolean bindAd(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        String key = intent.getStringExtra("key_1");
        Object resource = CacheManager.INSTANCE.peekResource(key);
        if (resource != null && resource instanceof AdHolder) {
            resource = ((AdHolder) resource).getAdViewHelper();
        }
        if (resource == null) {
            return false;
        }
        boolean isAdapter = resource instanceof AdAdapter;
        AdAdapter adapter = isAdapter ? (AdAdapter) resource : null;
        // Binding the same adapter again is a no-op, which keeps the current views and image.
        if (nativeAd != null && adapter == nativeAd) {
            return true;
        }
        reset();
        displayMode = intent.getIntExtra("key_5", 5);
        // Example: key_5 absent or 0 both give mode 5; a 3 survives only when adType is 12,
        // checked just below.
        displayMode = displayMode == 0 ? 5 : displayMode;
        placeholderRes = intent.getIntExtra("key_12", placeholderRes);
        BaseAdIconView iconView = this.iconView;
        Context context = iconView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        adType = CacheManager.CacheUtils.getAdapterType(resource);
        // These fields are set before the NativeAdMaterial check, so they already hold the new
        // values when the method returns false.
        nativeAd = adapter;
        if (adType != 12
                && displayMode == 3) {
            displayMode = 5;
        }
        if (resource instanceof NativeAdMaterial) {
            Bundle extra = intent.getExtras();
            if (extra == null) {
                // Bundle.EMPTY stands in for missing extras, so the getString calls below return
                // their defaults.
                extra = Bundle.EMPTY;
            }
            String imageUrl = extra.getString("bundle_key_2", null);
            String actionText = extra.getString("bundle_key_4", "Download");
            NativeAdMaterial material = (NativeAdMaterial) resource;
            if (iconImage != null) {
                iconImage.setBackgroundResource(placeholderRes);
                iconImage.setImageBitmap(null);
                // The retry count starts at 0, and loadImage gives up once it reaches 3.
                loadImage(imageUrl, iconImage, iconImage.getScaleType(), 0);
            }
            if (isAdapter) {
                ((AdAdapter) resource).onAdViewReady(iconView, contentView, null, null);
            }
            iconView.setVisibility(View.VISIBLE);
            iconView.bringChildToFront(null);
            return true;
        }
        if (AppContextHolder.isDebuggable()) {
            throw new RuntimeException("Non native ad:" + resource.getClass().getName());
        }
        return false;
    }

    /**
     * Nothing loads for an empty URL, a null or restricted Context, or a destroyed Activity.
     * Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the image loads at its source size, and
     * IconImageCallback handles the outcome.
     */
    public final void loadImage(String imageUrl, final ImageView imageView,
                                final ImageView.ScaleType scaleType,
                                final int retryCount) {
        Context context = iconView.getContext();
        if (!TextUtils.isEmpty(imageUrl) && context != null && !context.isRestricted() &&
                !(context instanceof Activity && ((Activity) context).isDestroyed())) {
            int mode = BaseAdIconView.defaultMode;
            if (retryCount >= 3) {
                iconView.getOnActionListener();
                return;
            }
            RequestManager requestManager;
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                requestManager = Glide.with(activity);
            } else if (context instanceof Activity) {
                Activity activity = (Activity) context;
                requestManager = Glide.with(activity);
            } else {
                requestManager = Glide.with(context);
            }
            requestManager.load(imageUrl)
                    .override(Integer.MIN_VALUE)
                    .placeholder(placeholderRes)
                    .listener(new IconImageCallback(context, imageView, this, imageUrl, scaleType,
                            retryCount, iconView))
                    .into(imageView);
        }
    }

    /**
     * Forwards the click to contentView; with no content view nothing is clicked.
     */
    @Override
    public final void performAdClick() {
        if (contentView != null) {
            if (contentView != null) {
                contentView.performClick();
            }
            return;
        }
        boolean adsEnabled = iconView.adsEnabled;
    }
}
