package com.lanredex.pdfsdk.core;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;

import com.lanredex.pdfsdk.core.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The app's Application class is not in the build yet; the engine needs none of it.
@Config(application = Application.class)
public class PdfiumSDKTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Two Letter pages, "Hello reader" in 24 pt Helvetica at (72, 700) on the first. */
    private File makePdf(String password) throws Exception {
        File file = tmp.newFile();
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.LETTER);
            doc.addPage(page);
            doc.addPage(new PDPage(PDRectangle.LETTER));
            try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                cs.beginText();
                cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 24);
                cs.newLineAtOffset(72, 700);
                cs.showText("Hello reader");
                cs.endText();
            }
            if (password != null) {
                doc.protect(new StandardProtectionPolicy("owner", password, new AccessPermission()));
            }
            doc.save(file);
        }
        return file;
    }

    private static PdfiumSDK open(File file, String password) throws Exception {
        PdfiumSDK sdk = new PdfiumSDK();
        sdk.open(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE), password);
        return sdk;
    }

    @Test
    public void opensRendersAndReadsText() throws Exception {
        PdfiumSDK sdk = open(makePdf(null), null);
        assertEquals(2, sdk.getPageCount());
        assertEquals(new Size(612, 792), sdk.getPageSize(0));

        sdk.loadPage(0);
        Bitmap bitmap = Bitmap.createBitmap(612, 792, Bitmap.Config.ARGB_8888);
        sdk.renderPage(bitmap, 0, 0, 0, 612, 792, true);
        // The text's baseline is 92 px from the top; its glyphs lie above it.
        int dark = 0;
        for (int y = 70; y < 92; y++) {
            for (int x = 72; x < 200; x++) {
                if (Color.red(bitmap.getPixel(x, y)) < 128) dark++;
            }
        }
        assertTrue("no text drawn", dark > 0);
        assertEquals(Color.WHITE, bitmap.getPixel(500, 500));

        assertTrue(sdk.getPageText(0).contains("Hello reader"));
        sdk.close();
    }

    @Test
    public void wrongPasswordThrowsPdfPasswordException() throws Exception {
        File file = makePdf("secret");
        try {
            open(file, "wrong");
            fail("opened with a wrong password");
        } catch (PdfPasswordException expected) {
        }
        PdfiumSDK sdk = open(file, "secret");
        assertEquals(2, sdk.getPageCount());
        sdk.close();
    }

    /** The calls AnnotManager.addInkAnnot makes for a highlight, then saveAsCopy. */
    @Test
    public void savedHighlightIsInTheFile() throws Exception {
        File file = makePdf(null);
        PdfiumSDK sdk = open(file, null);
        sdk.loadPage(0);
        long annot = sdk.nativeCreateAnnot(sdk.getPageHandle(0), 9);
        sdk.nativeSetAnnotColor(annot, 255, 255, 0, 128);
        sdk.nativeSetAnnotRect(annot, 70, 725, 230, 695);
        sdk.nativeAppendAnnotPoints(annot, 70, 725, 230, 695);
        sdk.nativeCloseAnnot(annot);
        sdk.saveAsCopy(false);
        sdk.close();

        try (PDDocument doc = Loader.loadPDF(file)) {
            List<PDAnnotation> annots = doc.getPage(0).getAnnotations();
            assertEquals(1, annots.size());
            PDAnnotation highlight = annots.get(0);
            assertEquals("Highlight", highlight.getSubtype());
            assertNotNull(highlight.getAppearance());
            assertArrayEquals(new float[]{70, 725, 230, 725, 70, 695, 230, 695},
                    highlight.getCOSObject().getCOSArray(COSName.QUADPOINTS).toFloatArray(), 0.01f);
            assertArrayEquals(new float[]{1, 1, 0}, highlight.getColor().getComponents(), 0.01f);
        }
    }
}
