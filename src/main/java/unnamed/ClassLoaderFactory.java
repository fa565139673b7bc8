package unnamed;

import dalvik.system.DelegateLastClassLoader;

/**
 * The returned loader looks for classes in dexPath before asking the parent.
 */
public final class ClassLoaderFactory {

    /**
     * Creates a DelegateLastClassLoader for the given dex path.
     *
     * @param parent parent class loader
     * @param dexPath path of the dex or APK file to load
     * @return DelegateLastClassLoader
     */
    public static DelegateLastClassLoader createLoader(ClassLoader parent,
                                                       String dexPath) {
        return new DelegateLastClassLoader(dexPath, parent);
    }
}
