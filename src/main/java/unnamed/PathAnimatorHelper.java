/*
 * Builds a PropertyValuesHolder that moves the property along a Path, with a null TypeConverter,
 * so the path's points are set unconverted.
 */
package unnamed;

import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.util.Property;

public final class PathAnimatorHelper {
    public static <V> PropertyValuesHolder createPathHolder(Property<?, V> property, Path path) {
        return PropertyValuesHolder.ofObject(property, null, path);
    }
}
