// Stand-in for the native PDF reader behind android.graphics.pdf.PdfRenderer (pdfium), which
// Robolectric leaves without a body (opening a file fails on the missing FileDescriptor natives).
// This Robolectric shadow (registered in src/test/resources/robolectric.properties) reads the
// file through Apache PDFBox; its pages are ShadowPdfRendererPage. Only what the app calls:
// the constructor and openPage.
package pdfrenderer.shadow;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject
    private PdfRenderer realObject;

    // Each renderer's document, for its pages (PdfRenderer keeps identity equals/hashCode).
    static final Map<PdfRenderer, PDDocument> DOCUMENTS = Collections.synchronizedMap(new WeakHashMap<>());

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // The renderer owns the descriptor, so the stream over it is left open.
        DOCUMENTS.put(realObject, Loader.loadPDF(new FileInputStream(input.getFileDescriptor()).readAllBytes()));
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) throws Exception {
        Constructor<PdfRenderer.Page> constructor =
                PdfRenderer.Page.class.getDeclaredConstructor(PdfRenderer.class, int.class);
        constructor.setAccessible(true);
        return constructor.newInstance(realObject, index);
    }
}
