/*
 * Groups static Paint helpers for glyph checks and blend modes. setBlendMode takes an Object and
 * casts it to BlendMode, so passing any other type throws ClassCastException.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.Paint;

public final class PaintCompat {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        new ThreadLocal<>();
    }

    public static final class PaintGlyphHelper {
        public static boolean hasGlyph(Paint paint, String text) {
            return paint.hasGlyph(text);
        }
    }

    public static final class BlendModeHelper {
        public static void setBlendMode(Paint paint, Object blendMode) {
            paint.setBlendMode((BlendMode) blendMode);
        }
    }
}
