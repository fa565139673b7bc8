/*
 * Wraps a drawable's current state as a pooled bitmap resource. A BitmapDrawable's bitmap is used
 * as it is, an animatable drawable gets no bitmap, and any other drawable is drawn into a bitmap
 * taken from the pool under a shared lock. Only that last group gets the caller's pool in the
 * resource; the rest get a pool whose put does nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.concurrent.locks.Lock;

public final class DrawableToBitmap {
    public static final BitmapPoolAdapter NO_OP_POOL = new BitmapPoolAdapter() {

        @Override
        public void put(Bitmap bitmap) {}
    };

    public static BitmapResource toBitmap(BitmapPool pool, Drawable drawable, int width, int height) {

        Bitmap bitmap = null;
        // only the drawing branch hands its result back to the given pool
        boolean recycleable = false;

        Drawable cur = drawable.getCurrent();
        if (cur instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) cur).getBitmap();
        } else if (cur instanceof Animatable) {
            // animated drawables are not converted
        } else {
            // A requested width of Integer.MIN_VALUE with no positive intrinsic width leaves no
            // size to use, so nothing is drawn and bitmap stays null; the height check works the
            // same way.
            if (width == Integer.MIN_VALUE && cur.getIntrinsicWidth() <= 0) {
                if (Log.isLoggable("DrawableToBitmap", 5)) {
                    cur.toString();
                }
            } else if (height == Integer.MIN_VALUE && cur.getIntrinsicHeight() <= 0) {
                if (Log.isLoggable("DrawableToBitmap", 5)) {
                    cur.toString();
                }
            } else {
                int w = width, h = height;

                // Positive intrinsic sizes override the request: asking for 100x100 from a
                // drawable with intrinsic size 48 by -1 gives a 48x100 bitmap.
                if (cur.getIntrinsicWidth() > 0) w = cur.getIntrinsicWidth();
                if (cur.getIntrinsicHeight() > 0) h = cur.getIntrinsicHeight();

                Lock lock = Locks.LOCK;
                lock.lock();

                bitmap = pool.get(w, h, Bitmap.Config.ARGB_8888);
                try {
                    Canvas canvas = new Canvas(bitmap);
                    cur.setBounds(0, 0, w, h);
                    cur.draw(canvas);
                    canvas.setBitmap(null);
                } finally {
                    lock.unlock();
                }
            }
            recycleable = true;
        }

        BitmapPool actualPool = recycleable ? pool : NO_OP_POOL;
        BitmapResource resource = BitmapResource.obtain(actualPool, bitmap);

        return resource;
    }
}
