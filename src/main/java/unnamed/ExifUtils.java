package unnamed;

import android.media.ExifInterface;

/**
 * Reads the rotation an image file's EXIF orientation asks for.
 */
public final class ExifUtils {

    /**
     * Degrees (0, 90, 180 or 270) to rotate the decoded bitmap clockwise; 0 when the file has no
     * orientation or cannot be read.
     */
    public static int getRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
