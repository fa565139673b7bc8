package com.android.absbase.ui.view;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import unnamed.MainHandler;
import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Map;

import unnamed.AdAdapter;
import unnamed.AdImageRetryTask;
import unnamed.AdParams;
import unnamed.AppContextHolder;
import unnamed.NativeAdMaterial;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
final public class AdViewPresenter extends AdParams implements View.OnClickListener {

    public int viewState;
    public boolean isLoaded;
    public boolean isClosed;
    public boolean clickEnabled;
    public int adType, placeholderRes, downloadProgress;
    public final ArrayList<View> extraViews = new ArrayList<>();
    public final ArrayList<View> clickableViews = new ArrayList<>();
    public final ArrayList<View> hiddenViews = new ArrayList<>();
    public final ArrayList<View> transientViews = new ArrayList<>();
    public AdAdapter nativeAd;
    // Read once at construction, so a change in debuggable state later has no effect on this
    // instance.
    public final boolean isStrict = AppContextHolder.isDebuggable();

    public AdViewPresenter(BaseAdView adView) {
        super(adView);
    }

    // Picks the LayoutParams subclass matching the parent so the child is centered; any other
    // parent gets plain params with no centering.
    public static ViewGroup.LayoutParams createLayoutParams(
            ViewGroup parent, int width, int height) {
        ViewGroup.LayoutParams layoutParams;
        if (parent instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(width, height);
            layoutParams1.gravity = Gravity.CENTER;
            layoutParams = layoutParams1;
        } else if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width, height);
            layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams = layoutParams1;
        } else if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(width, height);
            layoutParams1.gravity = Gravity.CENTER;
            layoutParams = layoutParams1;
        } else {
            layoutParams = new ViewGroup.LayoutParams(width, height);
        }
        return layoutParams;
    }

    /**
     * Checks whether the first {@code lines} characters of the text fit into the view's max lines.
     */
    public static final boolean fitsInLines(AdViewPresenter presenter, TextView textView, int lines) {
        int maxLines = textView.getMaxLines();
        int width = textView.getMeasuredWidth();
        boolean isFits = false;
        // An unmeasured view (width 0) always reports false rather than dividing by zero.
        if (width != 0) {
            Paint paint = textView.getPaint();
            String text = textView.getText().toString();
            // Only the first lines characters are measured; shorter text is measured whole.
            if ((text.length() > lines)) {
                text = text.substring(0, lines);
                Intrinsics.checkNotNullExpressionValue(text, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            }
            int textWidth = (int) paint.measureText(text);
            // Estimates the line count as total text width over view width, for example 450 px of
            // text in a 200 px view gives 2.25, which fits only when maxLines is 3 or more.
            double linedCount = textWidth * 1D / width;
            isFits = linedCount <= maxLines;
        }
        return isFits;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        ViewGroup root = rootView;
        try {
            // A root click closes only in state 3, the one state where setupClickableViews puts
            // the listener on the root itself.
            if ((v == root && viewState == 3) || adChoiceClose == v) {
                Context context = root.getContext();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                AdViewPresenter.this.hide();
            } else if (clickableViews.contains(v)) {
                // Forwards the click to clickTarget when set, else to adChoiceRoot, then reports
                // it to the adapter.
                View clickView = clickTarget != null ? clickTarget : adChoiceRoot;
                if (clickView != null) {
                    clickView.performClick();
                }
                AdAdapter adapter = nativeAd;
                if (adapter != null) {
                    adapter.click();
                }
            } else if (v == outClose) {
                // Detaches the root from its parent before hide() so the view leaves the layout
                // even when the context is not an Activity.
                ViewParent parent = root.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(root);
                }
                AdViewPresenter.this.hide();
                Context context = root.getContext();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                AdViewPresenter.this.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadImage(final String url, final ImageView adImage, final ImageView.ScaleType scaleType,
                           final boolean bg2Gone, final int repeatedTimes, final int loadingRequestCode) {
        final Context context = rootView.getContext();
        // Skips loading for an empty url or for a restricted or destroyed context, where the image
        // engine could not bind to a lifecycle.
        if (!TextUtils.isEmpty(url) && context != null && !context.isRestricted() &&
                !(context instanceof Activity && ((Activity) context).isDestroyed())) {
            // Stops after three attempts; each failure posts a retry task, which loads again with
            // repeatedTimes plus one.
            if (repeatedTimes >= 3) {
                return;
            }
            RequestManager requestManager;
            // The request manager is taken from the most specific context type so the load follows
            // that component's lifecycle.
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                requestManager = Glide.with(activity);
            } else if (context instanceof Activity) {
                Activity activity = (Activity) context;
                requestManager = Glide.with(activity);
            } else {
                requestManager = Glide.with(context);
            }
            requestManager.load(url)
                    .override(loadingRequestCode)
                    .placeholder(placeholderRes)
                    .listener(new RequestListener<Drawable>() {
                @Override
                public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                  boolean isFirstResource) {
                    // retry on the main thread with the same arguments
                    MainHandler.handler.post(new AdImageRetryTask(context, adImage, AdViewPresenter.this, url,
                            scaleType, bg2Gone, repeatedTimes, loadingRequestCode));
                    return false;
                }

                @Override
                public final boolean onResourceReady(Drawable result, Object model, Target<Drawable> target,
                                                     DataSource dataSource, boolean isFirstResource) {
                    adImage.setScaleType(scaleType);
                    adImage.setBackground(null);
                    // On success the body container can be hidden so the loaded image replaces it.
                    if (bg2Gone) {
                        View background = bodyContainer;
                        if (background != null) {
                            background.setVisibility(View.GONE);
                        }
                    }
                    return false;
                }
            })
                    .into(adImage);
        }
    }

    public final void bringViewToFront(View topView) {
        // Nothing is reordered when topView is board or sourceContainer; otherwise both are
        // raised, sourceContainer last so it ends on top.
        if (!Intrinsics.areEqual(topView, board) &&
                !Intrinsics.areEqual(topView, sourceContainer)) {
            ViewGroup root = rootView;
            if (this.board != null) {
                root.bringChildToFront(board);
            }
            if (sourceContainer != null) {
                root.bringChildToFront(sourceContainer);
            }
        }
    }

    public final void hide() {
        ViewGroup root = rootView;
        Context context = root.getContext();
        try {
            // Clears pending image loads before reset() nulls adImageView, or the reference would
            // be lost.
            if (adImageView != null && context != null) Glide.with(context).clear(adImageView);
            if (iconImage != null && context != null) Glide.with(context).clear(iconImage);
        } catch (Exception ignored) {}
        reset();
        // reset() makes the root visible, so hiding must come after it.
        root.setVisibility(View.GONE);
    }

    // Returns the presenter to state 5 with no ad: the adapter is detached before destroy(),
    // listeners and view lists are cleared and optional containers are emptied or shown again.
    public final void reset() {
        ViewGroup root = rootView;
        root.setVisibility(View.VISIBLE);
        if (nativeAd != null) {
            // The field is nulled before destroy() so a reentrant call cannot destroy the same ad
            // twice.
            AdAdapter ad = nativeAd;
            nativeAd = null;
            if (ad instanceof NativeAdMaterial) {
                NativeAdMaterial material = (NativeAdMaterial) ad;
            }
            ad.clearAd();
        }
        adType = 0;

        viewState = 5;
        for (View v : clickableViews) {
            v.setOnClickListener(null);
        }
        clickableViews.clear();
        hiddenViews.clear();
        isClosed = false;
        downloadProgress = 0;
        adCover = null;
        adImageView = null;
        if (adChoiceRoot != null) adChoiceRoot.setOnClickListener(null);
        clickTarget = null;
        isLoaded = false;
        // The attached view is removed from its actual parent as well as from the root, in case it
        // was moved elsewhere.
        if (attachedView != null) {
            ViewParent parent = attachedView.getParent();
            if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(attachedView);
            root.removeView(attachedView);
            attachedView = null;
        }
        if (adChoiceCloseContainer != null) {
            adChoiceCloseContainer.removeAllViews();
        }
        if (adChoiceCloseContainer != null) {
            adChoiceCloseContainer.setVisibility(View.VISIBLE);
        }
        if (callToAction != null) {
            callToAction.removeAllViews();
        }
        if (sourceContainer != null) {
            sourceContainer.removeAllViews();
        }
        if (mediaView != null) {
            mediaView.setVisibility(View.VISIBLE);
        }
        if (board != null) {
            board.setVisibility(View.VISIBLE);
        }
        if (bodyContainer != null) {
            bodyContainer.setVisibility(View.VISIBLE);
        }
        extraViews.clear();
        root.setOnClickListener(null);
        // outClose keeps this listener across resets so the close button still works with no ad
        // bound.
        if (outClose != null) {
            outClose.setOnClickListener(this);
        }
        transientViews.clear();
    }

    // Rebuilds the click targets from viewState; states 1, 2 and 4 use the image, cover and icon,
    // and ad type 22 also uses title and body.
    public final void setupClickableViews() {
        clickableViews.clear();
        if (viewState == 1
                || viewState == 4
                || viewState == 2) {
            if (adImageView != null)
                clickableViews.add(adImageView);
            if (adCover != null)
                clickableViews.add(adCover);
            if (iconImage != null)
                clickableViews.add(iconImage);
            if (adType == 22) {
                if (mediaTitle != null) clickableViews.add(mediaTitle);
                if (mediaBody != null) clickableViews.add(mediaBody);
            }
        }
        // State 2 makes the whole root a click target; state 3 instead gives the root the close
        // handling in onClick.
        if (viewState == 2) {
            clickableViews.add(rootView);
        } else if (viewState == 3) {
            rootView.setOnClickListener(this);
        }
        for (View view : clickableViews) {
            view.setOnClickListener(this);
        }
    }

    @SuppressWarnings("Convert2MethodRef")
    public static final class ViewFactory {

        /**
         * Maps each material key to a view found by its resource id; views of the wrong type
         * become null, but callToAction and iconImage are cast directly and throw on a type
         * mismatch.
         */
        public static AdViewPresenter create(BaseAdView adView, Map material2Id) {
            Intrinsics.checkNotNullParameter(material2Id, "materialType2IdRes");
            AdViewPresenter holder = new AdViewPresenter(adView);
            View mediaView = findView(adView, material2Id, "amt_1");
            holder.mediaView = mediaView instanceof ViewGroup ? (ViewGroup) mediaView : null;
            View mediaTitle = findView(adView, material2Id, "amt_2");
            holder.mediaTitle = mediaTitle instanceof TextView ? (TextView) mediaTitle : null;
            View mediaBody = findView(adView, material2Id, "amt_3");
            holder.mediaBody = mediaBody instanceof TextView ? (TextView) mediaBody : null;
            holder.callToAction = (ViewGroup) findView(adView, material2Id, "amt_4");
            holder.iconImage = (ImageView) findView(adView, material2Id, "amt_15");
            holder.adChoiceRoot = findView(adView, material2Id, "amt_5");
            View adChoiceCloseContainer = findView(adView, material2Id, "amt_6");
            holder.adChoiceCloseContainer = adChoiceCloseContainer instanceof ViewGroup ?
                    (ViewGroup) adChoiceCloseContainer : null;
            holder.board = findView(adView, material2Id, "amt_7");
            View sourceContainer = findView(adView, material2Id, "amt_8");
            holder.sourceContainer = sourceContainer instanceof ViewGroup ? (ViewGroup) sourceContainer : null;
            View ratingTextContainer = findView(adView, material2Id, "amt_9");
            holder.ratingTextContainer = ratingTextContainer instanceof ViewGroup ?
                    (ViewGroup) ratingTextContainer : null;
            holder.bodyContainer = findView(adView, material2Id, "amt_10");
            holder.adChoiceClose = findView(adView, material2Id, "amt_11");
            boolean hasRatingBar = findView(adView, material2Id, "amt_12") instanceof RatingBar;
            holder.outClose = findView(adView, material2Id, "amt_13");
            View adSourceContainer = findView(adView, material2Id, "amt_14");
            holder.adSourceContainer = adSourceContainer instanceof ViewGroup ?
                    (ViewGroup) adSourceContainer : null;
            return holder;
        }

        public static View findView(BaseAdView adView, Map material, String key) {
            Integer resId = (Integer) material.get(key);
            // A missing key or the id -1 means the layout has no such view.
            return resId == null || resId == -1 ? null : adView.findViewById(resId);
        }
    }

    public interface Listener {
    }

}
