// Stand-in for the native PDF writer behind android.graphics.pdf.PdfDocument (Skia's PDF backend),
// which Robolectric leaves without a body (a new document reads as closed). This Robolectric
// shadow (registered in src/test/resources/robolectric.properties) gives each page a bitmap canvas
// of the page's size and, on writeTo, hands the finished pages to Apache PDFBox, each drawn as one
// image over the whole page. Only what the app calls: startPage, finishPage, writeTo, close.
package pdfdocument.shadow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    @RealObject
    private PdfDocument realObject;

    private final List<Bitmap> finishedPages = new ArrayList<>();
    private Bitmap currentPage;

    @Implementation
    protected long nativeCreateDocument() {
        // Any non-zero handle: the real class reads 0 as closed.
        return 1L;
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) throws Exception {
        currentPage = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
        currentPage.eraseColor(0xFFFFFFFF);
        Constructor<PdfDocument.Page> constructor =
                PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
        constructor.setAccessible(true);
        PdfDocument.Page page = constructor.newInstance(new Canvas(currentPage), pageInfo);
        Field current = PdfDocument.class.getDeclaredField("mCurrentPage");
        current.setAccessible(true);
        current.set(realObject, page);
        return page;
    }

    @Implementation
    protected void nativeFinishPage(long nativeDocument) {
        finishedPages.add(currentPage);
        currentPage = null;
    }

    @Implementation
    protected void nativeWriteTo(long nativeDocument, OutputStream out, byte[] chunk) throws Exception {
        try (PDDocument document = new PDDocument()) {
            for (Bitmap bitmap : finishedPages) {
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                int[] pixels = new int[w * h];
                bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                image.setRGB(0, 0, w, h, pixels, 0, w);
                PDPage page = new PDPage(new PDRectangle(w, h));
                document.addPage(page);
                PDImageXObject xObject = LosslessFactory.createFromImage(document, image);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.drawImage(xObject, 0, 0, w, h);
                }
            }
            document.save(out);
        }
    }

    @Implementation
    protected void nativeClose(long nativeDocument) {
        finishedPages.clear();
        currentPage = null;
    }
}
