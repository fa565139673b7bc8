/*
 * Path and canvas helpers that keep one PathMeasure, two Paths and a four-float buffer per thread,
 * reused across calls. applyTrimPath cuts a path in place to a fractional range shifted by an
 * offset, joining two segments when the range wraps past the path's end; getMatrixScale measures
 * how a matrix stretches a unit-length vector.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import com.airbnb.lottie.AsyncUpdates;

import java.io.Closeable;

public final class PathUtils2 {
    public static final ThreadLocal PATH_MEASURE_LOCAL = new ThreadLocal() {
        @Override // java.lang.ThreadLocal
        public final Object initialValue() {
            return new PathMeasure();
        }
    };
    public static final ThreadLocal PATH_LOCAL = new ThreadLocal() {
        @Override // java.lang.ThreadLocal
        public final Object initialValue() {
            return new Path();
        }
    };
    public static final ThreadLocal TEMP_PATH_LOCAL = new ThreadLocal() {
        @Override // java.lang.ThreadLocal
        public final Object initialValue() {
            return new Path();
        }
    };
    public static final ThreadLocal<float[]> POINTS_LOCAL = new ThreadLocal<float[]>() {
        @Override // java.lang.ThreadLocal
        public final float[] initialValue() {
            return new float[4];
        }
    };
    public static final float SQRT_HALF = (float) (Math.sqrt(2.0d) / 2.0d);

    /**
     * Maps the origin and (√½, √½), which are 1 apart, and returns their mapped distance; a
     * uniform scale of 2 returns 2, and translation cancels out.
     */
    public static float getMatrixScale(Matrix matrix) {
        float[] points = POINTS_LOCAL.get();
        points[0] = 0.0f;
        points[1] = 0.0f;
        float sqrtHalf = SQRT_HALF;
        points[3] = sqrtHalf;
        points[2] = sqrtHalf;
        matrix.mapPoints(points);
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }

    /**
     * start, end and offset are fractions of the length; the path is left as is for start 1 with
     * end 0, for a length under 1, or when the range spans the whole path within 0.01.
     */
    public static void applyTrimPath(Path path, float start, float end, float offset) {
        AsyncUpdates asyncUpdates = AsyncDefaults.ASYNC_UPDATES;
        PathMeasure pathMeasure = (PathMeasure) PATH_MEASURE_LOCAL.get();
        Path trimPath = (Path) PATH_LOCAL.get();
        Path tempPath = (Path) TEMP_PATH_LOCAL.get();
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        if (start == 1.0f && end == 0.0f) {
            return;
        }
        if (length < 1.0f || Math.abs((end - start) - 1.0f) < 0.01d) {
            return;
        }
        float startLength = start * length;
        float endLength = end * length;
        float min = Math.min(startLength, endLength);
        float max = Math.max(startLength, endLength);
        float offsetLength = offset * length;
        float newStart = min + offsetLength;
        float newEnd = max + offsetLength;
        // Both ends are wrapped only when both overrun; a lone end past the length is kept for the
        // second segment below.
        if (newStart >= length && newEnd >= length) {
            newStart = PathUtils.floorMod(newStart, length);
            newEnd = PathUtils.floorMod(newEnd, length);
        }
        if (newStart < 0.0f) {
            newStart = PathUtils.floorMod(newStart, length);
        }
        if (newEnd < 0.0f) {
            newEnd = PathUtils.floorMod(newEnd, length);
        }
        if (newStart == newEnd) {
            path.reset();
            return;
        }
        // A start at or past the end means the range wraps; e.g. length 100, range 20..80 and
        // offset -0.5 wrap to start 70 and end 30, so start becomes -30 and the second branch
        // below adds 70..100.
        if (newStart >= newEnd) {
            newStart -= length;
        }
        trimPath.reset();
        pathMeasure.getSegment(newStart, newEnd, trimPath, true);
        // E.g. length 100, start 0.2, end 0.8 and offset 0.5 give 70 and 130, so this adds 0..30
        // after the first segment.
        if (newEnd > length) {
            tempPath.reset();
            pathMeasure.getSegment(0.0f, newEnd % length, tempPath, true);
            trimPath.addPath(tempPath);
        } else if (newStart < 0.0f) {
            tempPath.reset();
            pathMeasure.getSegment(newStart + length, length, tempPath, true);
            trimPath.addPath(tempPath);
        }
        path.set(trimPath);
    }

    /**
     * Runtime exceptions propagate; only checked exceptions from close are swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
        }
    }

    public static float getDisplayDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static void saveLayer(Canvas canvas, RectF rectF, Paint paint) {
        AsyncUpdates asyncUpdates = AsyncDefaults.ASYNC_UPDATES;
        canvas.saveLayer(rectF, paint);
    }

    /**
     * When the size differs, the input bitmap is recycled and only the returned one may be used.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            bitmap.recycle();
            return scaledBitmap;
        }
        return bitmap;
    }
}
