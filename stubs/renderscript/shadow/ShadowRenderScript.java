// Stand-in for RenderScript's native driver (android.renderscript, librs), which the JVM host has
// not: these Robolectric shadows (registered in src/test/resources/robolectric.properties) make
// the context, elements, types and allocations plain Java objects, and do the YUV (NV21) to RGBA
// intrinsic on the CPU. Only what the capture frame conversion calls.
package renderscript.shadow;

import android.content.Context;
import android.renderscript.RenderScript;

import java.lang.reflect.Constructor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(RenderScript.class)
public class ShadowRenderScript {
    @Implementation
    protected void __constructor__(Context ctx) {
    }

    @Implementation
    protected static RenderScript create(Context ctx) {
        return ShadowRenderScript.construct(RenderScript.class, new Class<?>[] {Context.class}, new Object[] {ctx});
    }

    @Implementation
    protected void finalize() {
    }

    /** Makes an object through its constructor, whose body the shadows here leave out. */
    static <T> T construct(Class<T> c, Class<?>[] types, Object[] args) {
        try {
            Constructor<T> ctor = c.getDeclaredConstructor(types);
            ctor.setAccessible(true);
            return ctor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
