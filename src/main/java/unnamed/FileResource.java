/*
 * Glide resource that wraps a non-null File directly. Its size is always reported as 1, and
 * recycle does nothing.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public final class FileResource implements Resource {
    public final Object file;

    public FileResource(File value) {
        com.bumptech.glide.util.Preconditions.checkNotNull(value, "Argument must not be null");
        this.file = value;
    }

    @Override
    public Class<File> getResourceClass() {
        // The class is taken from the wrapped object at run time.
        return (Class<File>) file.getClass();
    }

    @Override
    public Object get() {
        return this.file;
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
    }
}
