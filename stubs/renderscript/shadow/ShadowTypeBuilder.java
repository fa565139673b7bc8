// Part of the RenderScript stand-in (see ShadowRenderScript): a built type keeps its element.
package renderscript.shadow;

import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.Type;

import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(Type.Builder.class)
public class ShadowTypeBuilder {
    @RealObject
    private Type.Builder realBuilder;

    @Implementation
    protected Type create() throws ReflectiveOperationException {
        RenderScript rs = (RenderScript) field(Type.Builder.class, "mRS").get(realBuilder);
        Element element = (Element) field(Type.Builder.class, "mElement").get(realBuilder);
        Type type = ShadowRenderScript.construct(Type.class, new Class<?>[] {long.class, RenderScript.class}, new Object[] {1L, rs});
        field(Type.class, "mElement").set(type, element);
        return type;
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
