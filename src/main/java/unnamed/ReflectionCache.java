/*
 * Static holder for a reflective Method, an initialized flag and a lock object.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectionCache
{
    public static final Object lock = new Object();
    public static boolean initialized;
    public static Method method;
}
