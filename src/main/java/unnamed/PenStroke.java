package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * A pen stroke as drawn on the view: its path and the paint it is drawn with.
 */
public final class PenStroke {
    public Paint paint;
    public Path path;
}
