/*
 * Creates a Typeface by reflectively calling Typeface.createFromFamiliesWithDefault with a single
 * font family.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectTypefaceCreator extends TypefaceReflection {
    @Override
    public final Typeface createFromFamilies(Object obj) {
        try {
            // The family is wrapped in a one-element array of familyClass to match the method's
            // array parameter. Reflection failures are rethrown as RuntimeException.
            Object newInstance = Array.newInstance(this.familyClass, 1);
            Array.set(newInstance, 0, obj);
            return (Typeface) this.createMethod.invoke(null, newInstance, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e10) {
            throw new RuntimeException(e10);
        }
    }

    @Override
    public final Method findCreateMethod(Class<?> cls) throws NoSuchMethodException {
        Method method = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", Array.newInstance(cls, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE);
        // getDeclaredMethod can return a non-public method, and setAccessible allows it to be
        // invoked regardless of access.
        method.setAccessible(true);
        return method;
    }
}
