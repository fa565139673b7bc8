/*
 * Subclass of PdfDocument whose only change is to set the inherited keyFileType to 0 on
 * construction.
 */
package unnamed;

import com.obmeren.pdf.function.pdf.PdfDocument;

public final class PdfConfig extends PdfDocument {

    public PdfConfig() {
        keyFileType = 0;
    }
}
