package unnamed;

import android.app.Activity;
import android.graphics.RectF;

import androidx.core.app.ActivityCompat;

import com.lanredex.pdfsdk.reader.PEditView;

import java.util.List;

/**
 * Writes a text markup annotation of a given kind on a page of the view's document, as the
 * annotation select tool does when it replaces a dragged annotation with a new one of the same
 * kind and color.
 */
public final class FeatureFlags {
    /** Embedded mode: the app runs inside another app with every feature open; off here. */
    public static boolean unlockedAll = false;

    public static void createHighlight(PEditView view, RectF rect, List<? extends RectF> rects, int page, int color) {
        create(view, rect, rects, page, color, 9);
    }

    public static void createUnderline(PEditView view, RectF rect, List<? extends RectF> rects, int page, int color) {
        create(view, rect, rects, page, color, 10);
    }

    public static void createStrikeout(PEditView view, RectF rect, List<? extends RectF> rects, int page, int color) {
        create(view, rect, rects, page, color, 12);
    }

    private static void create(PEditView view, RectF rect, List<? extends RectF> rects, int page, int color, int subtype) {
        PageTextLayer textLayer = view.textLayer;
        if (textLayer != null) {
            textLayer.annotManager.addInkAnnot(page, color, rect, rects, subtype);
            textLayer.setDirty(true);
        }
        view.refresh();
    }

    /**
     * True when the system would no longer show a rationale for one of the permissions, which after
     * a denial means "don't ask again" was chosen.
     */
    public boolean hasPermanentlyDenied(Activity activity, String... perms) {
        for (String perm : perms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }
}
