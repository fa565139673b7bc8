/*
 * Keeps a font's family, style and file names, with a mutable Typeface field that stays null until
 * it is assigned.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontHolder {
    public final String fileName;
    public final String familyName;
    public final String styleName;
    public Typeface typeface;

    /**
     * Arguments come in family, style, file order, which differs from the field order.
     */
    public FontHolder(String familyName, String styleName, String fileName) {
        this.familyName = familyName;
        this.styleName = styleName;
        this.fileName = fileName;
    }
}
