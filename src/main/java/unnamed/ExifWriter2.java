/*
 * Passes the subclass's exifData to the writer; subclasses other than ExifWriterImpl fail the
 * cast.
 */
package unnamed;

import androidx.camera.core.impl.utils.ExifData;

public abstract class ExifWriter2 implements ImageInfoHolder {
    @Override
    public final void writeTo(ExifData.ue21 writer) {
        writer.ด(((ExifWriterImpl) this).exifData);
    }
}
