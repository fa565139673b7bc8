package com.lanredex.pdfsdk.reader;

import android.app.Application;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import unnamed.FileSource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class ReaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Two Letter pages, "Hello" in 24 pt Helvetica at (72, 700) on the first. */
    private File makePdf() throws Exception {
        File file = tmp.newFile("doc.pdf");
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.LETTER);
            doc.addPage(page);
            doc.addPage(new PDPage(PDRectangle.LETTER));
            try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                cs.beginText();
                cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 24);
                cs.newLineAtOffset(72, 700);
                cs.showText("Hello");
                cs.endText();
            }
            doc.save(file);
        }
        return file;
    }

    /** The file loaded into a view laid out at the page's size (one pixel a point). */
    private PEditView open(File file) {
        PEditView view = new PEditView(RuntimeEnvironment.getApplication(), null);
        new PDocView.Loader(view, view, new FileSource(file)).load();
        view.measure(View.MeasureSpec.makeMeasureSpec(612, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(792, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 612, 792);
        return view;
    }

    /** Selects from the first letter of "Hello" (view y 85 is inside it) to the last. */
    private static void selectWord(HighlightTool tool, PEditView view) {
        tool.extendSelection(view, PEditSelection.getCharIndexAt(view, 0, 76, 85));
        tool.extendSelection(view, PEditSelection.getCharIndexAt(view, 0, 130, 85));
    }

    @Test
    public void loadsTwoPagesAndSelectsTheWordOnPageOne() throws Exception {
        PEditView view = open(makePdf());
        assertEquals(2, view.getPageCount());

        HighlightTool tool = new HighlightTool(view.getContext(), null);
        selectWord(tool, view);
        Pair<Integer, Integer> range = tool.getSelectionRange();
        String text = view.textLayer.document.getPageText(0);
        assertEquals("Hello", text.substring(range.getFirst(), range.getSecond() + 1));
    }

    /** The reading screen hears the page count and the start page through the view's listeners. */
    @Test
    public void listenersHearLoadAndStartPage() throws Exception {
        PEditView view = new PEditView(RuntimeEnvironment.getApplication(), null);
        int[] heard = new int[3];
        view.ps.loadCompleteListener = count -> heard[0] = count;
        view.ps.pageChangeListener = (page, count) -> { heard[1] = page; heard[2] = count; };
        PDocView.setPage(view, 1);
        new PDocView.Loader(view, view, new FileSource(makePdf())).load();
        assertEquals(2, heard[0]);
        assertEquals(1, heard[1]);
        assertEquals(2, heard[2]);
    }

    @Test
    public void highlightedWordIsSavedAsHighlightAnnotation() throws Exception {
        File file = makePdf();
        PEditView view = open(file);
        view.getEditors().put(PEditView.EditType.HIGHLIGHT, new HighlightTool(view.getContext(), null));
        view.setEditType(PEditView.EditType.HIGHLIGHT);
        // Long press on "H", drag the end handle to "o", release.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 76, 85, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The end handle is dragged from one handle size right of and half below the point.
        int handle = PEditSelection.handleSize;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 2100, MotionEvent.ACTION_MOVE, 130 + handle, 85 + handle / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 2200, MotionEvent.ACTION_UP, 130 + handle, 85 + handle / 2f, 0));
        assertTrue(view.getHasEdited());
        view.textLayer.document.saveAsCopy(false);
        view.textLayer.document.close();

        try (PDDocument doc = Loader.loadPDF(file)) {
            List<PDAnnotation> annots = doc.getPage(0).getAnnotations();
            assertEquals(1, annots.size());
            assertEquals("Highlight", annots.get(0).getSubtype());
            // Points inside "H" and inside "o", in page coordinates.
            assertTrue(annots.get(0).getRectangle().contains(76, 708));
            assertTrue(annots.get(0).getRectangle().contains(124, 708));
        }
    }

    @Test
    public void penStrokeIsSavedAsInkAnnotation() throws Exception {
        File file = makePdf();
        PEditView view = open(file);
        PenTool pen = new PenTool(view.getContext());
        pen.onTypeChanged(view, PEditView.EditType.PEN);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0);
        MotionEvent move = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 200, 350, 0);
        pen.onActionDown(view, down);
        pen.onActionMove(view, down, move);
        pen.onActionUp(view, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 350, 0));
        // Leaving the pen writes the pending strokes into the page.
        pen.onTypeChanged(view, PEditView.EditType.SELECTION);
        view.textLayer.document.saveAsCopy(false);
        view.textLayer.document.close();

        try (PDDocument doc = Loader.loadPDF(file)) {
            List<PDAnnotation> annots = doc.getPage(0).getAnnotations();
            assertEquals(1, annots.size());
            assertEquals("Ink", annots.get(0).getSubtype());
            // The stroke runs from page (100, 492) to (200, 442).
            assertTrue(annots.get(0).getRectangle().contains(150, 470));
        }
    }

    @Test
    public void strokesInTwoPenColorsKeepTheirOwnColors() throws Exception {
        File file = makePdf();
        PEditView view = open(file);
        PenTool pen = new PenTool(view.getContext());
        pen.onTypeChanged(view, PEditView.EditType.PEN);
        long now = SystemClock.uptimeMillis();
        int[] colors = {Color.RED, Color.BLUE};
        for (int i = 0; i < colors.length; i++) {
            view.getStyles().put(PEditView.EditType.PEN, new PEditView.TextStyle(colors[i], 12f, 12f));
            MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300 + 100 * i, 0);
            MotionEvent move = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 200, 350 + 100 * i, 0);
            pen.onActionDown(view, down);
            pen.onActionMove(view, down, move);
            pen.onActionUp(view, move);
        }
        pen.onTypeChanged(view, PEditView.EditType.SELECTION);
        view.textLayer.document.saveAsCopy(false);
        view.textLayer.document.close();

        try (PDDocument doc = Loader.loadPDF(file)) {
            List<PDAnnotation> annots = doc.getPage(0).getAnnotations();
            assertEquals(2, annots.size());
            assertArrayEquals(new float[]{1, 0, 0}, annots.get(0).getColor().getComponents(), 0.01f);
            assertArrayEquals(new float[]{0, 0, 1}, annots.get(1).getColor().getComponents(), 0.01f);
        }
    }
}
