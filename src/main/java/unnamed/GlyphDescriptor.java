/*
 * Holds one glyph's shapes and font data.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class GlyphDescriptor {
    public final double size;
    public final char character;
    public final String fontFamily;
    public final String style;
    public final List<ShapeGroup> glyphs;

    public GlyphDescriptor(ArrayList glyphs, char c, double d, String fontFamily, String style) {
        this.glyphs = glyphs;
        this.character = c;
        this.size = d;
        this.fontFamily = fontFamily;
        this.style = style;
    }

    /**
     * Static, so a lookup key can be computed without building a descriptor. A null fontFamily
     * throws.
     */
    public static int hashFor(char character, String style, String fontFamily) {
        int partial = ToastUtils.hashCombine(character * 31, 31, style);
        return fontFamily.hashCode() + partial;
    }

    @Override
    public final int hashCode() {
        String style = this.style;
        String fontFamily = this.fontFamily;
        return hashFor(this.character, style, fontFamily);
    }
}
