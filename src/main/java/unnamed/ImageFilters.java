/*
 * Applies a named image filter to a bitmap and returns a new bitmap, or null when nothing could be
 * produced. applyFilter compares the bean's name with the resource names to pick a route. The
 * first name runs applyOpenCvEffect, and the third runs OpenCV grayscale histogram equalization.
 * Any other name renders through the shared GPUImage renderer inside a temporary off-screen EGL
 * context. Lookup filters built from bundled drawables are kept in a soft cache keyed by packet
 * name, and cacheQueue reports entries the collector has cleared. The static initializer reads
 * every array from the application context, so that context must be set first.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.HashMap;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

import kotlin.jvm.internal.Intrinsics;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import pdf.document.scanner.pro.R;

public final class ImageFilters {

    /**
     * Read together with filterNames and filterNeedBuy at the same index; index 0 of all three
     * builds the default bean.
     */
    public static final String[] filterPackets;

    /**
     * applyFilter compares against index 0 for the contrast effect and index 2 for grayscale. Any
     * name other than the first therefore needs at least three entries here.
     */
    public static final String[] filterNames;

    /**
     * A nonzero entry marks that filter as needing purchase; only index 0 is read in this class,
     * for the default bean.
     */
    public static final int[] filterNeedBuy;

    /**
     * Maps a packet name to the drawable that holds its lookup bitmap. A type-0 packet missing
     * from this map gets no LookupFilter.
     */
    public static final HashMap<String, Integer> filterDrawables;

    /**
     * Soft cache of built filters keyed by packet name. Each reference is registered with
     * cacheQueue, so the collector enqueues it once it is cleared.
     */
    public static final HashMap<String, SoftReference<FilterCacheEntry>> bitmapCache;

    public static final ReferenceQueue<FilterCacheEntry> cacheQueue;

    /**
     * One shared GPUImage whose renderer is reconfigured on every call; applyFilter calls take
     * turns (the filter list's covers and the page are filtered on different threads).
     */
    public static final GPUImage gpuImage;

    /**
     * The default selection is built from index 0 of the three arrays. Because its name equals
     * filterNames[0], applying it takes the applyOpenCvEffect route.
     */
    public static final FilterBean filterBean;

    static {
        // checkNotNull throws if appContext is still null, and class initialization then fails.
        Context context = AppContextHolder.appContext;
        Intrinsics.checkNotNull(context);
        String[] stringArray = context.getResources().getStringArray(R.array.filter_packet_name);
        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        filterPackets = stringArray;
        Context context1 = AppContextHolder.appContext;
        Intrinsics.checkNotNull(context1);
        String[] nameArray = context1.getResources().getStringArray(R.array.filter_name);
        Intrinsics.checkNotNullExpressionValue(nameArray, "getStringArray(...)");
        filterNames = nameArray;
        Context context2 = AppContextHolder.appContext;
        Intrinsics.checkNotNull(context2);
        int[] intArray = context2.getResources().getIntArray(R.array.filter_need_buy);
        Intrinsics.checkNotNullExpressionValue(intArray, "getIntArray(...)");
        filterNeedBuy = intArray;
        filterDrawables = new HashMap<>(32);
        bitmapCache = new HashMap<>();
        cacheQueue = new ReferenceQueue<>();
        Context context3 = AppContextHolder.appContext;
        Intrinsics.checkNotNull(context3);
        gpuImage = new GPUImage(context3);
        FilterBean defaultBean = new FilterBean();
        defaultBean.name = filterNames[0];
        defaultBean.type = 0;
        String packetName = filterPackets[0];
        Intrinsics.checkNotNullParameter(packetName, "<set-?>");
        defaultBean.packetName = packetName;
        defaultBean.needBuy = filterNeedBuy[0] != 0;
        filterBean = defaultBean;
        // Only these five packet names can yield a lookup filter.
        filterDrawables.put("com.obmeren.pdf.plugins.filter.b02", Integer.valueOf(R.drawable.filter_b02));
        filterDrawables.put("com.obmeren.pdf.plugins.filter.g01", Integer.valueOf(R.drawable.filter_g01));
        filterDrawables.put("com.obmeren.pdf.plugins.filter.r04", Integer.valueOf(R.drawable.filter_r04));
        filterDrawables.put("com.obmeren.pdf.plugins.filter.s03", Integer.valueOf(R.drawable.filter_s03));
        filterDrawables.put("com.obmeren.pdf.plugins.filter.s05", Integer.valueOf(R.drawable.filter_s05));
    }

    /**
     * Returns a new bitmap the size of the input. It returns null for a recycled input, for a
     * failed OpenCV effect, or when no GPU filter is available.
     */
    public static synchronized Bitmap applyFilter(Bitmap bitmap, FilterBean bean) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(bean, "bean");
        if (bitmap.isRecycled()) {
            return null;
        }
        Bitmap result = null;
        String filterName = bean.name;
        // Intrinsics.areEqual tolerates null, so a bean with no name falls through to the GPU
        // route.
        if (Intrinsics.areEqual(filterName, filterNames[0])) {
            result = applyOpenCvEffect(bitmap);
        } else if (Intrinsics.areEqual(filterName, filterNames[2])) {
            if (!bitmap.isRecycled()) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Mat source = new Mat();
                Mat converted = new Mat();
                Utils.bitmapToMat(bitmap, source);
                // Converts to one channel, and equalizeHist then spreads the gray levels across
                // 0..255. The one-channel result is written into a new ARGB_8888 bitmap, and each
                // Mat is released once it is no longer needed.
                Imgproc.cvtColor(source, converted, Imgproc.COLOR_RGBA2GRAY);
                source.release();
                Mat output = new Mat();
                Imgproc.equalizeHist(converted, output);
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue(result, "createBitmap(...)");
                Utils.matToBitmap(output, result);
                converted.release();
                output.release();
            }
        } else {
            // A cache hit can still give null from get() once the referent is collected. A miss
            // keeps the fresh FilterCacheEntry created on the next line.
            SoftReference<FilterCacheEntry> reference = bitmapCache.get(bean.packetName);
            FilterCacheEntry filter = new FilterCacheEntry();
            if (reference != null) {
                filter = reference.get();
            } else {
                // Free the lookup bitmap of one collected cache entry
                Reference<? extends FilterCacheEntry> collected = cacheQueue.poll();
                // At most one queued reference is handled per miss, so several cleared entries are
                // drained over several calls.
                if (collected != null) {
                    FilterCacheEntry collectedFilter = collected.get();
                    if (collectedFilter instanceof LookupFilter) {
                        Bitmap lookup = ((LookupFilter) collectedFilter).bitmap;
                        if (lookup != null && !lookup.isRecycled()) {
                            lookup.recycle();
                        }
                    }
                    collected.clear();
                }
            }
            // A LookupFilter is built only for type-0 beans, and only when there was no entry or
            // its referent was gone. For example, a type-1 bean with no entry goes on to render
            // with the fresh FilterCacheEntry.
            if ((reference == null || filter == null) && bean.type == 0) {
                // Lookup-table filters come from bundled drawables and are cached softly
                LookupFilter lookupFilter = new LookupFilter();
                try {
                    Integer resId = filterDrawables.get(bean.packetName);
                    if (resId != null) {
                        Context context = AppContextHolder.appContext;
                        Intrinsics.checkNotNull(context);
                        // decodeResource returns null when the drawable cannot be decoded. In that
                        // case nothing is cached and filter keeps its previous value.
                        Bitmap lookup = BitmapFactory.decodeResource(context.getResources(), resId.intValue());
                        if (lookup != null && !lookup.isRecycled()) {
                            if (!lookup.isRecycled()) {
                                lookupFilter.bitmap = lookup;
                                // The lookup bitmap is handed over through a task added, under the
                                // deque's lock, to the filter's runOnDraw deque instead of being
                                // applied immediately.
                                LookupBitmapTask task = new LookupBitmapTask(lookupFilter, lookup, 0);
                                synchronized (lookupFilter.runOnDraw) {
                                    lookupFilter.runOnDraw.addLast(task);
                                }
                            }
                            filter = lookupFilter;
                            // The cache entry is stored only after decoding succeeds.
                            bitmapCache.put(bean.packetName, new SoftReference<>(lookupFilter, cacheQueue));
                        }
                    }
                } catch (Exception e) {
                    // keep the filter found so far
                }
            }
            // From here the method creates its own EGL display, context and pbuffer, draws with
            // the filter, reads the pixels back and destroys everything, so no EGL object outlives
            // the call.
            if (filter != null) {
                Rotation rotation = Rotation.NORMAL;
                GPUImage image = gpuImage;
                GPUImageRenderer renderer = image.renderer;
                // Flips and rotation are reset so that the output keeps the input's orientation.
                // The filter is installed through a queued task rather than set directly.
                renderer.flipHorizontal = false;
                renderer.flipVertical = false;
                renderer.rotation = rotation;
                renderer.adjustImageScaling();
                renderer.scaleType = image.scaleType;
                renderer.runOnDraw(new RendererFilterTask(renderer, filter, 0));
                // Render off-screen into a pbuffer the size of the source bitmap
                int[] surfaceAttribs = new int[5];
                surfaceAttribs[0] = 12375;
                int width = bitmap.getWidth();
                surfaceAttribs[1] = width;
                surfaceAttribs[2] = 12374;
                int height = bitmap.getHeight();
                surfaceAttribs[3] = height;
                surfaceAttribs[4] = 12344;
                int[] version = new int[2];
                EGL10 egl = (EGL10) EGLContext.getEGL();
                EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
                egl.eglInitialize(display, version);
                int[] configAttribs = {12325, 0, 12326, 0, 12324, 8, 12323, 8, 12322, 8, 12321, 8, 12352, 4, 12344};
                int[] configCount = new int[1];
                // The first eglChooseConfig call only counts matching configs so that the array
                // can be sized. The second call fills the array, and configs[0] then throws if no
                // config matched.
                egl.eglChooseConfig(display, configAttribs, null, 0, configCount);
                int count = configCount[0];
                EGLConfig[] configs = new EGLConfig[count];
                egl.eglChooseConfig(display, configAttribs, configs, count, configCount);
                EGLConfig config = configs[0];
                int[] contextAttribs = {12440, 2, 12344};
                EGLContext noContext = EGL10.EGL_NO_CONTEXT;
                // The context is created without a shared context, so GL objects from earlier
                // calls cannot be used in it.
                EGLContext eglContext = egl.eglCreateContext(display, config, noContext, contextAttribs);
                EGLSurface surface = egl.eglCreatePbufferSurface(display, config, surfaceAttribs);
                egl.eglMakeCurrent(display, surface, surface, eglContext);
                GL10 gl = (GL10) eglContext.getGL();
                String threadName = Thread.currentThread().getName();
                if (Thread.currentThread().getName().equals(threadName)) {
                    renderer.onSurfaceCreated(gl, config);
                    renderer.onSurfaceChanged(gl, width, height);
                }
                // The input bitmap is queued like the filter task, and both are consumed by the
                // onDrawFrame calls below.
                renderer.runOnDraw(new BitmapPaddingTask(renderer, bitmap));
                if (!Thread.currentThread().getName().equals(threadName)) {
                    result = null;
                } else {
                    renderer.onDrawFrame(gl);
                    renderer.onDrawFrame(gl);
                    result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    // adjustBitmap fills result from the frame just drawn in the current context,
                    // so it must run before that context is released.
                    GPUImageNativeLibrary.adjustBitmap(result);
                }
                // The filter is marked uninitialized and its program is deleted while the context
                // is still current. This lets a cached filter build a new program in the next
                // call's context.
                filter.initialized = false;
                GLES20.glDeleteProgram(filter.program);
                filter.onDestroy();
                // One more queued renderer task runs during two extra frames before the context is
                // unbound. After that, the surface, the context and the display are destroyed in
                // that order.
                renderer.runOnDraw(new RendererTask(renderer, 2));
                renderer.onDrawFrame(gl);
                renderer.onDrawFrame(gl);
                EGLSurface noSurface = EGL10.EGL_NO_SURFACE;
                egl.eglMakeCurrent(display, noSurface, noSurface, noContext);
                egl.eglDestroySurface(display, surface);
                egl.eglDestroyContext(display, eglContext);
                egl.eglTerminate(display);
            } else {
                // filter is null only when a cached referent was collected and no new LookupFilter
                // was built in its place.
                result = null;
            }
        }
        return result;
    }

    /**
     * Returns a new bitmap of the input's size holding the page plus its blurred copy. It returns
     * null for a null or recycled input, or after any exception, whose stack trace is printed.
     */
    public static Bitmap applyOpenCvEffect(Bitmap bitmap) {
        Bitmap result = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            try {
                Mat mat = new Mat();
                Utils.bitmapToMat(bitmap, mat);
                Mat first = new Mat();
                // Checked against OpenCV 4.9's public overloads: Core.convertScaleAbs(Mat, Mat) and
                // Core.add(Mat, Mat, Mat) take exactly the arguments given (on an 8-bit page the first
                // is a copy, the second adds the blurred copy to it, saturating at 255). No
                // Imgproc (Mat, Mat, Size) overload runs with a 0x0 size and keeps the page's size
                // (blur, stackBlur and resize reject it, pyrDown/pyrUp halve or double the page),
                // so the blur is GaussianBlur, whose 0x0 size is worked out from sigma; its sigma
                // was dropped by the shrunk build and 3.0 is a guess, not the app's own value.
                Core.convertScaleAbs(mat, first);
                mat.release();
                Mat second = new Mat();
                Imgproc.GaussianBlur(first, second, new Size(0.0d, 0.0d), 3.0d);
                Mat combined = new Mat();
                // Example per channel: 100 plus a blurred 120 gives 220, and 200 plus 190 clips to
                // 255, so light areas turn white. An alpha of 255 stays 255.
                Core.add(first, second, combined);
                first.release();
                second.release();
                Bitmap bitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue(bitmap2, "createBitmap(...)");
                Utils.matToBitmap(combined, bitmap2);
                combined.release();
                result = bitmap2;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
