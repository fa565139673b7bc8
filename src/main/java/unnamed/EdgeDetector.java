/*
 * Runs a TensorFlow Lite model from app assets on a bitmap scaled to 256 by 256, and turns its
 * per-pixel output into a black-and-white bitmap of that size. The constructor memory-maps the
 * model and builds an interpreter with three threads and a GPU delegate. It also allocates direct
 * input and output buffers once. detectEdges reuses those buffers and the pixels array on every
 * call, which is why it is synchronized.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.gpu.GpuDelegate;

public final class EdgeDetector {
    public final Interpreter interpreter;
    public final int[] pixels = new int[65536];
    public ByteBuffer inputBuffer = null;
    public ByteBuffer outputBuffer = null;

    public EdgeDetector(Context context) throws IOException {
        String str = "models/hed_lite_model_quantize.tflite";
        if (TextUtils.isEmpty(null)) {
            str = "models/hed_lite_model_quantize.tflite";
        }
        AssetFileDescriptor openFd = context.getAssets().openFd(str);
        // Only the asset's own byte range, from its start offset for its declared length, is
        // mapped read-only.
        MappedByteBuffer map = new FileInputStream(openFd.getFileDescriptor()).getChannel().map(FileChannel.MapMode.READ_ONLY, openFd.getStartOffset(), openFd.getDeclaredLength());
        Interpreter.Options options = new Interpreter.Options();
        options.numThreads = 3;
        GpuDelegate gpuDelegate = new GpuDelegate();
        options.delegates.add(gpuDelegate);
        this.interpreter = new Interpreter(map,options);
        // 256 x 256 pixels x 3 channels x 4 bytes per float = 786432.
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(786432);
        this.inputBuffer = allocateDirect;
        allocateDirect.order(ByteOrder.nativeOrder());
        // One float per pixel: 256 x 256 x 4 = 262144.
        ByteBuffer allocateDirect2 = ByteBuffer.allocateDirect(262144);
        this.outputBuffer = allocateDirect2;
        allocateDirect2.order(ByteOrder.nativeOrder());
    }

    public final synchronized Bitmap detectEdges(Bitmap originBitmap) {
        if (originBitmap == null) {
            // Null input gives null without touching the shared buffers.
            return null;
        }
        ((Buffer) this.inputBuffer).clear();
        ((Buffer) this.outputBuffer).clear();
        // The input is stretched to 256 by 256 whatever its aspect ratio.
        Bitmap bitmap = Bitmap.createScaledBitmap(originBitmap, 256, 256, true);
        ByteBuffer byteBuffer = this.inputBuffer;
        if (byteBuffer != null) {
            bitmap.getPixels(this.pixels, 0, 256, 0, 0, 256, 256);
            ByteBuffer byteBuffer2 = byteBuffer;
            ((Buffer) byteBuffer2).rewind();
            int i = 0;
            for (int i2 = 0; i2 < 256; i2++) {
                for (int i3 = 0; i3 < 256; i3++) {
                    int i4 = this.pixels[i];
                    // Red, green and blue are written as raw floats from 0 to 255, and alpha is
                    // dropped. For example, 0xFF102030 gives 16, 32, 48.
                    byteBuffer2.putFloat((float) ((i4 >> 16) & 255));
                    byteBuffer2.putFloat((float) ((i4 >> 8) & 255));
                    byteBuffer2.putFloat((float) (i4 & 255));
                    i++;
                }
            }
        }
        this.interpreter.run(this.inputBuffer, this.outputBuffer);
        if (this.outputBuffer != null) {
            ByteBuffer byteBuffer3 = this.outputBuffer;
            ((Buffer) byteBuffer3).rewind();
            Bitmap edgeBitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
            int[] edgePixels = new int[65536];
            for (int i = 0; i < 65536; i++) {
                // Any positive output becomes opaque white (-1), and anything else becomes opaque
                // black (-16777216).
                if (byteBuffer3.getFloat() > 0.0f) {
                    edgePixels[i] = -1;
                } else {
                    edgePixels[i] = -16777216;
                }
            }
            edgeBitmap.setPixels(edgePixels, 0, 256, 0, 0, 256, 256);
            return edgeBitmap;
        }
        return null;
    }
}
