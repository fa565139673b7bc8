package unnamed;

import android.graphics.RectF;

/**
 * A link read from a page: its area in page coordinates and where it leads, a page of the same
 * document or a URI.
 */
public final class PdfLink {
    public final int kind;
    public RectF bounds;
    public Integer destIndex;
    public String uri;

    public PdfLink(int kind) {
        this.kind = kind;
    }
}
