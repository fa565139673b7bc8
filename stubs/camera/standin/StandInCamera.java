// Stand-in for the camera hardware (the device the capture screen's camera would drive; there is
// none here). The scene it sees is an image file given to it with setScene: a preview frame is
// that image as a YUV_420_888 frame (a CameraX ImageProxy, androidx.camera:camera-core), and a
// taken picture is that file written to the output file.
package camera.standin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class StandInCamera {
    private static String scene;

    private StandInCamera() {
    }

    /** The image file the camera sees from now on; null for none. */
    public static void setScene(String path) {
        scene = path;
    }

    /** The image file the camera sees, or null. */
    public static String scene() {
        return scene;
    }

    /** One preview frame of the scene, upright (rotation 0), or null when there is no scene. */
    public static ImageProxy nextFrame() {
        if (scene == null) return null;
        Bitmap bitmap = BitmapFactory.decodeFile(scene);
        if (bitmap == null) return null;
        int w = bitmap.getWidth() & ~1;
        int h = bitmap.getHeight() & ~1;
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] y = new byte[w * h];
        byte[] u = new byte[w * h / 4];
        byte[] v = new byte[w * h / 4];
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int c = argb[j * w + i];
                int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                y[j * w + i] = (byte) clamp(Math.round(0.299f * r + 0.587f * g + 0.114f * b));
                if ((j & 1) == 0 && (i & 1) == 0) {
                    int k = (j / 2) * (w / 2) + i / 2;
                    u[k] = (byte) clamp(Math.round(-0.169f * r - 0.331f * g + 0.5f * b + 128));
                    v[k] = (byte) clamp(Math.round(0.5f * r - 0.419f * g - 0.081f * b + 128));
                }
            }
        }
        Frame frame = new Frame(w, h, new FramePlane(y, w), new FramePlane(u, w / 2), new FramePlane(v, w / 2));
        return new FrameProxy(frame);
    }

    /** Takes a picture into out; fails when there is no scene. */
    public static void takePicture(File out) throws IOException {
        if (scene == null) throw new IOException("no camera");
        Files.copy(new File(scene).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    private static int clamp(int c) {
        return c < 0 ? 0 : Math.min(c, 255);
    }

    private static final class FramePlane extends Image.Plane implements ImageProxy.PlaneProxy {
        private final ByteBuffer buffer;
        private final int rowStride;

        FramePlane(byte[] data, int rowStride) {
            this.buffer = ByteBuffer.wrap(data);
            this.rowStride = rowStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return 1;
        }

        @Override
        public ByteBuffer getBuffer() {
            return buffer;
        }
    }

    private static final class Frame extends Image {
        private final int width;
        private final int height;
        private final FramePlane[] planes;

        Frame(int width, int height, FramePlane... planes) {
            this.width = width;
            this.height = height;
            this.planes = planes;
            mIsImageValid = true;
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return 0;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return planes;
        }

        @Override
        public void close() {
        }
    }

    private static final class FrameProxy implements ImageProxy, ImageInfo {
        private final Frame frame;
        private Rect cropRect;

        FrameProxy(Frame frame) {
            this.frame = frame;
            cropRect = new Rect(0, 0, frame.width, frame.height);
        }

        @Override
        public Rect getCropRect() {
            return cropRect;
        }

        @Override
        public void setCropRect(Rect rect) {
            cropRect = rect != null ? rect : new Rect(0, 0, frame.width, frame.height);
        }

        @Override
        public int getFormat() {
            return frame.getFormat();
        }

        @Override
        public int getWidth() {
            return frame.width;
        }

        @Override
        public int getHeight() {
            return frame.height;
        }

        @Override
        public Image getImage() {
            return frame;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return frame.planes;
        }

        @Override
        public ImageInfo getImageInfo() {
            return this;
        }

        @Override
        public TagBundle getTagBundle() {
            return TagBundle.emptyBundle();
        }

        @Override
        public long getTimestamp() {
            return frame.getTimestamp();
        }

        @Override
        public int getRotationDegrees() {
            return 0;
        }

        @Override
        public void populateExifData(ExifData.Builder exifBuilder) {
            exifBuilder.setOrientationDegrees(getRotationDegrees());
        }

        @Override
        public void close() {
        }
    }
}
