/*
 * Draws one image layer of a Lottie animation. The constructor looks up this layer's image asset
 * in the composition by reference id. drawLayer picks a bitmap in this order: a value from an
 * IMAGE callback, then a bitmap cached in or decoded by the drawable's ImageAssetStore, then the
 * asset's own bitmap. The store decodes either a base64 data URL or a file under the images
 * folder, and writes the result back to itself for later draws. drawLayer draws the chosen bitmap
 * scaled by display density, and getBounds reports the asset size on the same scale.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.layer.Layer;

import java.io.IOException;
import java.io.InputStream;

public final class ImageLayer extends BaseLayer {
    public final AlphaPaint paint = new AlphaPaint(3);
    /**
     * Both rectangles are refilled on each draw rather than allocated per frame.
     */
    public final Rect srcRect = new Rect();
    public final Rect dstRect = new Rect();
    /**
     * Null when the drawable had no composition at construction or no image matches the reference
     * id; drawLayer then draws nothing and getBounds keeps the base bounds.
     */
    public final ImageAsset asset;

    public ValueCallbackAnimation bitmapCallback;
    public ValueCallbackAnimation colorFilterCallback;

    public ImageLayer(LottieDrawable lottieDrawable, Layer layer) {
        super(lottieDrawable, layer);
        AnimationComposition composition = lottieDrawable.composition;
        ImageAsset imageAsset;
        if (composition == null) {
            imageAsset = null;
        } else {
            imageAsset = (ImageAsset) composition.getImages().get(layer.refId);
        }
        this.asset = imageAsset;
    }

    /**
     * Registers with the base class first, then keeps a wrapped copy for the two properties this
     * layer reads itself; a null callback clears that copy, and other properties go to the base
     * class only.
     */
    @Override
    public final void addValueCallback(ValueCallback cVar, Object alphaChangedListener) {
        super.addValueCallback(cVar, alphaChangedListener);
        if (alphaChangedListener == LayerProperty.COLOR_FILTER) {
            if (cVar == null) {
                this.colorFilterCallback = null;
            } else {
                this.colorFilterCallback = new ValueCallbackAnimation<>(cVar, null);
            }
        } else if (alphaChangedListener == LayerProperty.IMAGE) {
            if (cVar == null) {
                this.bitmapCallback = null;
            } else {
                this.bitmapCallback = new ValueCallbackAnimation<>(cVar, null);
            }
        }
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix matrix, int num) {
        ValueCallbackAnimation bitmapAnimation = this.bitmapCallback;
        LottieDrawable lottieDrawable = this.lottieDrawable;
        ImageAsset layerAsset = this.asset;
        Bitmap bitmap;
        // An IMAGE callback wins only when it yields a bitmap; a null value falls through to the
        // asset store.
        if (bitmapAnimation == null || (bitmap = (Bitmap) bitmapAnimation.getValue()) == null) {
            String str = this.layerModel.refId;
            ImageAssetStore imageAssetManager = lottieDrawable.imageAssetManager;
            // An existing store is dropped when its context differs from the context of the view
            // the drawable is attached to, compared by application context when the store holds an
            // Application, so a fresh store is built below.
            if (imageAssetManager != null) {
                Drawable.Callback callback = lottieDrawable.getCallback();
                Context context = null;
                if (callback instanceof View) {
                    context = ((View) callback).getContext();
                }
                Context context2 = imageAssetManager.context;
                if (context2 instanceof Application) {
                    context = context.getApplicationContext();
                }
                if (context != context2) {
                    lottieDrawable.imageAssetManager = null;
                }
            }
            // The store is created lazily from the drawable's callback, images folder and the
            // composition's image map, and kept on the drawable.
            if (lottieDrawable.imageAssetManager == null) {
                lottieDrawable.imageAssetManager = new ImageAssetStore(lottieDrawable.getCallback(), lottieDrawable.imageAssetsFolder, lottieDrawable.composition.getImages());
            }
            ImageAssetStore imageAssetManager2 = lottieDrawable.imageAssetManager;
            if (imageAssetManager2 != null) {
                String imageAssetManager3 = imageAssetManager2.imagesFolder;
                ImageAsset asset = imageAssetManager2.imageAssets.get(str);
                // Breaking out of decoded keeps the bitmap found or decoded; breaking out of
                // failed, or falling through when there is no asset or context, sets it to null.
                decoded:
                {
                    failed:
                    {
                        if (asset != null) {
                            bitmap = asset.bitmap;
                            if (bitmap != null) {
                                break decoded;
                            }
                            Context context3 = imageAssetManager2.context;
                            if (context3 != null) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inScaled = true;
                                options.inDensity = 160;
                                String path = asset.fileName;
                                int height = asset.height;
                                int width = asset.width;
                                // Data URLs are recognized by the data: prefix and a base64,
                                // marker, and only the text after the first comma is decoded, e.g.
                                // for data:image/png;base64,XYZ just XYZ.
                                if (path.startsWith("data:") && path.indexOf("base64,") > 0) {
                                    byte[] bytes;
                                    try {
                                        bytes = Base64.decode(path.substring(path.indexOf(44) + 1), 0);
                                    } catch (IllegalArgumentException e) {
                                        DebugLog.warn("data URL did not have correct base64 format.", e);
                                        break failed;
                                    }
                                    // The decoded bitmap is fitted to the asset's declared width
                                    // and height and written back under bitmapHashLock, so later
                                    // draws take the cached branch above.
                                    bitmap = PathUtils2.resizeBitmapIfNeeded(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options), width, height);
                                    synchronized (ImageAssetStore.bitmapHashLock) {
                                        imageAssetManager2.imageAssets.get(str).bitmap = bitmap;
                                    }
                                    break decoded;
                                }
                                InputStream open;
                                try {
                                    // File paths join the images folder and file name by plain
                                    // concatenation, e.g. images/ plus img.png gives
                                    // images/img.png; an empty folder throws
                                    // IllegalStateException, which is not caught here.
                                    if (TextUtils.isEmpty(imageAssetManager3)) {
                                        throw new IllegalStateException("You must set an images folder before loading an image. Set it with LottieComposition#setImagesFolder or LottieDrawable#setImagesFolder");
                                    }
                                    open = context3.getAssets().open(imageAssetManager3 + path);
                                } catch (IOException e3) {
                                    DebugLog.warn("Unable to open asset.", e3);
                                    break failed;
                                }
                                Bitmap decodeStream;
                                try {
                                    // Only IllegalArgumentException from decoding is handled; a
                                    // null result is logged below and treated as failure.
                                    decodeStream = BitmapFactory.decodeStream(open, null, options);
                                } catch (IllegalArgumentException e2) {
                                    DebugLog.warn("Unable to decode image `" + str + "`.", e2);
                                    break failed;
                                }
                                if (decodeStream != null) {
                                    bitmap = PathUtils2.resizeBitmapIfNeeded(decodeStream, width, height);
                                    synchronized (ImageAssetStore.bitmapHashLock) {
                                        imageAssetManager2.imageAssets.get(str).bitmap = bitmap;
                                    }
                                    break decoded;
                                }
                                DebugLog.warnMessage("Decoded image `" + str + "` is null.");
                            }
                        }
                    }
                    bitmap = null;
                }
            } else {
                bitmap = null;
            }
            // When neither the callback nor the store yields a bitmap, the layer's own asset
            // bitmap is the last resort.
            if (bitmap == null) {
                if (layerAsset != null) {
                    bitmap = layerAsset.bitmap;
                } else {
                    bitmap = null;
                }
            }
        }
        // A recycled bitmap or a missing asset skips drawing entirely rather than failing.
        if (bitmap != null && !bitmap.isRecycled() && layerAsset != null) {
            float displayDensity = PathUtils2.getDisplayDensity();
            AlphaPaint paint = this.paint;
            paint.setAlpha(num);
            ValueCallbackAnimation colorFilterAnimation = this.colorFilterCallback;
            if (colorFilterAnimation != null) {
                paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
            }
            // Save and restore keep the concatenated layer matrix from affecting later drawing on
            // the same canvas.
            canvas.save();
            canvas.concat(matrix);
            this.srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // With maintainOriginalImageBounds the destination uses the asset's declared size,
            // otherwise the bitmap's pixel size; both are multiplied by display density and
            // truncated, e.g. 100x50 at density 2.0 gives 200x100.
            if (lottieDrawable.maintainOriginalImageBounds) {
                this.dstRect.set(0, 0, (int) (layerAsset.width * displayDensity), (int) (layerAsset.height * displayDensity));
            } else {
                this.dstRect.set(0, 0, (int) (bitmap.getWidth() * displayDensity), (int) (bitmap.getHeight() * displayDensity));
            }
            canvas.drawBitmap(bitmap, this.srcRect, this.dstRect, paint);
            canvas.restore();
        }
    }

    /**
     * Replaces the base bounds with the asset's size scaled by display density and mapped through
     * boundsMatrix; without an asset the base bounds stay.
     */
    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean z) {
        super.getBounds(rectF, matrix, z);
        ImageAsset imageAsset = this.asset;
        if (imageAsset != null) {
            float displayDensity = PathUtils2.getDisplayDensity();
            rectF.set(0.0f, 0.0f, ((float) imageAsset.width) * displayDensity, displayDensity * ((float) imageAsset.height));
            this.boundsMatrix.mapRect(rectF);
        }
    }
}
