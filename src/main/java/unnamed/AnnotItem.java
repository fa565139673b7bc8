/*
 * Describes one detected annotation. Box, index, page number and type are fixed at construction,
 * while the attachment point list is a public field that others set and that stays null until
 * then.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.RectF;

import com.lanredex.pdfsdk.reader.AnnotDetector;

import java.util.ArrayList;

public final class AnnotItem {
    public final RectF box;
    public final int index;
    public final int pageNumber;
    public final AnnotDetector.AnnotType type;
    /**
     * Not set by the constructor, so it can be null.
     */
    public ArrayList<AttachmentPoints> attachPoints;

    public AnnotItem(RectF box, int index, int pageNumber, AnnotDetector.AnnotType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.box = box;
        this.index = index;
        this.pageNumber = pageNumber;
        this.type = type;
    }

    @Override
    public String toString() {
        // The text leaves out pageNumber and type.
        return "AnnotShape(box=" + box + ", index=" + index + ", attachPts=" + attachPoints + ')';
    }
}
