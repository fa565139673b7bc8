/*
 * Bakes signature stickers into a page image. saveViewState records the photo view's image matrix,
 * drawable size and sticker layer size on the SignBean. renderSign later draws every sticker onto
 * a layer of that size, maps the layer back through the saved matrix onto a fresh decode of the
 * page, and saves the result as a JPEG. loadSticker and getOrLoadSticker fill stickerMap, keyed by
 * the path that renderSign loads each sticker from. The Glide futures block on get(), so
 * renderSign and loadSticker must run off the main thread.
 */
package unnamed;

import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.android.absbase.utils.FileUtils;
import com.lanredex.sticker.StickerView;
import com.github.chrisbanes.photoview.PhotoView;
import com.obmeren.pdf.bean.SignBean;

import java.util.Map;

import pdf.document.scanner.pro.R;

public final class SignBeanKt {
    public static final void saveViewState(SignBean signBean, PhotoView photoView, StickerView stickerView, Drawable drawable) {
        Intrinsics.checkNotNullParameter(signBean, "<this>");
        Intrinsics.checkNotNullParameter(photoView, "photoView");
        Intrinsics.checkNotNullParameter(stickerView, "stickerView");
        // With no stickers nothing is recorded, and renderSign then does nothing either.
        if (!signBean.stickers.isEmpty()) {
            // Copied because getImageMatrix returns the view's own matrix, which later zooming
            // changes.
            signBean.matrix = new Matrix(photoView.getImageMatrix());
            Drawable viewDrawable = photoView.getDrawable();
            // Falls back to the given drawable while the view has none. If both are null, the size
            // fields keep their earlier values.
            Drawable source = viewDrawable == null ? drawable : viewDrawable;
            if (source != null) {
                // height receives the intrinsic width and offsetX the intrinsic height, and
                // renderSign reads them back in the same pairing.
                signBean.height = source.getIntrinsicWidth();
                signBean.offsetX = source.getIntrinsicHeight();
            }
            signBean.offsetY = stickerView.getWidth();
            signBean.width = stickerView.getHeight();
        }
    }

    public static final void renderSign(SignBean bean, Context context, boolean changeFileName) {
        try {
            Intrinsics.checkNotNullParameter(bean, "<this>");
            if (!bean.stickers.isEmpty()) {
                String pageSrc = bean.pageSrc;
                // A null pageSrc or an unset matrix skips rendering silently.
                if (pageSrc != null) {
                    Matrix matrix = bean.matrix;
                    if (matrix != null) {
                        Matrix matrixCopy = new Matrix(matrix);
                        int bitmapWidth = bean.height;
                        int bitmapHeight = bean.offsetX;
                        // The overlay takes the sticker layer's size saved in offsetY and width,
                        // so sticker matrices apply in view coordinates.
                        Bitmap bitmap = Bitmap.createBitmap(bean.offsetY, bean.width, Bitmap.Config.ARGB_8888);
                        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                        Canvas canvas = new Canvas(bitmap);
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        paint.setFilterBitmap(true);
                        for (Map.Entry<String, EditAnnotation> entry : ((Map<String, EditAnnotation>) bean.stickerMap).entrySet()) {
                            // Each sticker is drawn over its stored annotation size with its own
                            // matrix, as the sticker layer shows it; the image loaded for that size
                            // need not have exactly that size.
                            Bitmap stickerBitmap = Glide.with(context).asBitmap().load(entry.getKey())
                                    .submit(entry.getValue().width, entry.getValue().height)
                                    .get();
                            // preScale acts before the sticker matrix, in bitmap space. Example: a
                            // 300 by 200 annotation loaded as 150 by 100 is scaled by 2 in each
                            // direction.
                            Matrix stickerMatrix = new Matrix(entry.getValue().matrix);
                            stickerMatrix.preScale(entry.getValue().width / (float) stickerBitmap.getWidth(), entry.getValue().height / (float) stickerBitmap.getHeight());
                            canvas.drawBitmap(stickerBitmap, stickerMatrix, paint);
                        }
                        float[] values = new float[9];
                        matrixCopy.getValues(values);
                        // Indexes 2, 5 and 0 of a Matrix's values are the X translation, Y
                        // translation and X scale.
                        float transX = values[2];
                        float transY = values[5];
                        float inverseScale = 1.0F / (values[0]);
                        // The page is decoded afresh (not the memory cache's shared bitmap), as it is drawn on.
                        Bitmap pageBitmap = Glide.with(context).asBitmap().load(pageSrc).skipMemoryCache(true)
                                .submit(bitmapWidth, bitmapHeight).get();
                        Canvas pageCanvas = new Canvas(pageBitmap);

                        float scaleFactor = -inverseScale;
                        pageCanvas.save();
                        Matrix scaleMatrix = new Matrix();
                        // Maps view coordinates into page pixels. Example: an overlay width of
                        // 1080, a page width of 1000, transX 10, transY 40 and scale 2 give a
                        // shift of (40+10) times -0.5 = -25 and 40 times -0.5 = -20.
                        pageCanvas.translate((((float) (bean.offsetY - bitmapWidth)) / 2.0F + transX) * scaleFactor, transY * scaleFactor);
                        scaleMatrix.setScale(inverseScale, inverseScale);
                        pageCanvas.drawBitmap(bitmap, scaleMatrix, paint);
                        pageCanvas.restore();
                        // When true, bean.pageSrc is kept and the new JPEG is passed with it to
                        // FileUtils.copyFile. When false, pageSrc is pointed at the new file.
                        if (changeFileName) {
                            Intrinsics.checkNotNull(pageBitmap);
                            FileUtils.copyFile(DocUtilsKt.saveBitmapToDefaultDir(pageBitmap, Bitmap.CompressFormat.JPEG), pageSrc);
                            return;
                        }
                        Intrinsics.checkNotNull(pageBitmap);
                        bean.pageSrc = DocUtilsKt.saveBitmapToDefaultDir(pageBitmap, Bitmap.CompressFormat.JPEG);
                    }
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw only tells the compiler that this path ends.
            throw sneakyThrow(thrown);
        }
    }

    public static final EditAnnotation loadSticker(SignBean signBean, Context context, String stickPath) {
        try {
            // Every newly loaded sticker starts at this resource size, truncated to whole pixels.
            int stickerWidth = context.getResources().getDimensionPixelOffset(R.dimen.sticker_init_width);
            int stickerHeight = context.getResources().getDimensionPixelOffset(R.dimen.sticker_init_height);
            Drawable drawable = Glide.with(context).asDrawable().load(stickPath).submit(stickerWidth, stickerHeight).get();
            Intrinsics.checkNotNull(drawable);
            EditAnnotation editAnnotation = new EditAnnotation(drawable, stickerWidth, stickerHeight);
            // The path is the sticker's tag, which the sticker layer hands to its remove callback.
            editAnnotation.tag = stickPath;
            // Replaces any entry already stored under this path.
            signBean.stickerMap.put(stickPath, editAnnotation);
            return editAnnotation;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final EditAnnotation getOrLoadSticker(SignBean signBean, Context context, String stickPath) {
        Intrinsics.checkNotNullParameter(signBean, "<this>");
        Intrinsics.checkNotNullParameter(stickPath, "stickPath");
        // A key present with a null value is loaded again, not returned as null.
        if (signBean.stickerMap.containsKey(stickPath)) {
            EditAnnotation editAnnotation = (EditAnnotation) signBean.stickerMap.get(stickPath);
            if (editAnnotation == null) {
                editAnnotation = loadSticker(signBean, context, stickPath);
            }
            return editAnnotation;
        }
        return loadSticker(signBean, context, stickPath);
    }

    // Rethrows checked exceptions from the image futures without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so any Throwable passes out unchanged.
        throw (T) thrown;
    }
}
