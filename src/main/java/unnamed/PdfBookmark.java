package unnamed;

import java.util.ArrayList;

/**
 * One entry of the document outline, with the page it leads to and its child entries.
 */
public final class PdfBookmark {
    public final int kind;
    public String title;
    public long destIndex;
    public final ArrayList<PdfBookmark> children = new ArrayList<>();

    public PdfBookmark(int kind) {
        this.kind = kind;
    }
}
