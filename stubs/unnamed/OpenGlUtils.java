// Stand-in for GPUImage's OpenGlUtils texture upload (OpenGL ES, not on the JVM): a texture is a
// copy of the bitmap kept under its id, which the GPUImageRenderer stand-in draws from.
package unnamed;

import android.graphics.Bitmap;

import java.util.HashMap;

public class OpenGlUtils {

    public static final HashMap<Integer, Bitmap> textures = new HashMap<>();
    private static int nextId = 1;

    /** Uploads bitmap into texture usedTexId, or into a new texture when usedTexId is -1; returns the id. */
    public static synchronized int loadTexture(Bitmap bitmap, int usedTexId) {
        int id = usedTexId == -1 ? nextId++ : usedTexId;
        textures.put(id, bitmap.copy(Bitmap.Config.ARGB_8888, false));
        return id;
    }
}
