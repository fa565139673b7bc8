package unnamed;

import java.util.Set;

/**
 * Abstract ReferrerClient created with argument 0; subclasses report a set of registered Class
 * objects.
 */
public abstract class TypeRegistry extends ReferrerClient {
    public TypeRegistry() {
        super(0);
    }

    public abstract Set<Class<?>> getRegisteredTypes();
}
