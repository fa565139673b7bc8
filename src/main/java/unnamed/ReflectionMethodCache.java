/*
 * Holds reflected close, open and state Method handles, with an all-null set and a static slot for
 * a cached set.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectionMethodCache {
    public static final MethodSet EMPTY_METHODS;
    /**
     * Mutable and null until assigned; no other code in this class writes it.
     */
    public static MethodSet cachedMethods;

    public static final class MethodSet {
        public final Method closeMethod;
        public final Method openMethod;
        public final Method stateMethod;

        public MethodSet(Method closeMethod, Method openMethod, Method stateMethod) {
            this.closeMethod = closeMethod;
            this.openMethod = openMethod;
            this.stateMethod = stateMethod;
        }
    }

    static {
        // All three handles are null in this shared set.
        EMPTY_METHODS = new MethodSet(null, null, null);
    }
}
