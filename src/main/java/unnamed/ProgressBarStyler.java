/*
 * Rebuilds the indeterminate and progress drawables from a ProgressBar's style attributes so that
 * their bitmap parts draw as tiled, rounded shapes. applyAttributes reads both attributes,
 * rebuilds animation frames one by one and passes each drawable to wrapDrawable. wrapDrawable
 * walks wrapper and layer drawables recursively and turns each BitmapDrawable into a shaded
 * ShapeDrawable, and the first bitmap it sees is kept in cachedBitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

public class ProgressBarStyler {
    /**
     * Index 0 is read as the indeterminate drawable and index 1 as the progress drawable, so the
     * order of this array matters.
     */
    public static final int[] STYLE_ATTRS = new int[]{android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};
    public final ProgressBar progressBar;

    public ProgressBarStyler(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        ProgressBar view = this.progressBar;
        Context context = view.getContext();
        StyledAttributes sa = StyledAttributes.obtain(context, attrs, STYLE_ATTRS, defStyleAttr, 0);
        Drawable cachedDrawable = sa.getCachedDrawable(0);
        if (cachedDrawable != null) {
            // An animated indeterminate drawable is copied frame by frame, keeping each frame's
            // duration and the one-shot flag, so every frame gets wrapped and clipped.
            if (cachedDrawable instanceof AnimationDrawable) {
                AnimationDrawable oldAD = (AnimationDrawable) cachedDrawable;
                int count = oldAD.getNumberOfFrames();
                AnimationDrawable newAD = new AnimationDrawable();
                newAD.setOneShot(oldAD.isOneShot());
                for (int i = 0; i < count; i++) {
                    Drawable frame = wrapDrawable(oldAD.getFrame(i), true);
                    // 10000 is the highest drawable level, so a clipped frame is shown at full
                    // width instead of being hidden at level 0.
                    frame.setLevel(10000);
                    newAD.addFrame(frame, oldAD.getDuration(i));
                }
                newAD.setLevel(10000);
                cachedDrawable = newAD;
            }
            view.setIndeterminateDrawable(cachedDrawable);
        }
        Drawable cachedDrawable2 = sa.getCachedDrawable(1);
        if (cachedDrawable2 != null) {
            view.setProgressDrawable(wrapDrawable(cachedDrawable2, false));
        }
        // The styled attributes are recycled only after both drawables have been read.
        sa.recycle();
    }

    public final Drawable wrapDrawable(Drawable drawable, boolean clip) {
        if (drawable instanceof WrappedDrawable) {
            WrappedDrawable wrappedDrawable = (WrappedDrawable) drawable;
            Drawable inner = wrappedDrawable.getWrappedDrawable();
            if (inner != null) {
                // The wrapper is changed in place and returned as-is, with only its inner drawable
                // replaced.
                wrappedDrawable.setWrappedDrawable(wrapDrawable(inner, clip));
            }
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable ld = (LayerDrawable) drawable;
            int N = ld.getNumberOfLayers();
            Drawable[] outDrawables = new Drawable[N];

            for (int i = 0; i < N; i++) {
                int id = ld.getId(i);
                // Only the progress and secondaryProgress layers are clipped, so their visible
                // width follows the level; the other layers, such as the background, are drawn in
                // full.
                boolean needsClipping =
                        (id == android.R.id.progress || id == android.R.id.secondaryProgress);
                outDrawables[i] = wrapDrawable(ld.getDrawable(i), needsClipping);
            }

            LayerDrawable newLd = new LayerDrawable(outDrawables);
            // The new LayerDrawable starts with default layer settings, so each layer's ID,
            // gravity, size and insets are copied across; without the IDs the ProgressBar could
            // not find its progress layers.
            for (int i = 0; i < N; i++) {
                newLd.setId(i, ld.getId(i));
                newLd.setLayerGravity(i, ld.getLayerGravity(i));
                newLd.setLayerWidth(i, ld.getLayerWidth(i));
                newLd.setLayerHeight(i, ld.getLayerHeight(i));
                newLd.setLayerInsetLeft(i, ld.getLayerInsetLeft(i));
                newLd.setLayerInsetRight(i, ld.getLayerInsetRight(i));
                newLd.setLayerInsetTop(i, ld.getLayerInsetTop(i));
                newLd.setLayerInsetBottom(i, ld.getLayerInsetBottom(i));
                newLd.setLayerInsetStart(i, ld.getLayerInsetStart(i));
                newLd.setLayerInsetEnd(i, ld.getLayerInsetEnd(i));
            }
            return newLd;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            final Bitmap tileBitmap = bitmapDrawable.getBitmap();
            // Only the first bitmap converted is cached; later ones never replace it.
            if (this.cachedBitmap == null) {
                this.cachedBitmap = tileBitmap;
            }

            // Eight radii give x and y for each of the four corners, so every corner is rounded by
            // 5 px.
            float[] outerR = new float[]{5.f, 5.f, 5.f, 5.f, 5.f, 5.f, 5.f, 5.f};
            RoundRectShape r = new RoundRectShape(outerR, null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable(r);
            Drawable clipShapeDrawable = shapeDrawable;
            // The bitmap repeats across the width and its edge pixels stretch down the height.
            BitmapShader bitmapShader = new BitmapShader(tileBitmap,
                    Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            // A left-gravity horizontal ClipDrawable shows a share of the width set by its level,
            // so level 5000 of 10000 reveals the left half.
            return clip ? new ClipDrawable(clipShapeDrawable,
                    Gravity.LEFT, ClipDrawable.HORIZONTAL) : clipShapeDrawable;
        }
        // Drawables of any other type are returned unchanged.
        return drawable;
    }

    public Bitmap cachedBitmap;
}
