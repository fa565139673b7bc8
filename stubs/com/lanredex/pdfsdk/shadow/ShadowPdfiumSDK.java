package com.lanredex.pdfsdk.shadow;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.lanredex.pdfsdk.core.PdfPasswordException;
import com.lanredex.pdfsdk.core.PdfiumSDK;
import com.lanredex.pdfsdk.core.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSFloat;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDAppearanceContentStream;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.color.PDColor;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationMarkup;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationTextMarkup;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceDictionary;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.apache.pdfbox.util.Matrix;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stands for the native PDF engine behind PdfiumSDK (the libraries "pdfsdk" and "pdfsdk_jni",
 * which are not in the tree). A Robolectric shadow: it keeps the static initializer from loading
 * the libraries and gives the native methods bodies that hand on to Apache PDFBox.
 *
 * Native handles are keys into a table of the objects they stand for; -1 is "no handle" where the
 * Java side checks for it, 0 where callers check for 0 (annotations). Page coordinates are PDF user
 * space (points, y up); pixel sizes are points scaled by dpi / 72.
 *
 * It sits outside com.lanredex.pdfsdk.core, which Robolectric instruments (robolectric.properties),
 * because a shadow must not be instrumented itself.
 */
@Implements(PdfiumSDK.class)
public class ShadowPdfiumSDK {

    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final Map<Long, Object> HANDLES = Collections.synchronizedMap(new HashMap<>());
    /** Objects appended to an annotation, kept by the annotation's dictionary. */
    private static final Map<COSDictionary, List<PageObj>> ANNOT_OBJECTS =
            Collections.synchronizedMap(new IdentityHashMap<>());

    /** PDF annotation subtypes by the engine's subtype number. */
    private static final String[] SUBTYPES = {
            null, "Text", "Link", "FreeText", "Line", "Square", "Circle", "Polygon", "PolyLine",
            "Highlight", "Underline", "Squiggly", "StrikeOut", "Stamp", "Caret", "Ink", "Popup",
            "FileAttachment", "Sound", "Movie", "Widget", "Screen", "PrinterMark", "TrapNet",
            "Watermark", "3D", "RichMedia", "XFAWidget", "Redact"};

    @RealObject
    private PdfiumSDK realObject;

    static final class Doc {
        final PDDocument pd;
        final PDFRenderer renderer;
        final List<Long> handles = new ArrayList<>();

        Doc(PDDocument pd) {
            this.pd = pd;
            this.renderer = new PDFRenderer(pd);
        }
    }

    static final class Page {
        final Doc doc;
        final int index;
        final PDPage page;

        Page(Doc doc, int index, PDPage page) {
            this.doc = doc;
            this.index = index;
            this.page = page;
        }
    }

    static final class TextChar {
        final char ch;
        final double left, right, bottom, top;

        TextChar(char ch, double left, double right, double bottom, double top) {
            this.ch = ch;
            this.left = left;
            this.right = right;
            this.bottom = bottom;
            this.top = top;
        }
    }

    static final class TextPage {
        final List<TextChar> chars;

        TextPage(List<TextChar> chars) {
            this.chars = chars;
        }
    }

    static final class Annot {
        final Page page;
        final PDAnnotation annot;

        Annot(Page page, PDAnnotation annot) {
            this.page = page;
            this.annot = annot;
        }
    }

    /** A page object (type 1 text, 2 path, 3 image) made for an annotation's appearance. */
    static class PageObj {
        final int type;
        float[] matrix = {1, 0, 0, 1, 0, 0};
        Integer fillColor;
        Integer strokeColor;

        PageObj(int type) {
            this.type = type;
        }
    }

    static final class PathObj extends PageObj {
        /** Each segment: {x, y} for a move, {x1, y1, x2, y2, x3, y3} for a curve. */
        final List<float[]> segments = new ArrayList<>();
        float strokeWidth = 1;
        int fillMode;
        boolean stroke;

        PathObj() {
            super(2);
        }
    }

    static final class TextObj extends PageObj {
        final PDFont font;
        final float fontSize;
        String text = "";

        TextObj(PDFont font, float fontSize) {
            super(1);
            this.font = font;
            this.fontSize = fontSize;
            this.fillColor = 0xFF000000;
        }
    }

    static final class ImageObj extends PageObj {
        BufferedImage image;

        ImageObj() {
            super(3);
        }
    }

    private static long put(Doc owner, Object o) {
        long h = NEXT_HANDLE.getAndIncrement();
        HANDLES.put(h, o);
        if (owner != null) {
            synchronized (owner.handles) {
                owner.handles.add(h);
            }
        }
        return h;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long handle) {
        return (T) HANDLES.get(handle);
    }

    @Implementation
    protected static void __staticInitializer__() {
    }

    // ---------------------------------------------------------------- document

    @Implementation
    protected long nativeOpenDocument(int fd, String password) throws IOException {
        // The int descriptor is read through Android's FileDescriptor field, which the JVM does
        // not have (it gives -1 here); the ParcelFileDescriptor open() kept is read instead.
        ParcelFileDescriptor pfd = realObject.descriptor;
        FileChannel channel = new FileInputStream(pfd.getFileDescriptor()).getChannel();
        ByteBuffer buffer = ByteBuffer.allocate((int) channel.size());
        long pos = 0;
        while (buffer.hasRemaining()) {
            int n = channel.read(buffer, pos);
            if (n < 0) {
                break;
            }
            pos += n;
        }
        PDDocument pd;
        try {
            pd = Loader.loadPDF(buffer.array(), password == null ? "" : password);
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException(e.getMessage());
        }
        Doc doc = new Doc(pd);
        return put(null, doc);
    }

    @Implementation
    protected void nativeCloseDocument(long documentHandle) {
        Object o = HANDLES.remove(documentHandle);
        if (o instanceof Doc) {
            Doc doc = (Doc) o;
            synchronized (doc.handles) {
                for (Long h : doc.handles) {
                    HANDLES.remove(h);
                }
            }
            try {
                doc.pd.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Implementation
    protected int nativeGetPageCount(long documentHandle) {
        Doc doc = get(documentHandle);
        return doc.pd.getNumberOfPages();
    }

    /** Width and height in points as the page is shown (crop box, /Rotate applied). */
    private static float[] pageSizePoints(PDPage page) {
        PDRectangle box = page.getCropBox();
        int rotation = ((page.getRotation() % 360) + 360) % 360;
        if (rotation == 90 || rotation == 270) {
            return new float[]{box.getHeight(), box.getWidth()};
        }
        return new float[]{box.getWidth(), box.getHeight()};
    }

    @Implementation
    protected Size nativeGetPageSizeByIndex(long documentHandle, int pageIndex, int dpi) {
        Doc doc = get(documentHandle);
        float[] size = pageSizePoints(doc.pd.getPage(pageIndex));
        return new Size((int) (size[0] * dpi / 72), (int) (size[1] * dpi / 72));
    }

    @Implementation
    protected long nativeLoadPage(long documentHandle, int pageIndex) {
        Doc doc = get(documentHandle);
        if (doc == null || pageIndex < 0 || pageIndex >= doc.pd.getNumberOfPages()) {
            return -1L;
        }
        return put(doc, new Page(doc, pageIndex, doc.pd.getPage(pageIndex)));
    }

    @Implementation
    protected void nativeClosePage(long pageHandle) {
        HANDLES.remove(pageHandle);
    }

    @Implementation
    protected int nativeGetPageWidthPixel(long pageHandle, int dpi) {
        Page page = get(pageHandle);
        return (int) (pageSizePoints(page.page)[0] * dpi / 72);
    }

    @Implementation
    protected int nativeGetPageHeightPixel(long pageHandle, int dpi) {
        Page page = get(pageHandle);
        return (int) (pageSizePoints(page.page)[1] * dpi / 72);
    }

    @Implementation
    protected String nativeGetDocumentMetaText(long docHandle, String tag) {
        Doc doc = get(docHandle);
        PDDocumentInformation info = doc.pd.getDocumentInformation();
        String value = info.getCOSObject().getString(COSName.getPDFName(tag));
        return value == null ? "" : value;
    }

    /**
     * Writes the whole document, with its annotations, over the file open() read, through the
     * ParcelFileDescriptor open() kept (the int descriptor names the same file).
     */
    @Implementation
    protected boolean nativeSaveAsCopy(long docHandle, int fileDesc, boolean flags) {
        Doc doc = get(docHandle);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            synchronized (doc) {
                for (PDPage page : doc.pd.getPages()) {
                    for (PDAnnotation annot : page.getAnnotations()) {
                        if (annot instanceof PDAnnotationTextMarkup && annot.getAppearance() == null) {
                            annot.constructAppearances(doc.pd);
                        }
                    }
                }
                doc.pd.save(out);
            }
            FileDescriptor fd = realObject.descriptor.getFileDescriptor();
            FileChannel channel = new FileOutputStream(fd).getChannel();
            channel.truncate(0);
            ByteBuffer buffer = ByteBuffer.wrap(out.toByteArray());
            long pos = 0;
            while (buffer.hasRemaining()) {
                pos += channel.write(buffer, pos);
            }
            channel.force(false);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    // ---------------------------------------------------------------- rendering

    /**
     * Draws the page scaled to drawSizeHor x drawSizeVer with its top left corner at
     * (startX, startY) of the bitmap. The drawn area is filled white first; the rest of the bitmap
     * is kept.
     */
    @Implementation
    protected void nativeRenderPageBitmap(long pageHandle, Bitmap bitmap, int dpi, int startX,
                                          int startY, int drawSizeHor, int drawSizeVer,
                                          boolean renderAnnot) throws IOException {
        Page page = get(pageHandle);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);

        float[] size = pageSizePoints(page.page);
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(Color.WHITE);
            // PDFBox clears the page area with the background colour before drawing.
            g.setBackground(Color.WHITE);
            g.fillRect(startX, startY, drawSizeHor, drawSizeVer);
            g.clipRect(startX, startY, drawSizeHor, drawSizeVer);
            g.translate(startX, startY);
            synchronized (page.doc) {
                page.doc.renderer.setAnnotationsFilter(a -> renderAnnot);
                page.doc.renderer.renderPageToGraphics(page.index, g,
                        drawSizeHor / size[0], drawSizeVer / size[1]);
            }
        } finally {
            g.dispose();
        }
        image.getRGB(0, 0, width, height, pixels, 0, width);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    @Implementation
    protected PointF nativeDeviceCoordinateToPage(long pageHandle, int startX, int startY,
                                                  int sizeX, int sizeY, int rotate,
                                                  int deviceX, int deviceY) {
        Page page = get(pageHandle);
        PDRectangle box = page.page.getCropBox();
        float[] size = pageSizePoints(page.page);
        float x = box.getLowerLeftX() + (deviceX - startX) * size[0] / sizeX;
        float y = box.getUpperRightY() - (deviceY - startY) * size[1] / sizeY;
        return new PointF(x, y);
    }

    @Implementation
    protected Point nativePageCoordinateToDevice(long pageHandle, int startX, int startY,
                                                 int sizeX, int sizeY, int rotate,
                                                 double pageX, double pageY) {
        Page page = get(pageHandle);
        PDRectangle box = page.page.getCropBox();
        float[] size = pageSizePoints(page.page);
        double x = startX + (pageX - box.getLowerLeftX()) * sizeX / size[0];
        double y = startY + (box.getUpperRightY() - pageY) * sizeY / size[1];
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    // ---------------------------------------------------------------- text

    /** Collects each character with its box in user space; spaces and line breaks PDFBox adds
     * between words and lines get an empty box at the end of the character before them. */
    static final class CharCollector extends PDFTextStripper {
        final List<TextChar> chars = new ArrayList<>();
        final PDRectangle box;

        CharCollector(PDRectangle box) {
            this.box = box;
        }

        @Override
        protected void writeString(String text, List<TextPosition> positions) {
            for (TextPosition p : positions) {
                String unicode = p.getUnicode();
                if (unicode == null || unicode.isEmpty()) {
                    continue;
                }
                double left = box.getLowerLeftX() + p.getXDirAdj();
                double bottom = box.getUpperRightY() - p.getYDirAdj();
                double top = bottom + p.getHeightDir();
                double w = p.getWidthDirAdj() / unicode.length();
                for (int i = 0; i < unicode.length(); i++) {
                    chars.add(new TextChar(unicode.charAt(i), left + w * i, left + w * (i + 1),
                            bottom, top));
                }
            }
        }

        private void addGenerated(char ch) {
            if (chars.isEmpty()) {
                return;
            }
            TextChar last = chars.get(chars.size() - 1);
            chars.add(new TextChar(ch, last.right, last.right, last.bottom, last.top));
        }

        @Override
        protected void writeWordSeparator() {
            addGenerated(' ');
        }

        @Override
        protected void writeLineSeparator() {
            addGenerated('\r');
            addGenerated('\n');
        }
    }

    @Implementation
    protected long nativeLoadTextPage(long documentHandle, int pageIndex) {
        Doc doc = get(documentHandle);
        if (doc == null || pageIndex < 0 || pageIndex >= doc.pd.getNumberOfPages()) {
            return -1L;
        }
        try {
            PDPage page = doc.pd.getPage(pageIndex);
            CharCollector collector = new CharCollector(page.getCropBox());
            collector.setStartPage(pageIndex + 1);
            collector.setEndPage(pageIndex + 1);
            synchronized (doc) {
                collector.getText(doc.pd);
            }
            List<TextChar> chars = collector.chars;
            // No generated break after the last character.
            while (!chars.isEmpty() && Character.isWhitespace(chars.get(chars.size() - 1).ch)
                    && chars.get(chars.size() - 1).left == chars.get(chars.size() - 1).right) {
                chars.remove(chars.size() - 1);
            }
            return put(doc, new TextPage(chars));
        } catch (IOException e) {
            return -1L;
        }
    }

    @Implementation
    protected void nativeCloseTextPage(long textPageHandle) {
        HANDLES.remove(textPageHandle);
    }

    @Implementation
    protected String nativeGetText(long textPageHandle) {
        TextPage tp = get(textPageHandle);
        StringBuilder sb = new StringBuilder(tp.chars.size());
        for (TextChar c : tp.chars) {
            sb.append(c.ch);
        }
        return sb.toString();
    }

    private static List<TextChar> boundedChars(TextPage tp, double left, double top, double right,
                                               double bottom) {
        double minX = Math.min(left, right), maxX = Math.max(left, right);
        double minY = Math.min(top, bottom), maxY = Math.max(top, bottom);
        List<TextChar> result = new ArrayList<>();
        for (TextChar c : tp.chars) {
            double cx = (c.left + c.right) / 2;
            double cy = (c.bottom + c.top) / 2;
            if (cx >= minX && cx <= maxX && cy >= minY && cy <= maxY) {
                result.add(c);
            }
        }
        return result;
    }

    @Implementation
    protected int nativeTextGetBoundedTextLength(long textPageHandle, double left, double top,
                                                 double right, double bottom) {
        return boundedChars(get(textPageHandle), left, top, right, bottom).size();
    }

    /** Writes the characters and a terminating 0; the count returned includes the 0. */
    @Implementation
    protected int nativeTextGetBoundedText(long textPageHandle, double left, double top,
                                           double right, double bottom, short[] arr) {
        List<TextChar> chars = boundedChars(get(textPageHandle), left, top, right, bottom);
        int n = Math.min(chars.size(), arr.length - 1);
        for (int i = 0; i < n; i++) {
            arr[i] = (short) chars.get(i).ch;
        }
        arr[n] = 0;
        return n + 1;
    }

    /** left, right, bottom, top. */
    @Implementation
    protected double[] nativeTextGetCharBox(long textPageHandle, int index) {
        TextPage tp = get(textPageHandle);
        TextChar c = tp.chars.get(index);
        return new double[]{c.left, c.right, c.bottom, c.top};
    }

    /**
     * The character whose box holds the point; else the nearest one whose box, grown by the
     * tolerances, holds it; else -1.
     */
    @Implementation
    protected int nativeTextGetCharIndexAtPos(long textPageHandle, double x, double y,
                                              double xTolerance, double yTolerance) {
        TextPage tp = get(textPageHandle);
        int nearest = -1;
        double best = Double.MAX_VALUE;
        for (int i = 0; i < tp.chars.size(); i++) {
            TextChar c = tp.chars.get(i);
            if (x >= c.left && x <= c.right && y >= c.bottom && y <= c.top) {
                return i;
            }
            if (x >= c.left - xTolerance && x <= c.right + xTolerance
                    && y >= c.bottom - yTolerance && y <= c.top + yTolerance) {
                double dx = Math.max(0, Math.max(c.left - x, x - c.right));
                double dy = Math.max(0, Math.max(c.bottom - y, y - c.top));
                double d = dx * dx + dy * dy;
                if (d < best) {
                    best = d;
                    nearest = i;
                }
            }
        }
        return nearest;
    }

    // ---------------------------------------------------------------- links and bookmarks

    @Implementation
    protected long[] nativeGetPageLinks(long pageHandle) throws IOException {
        Page page = get(pageHandle);
        List<Long> links = new ArrayList<>();
        for (PDAnnotation annot : page.page.getAnnotations()) {
            if (annot instanceof PDAnnotationLink) {
                links.add(put(page.doc, new Annot(page, annot)));
            }
        }
        long[] result = new long[links.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = links.get(i);
        }
        return result;
    }

    private static int destinationPage(Doc doc, PDDestination dest) throws IOException {
        if (dest instanceof PDNamedDestination) {
            dest = doc.pd.getDocumentCatalog().findNamedDestinationPage((PDNamedDestination) dest);
        }
        if (dest instanceof PDPageDestination) {
            PDPageDestination pageDest = (PDPageDestination) dest;
            if (pageDest.getPage() != null) {
                return doc.pd.getPages().indexOf(pageDest.getPage());
            }
            return pageDest.getPageNumber();
        }
        return -1;
    }

    @Implementation
    protected Integer nativeGetDestPageIndex(long docHandle, long linkAnnotHandle) throws IOException {
        Doc doc = get(docHandle);
        Annot link = get(linkAnnotHandle);
        PDAnnotationLink annot = (PDAnnotationLink) link.annot;
        PDDestination dest = annot.getDestination();
        PDAction action = annot.getAction();
        if (dest == null && action instanceof PDActionGoTo) {
            dest = ((PDActionGoTo) action).getDestination();
        }
        int index = destinationPage(doc, dest);
        return index < 0 ? null : index;
    }

    @Implementation
    protected String nativeGetLinkURI(long docHandle, long linkAnnotHandle) {
        Annot link = get(linkAnnotHandle);
        PDAction action = ((PDAnnotationLink) link.annot).getAction();
        return action instanceof PDActionURI ? ((PDActionURI) action).getURI() : null;
    }

    /** left, top, right, bottom, with top the upper edge (the larger y). */
    @Implementation
    protected RectF nativeGetLinkRect(long linkHandle) {
        Annot link = get(linkHandle);
        PDRectangle r = link.annot.getRectangle();
        if (r == null) {
            return null;
        }
        return new RectF(r.getLowerLeftX(), r.getUpperRightY(), r.getUpperRightX(), r.getLowerLeftY());
    }

    @Implementation
    protected Long nativeGetFirstChildBookmark(long docHandle, Long bookmarkHandle) {
        Doc doc = get(docHandle);
        PDOutlineItem child;
        if (bookmarkHandle == null) {
            PDDocumentOutline outline = doc.pd.getDocumentCatalog().getDocumentOutline();
            child = outline == null ? null : outline.getFirstChild();
        } else {
            PDOutlineItem item = get(bookmarkHandle);
            child = item.getFirstChild();
        }
        return child == null ? null : put(doc, child);
    }

    @Implementation
    protected Long nativeGetSiblingBookmark(long docHandle, long bookmarkHandle) {
        Doc doc = get(docHandle);
        PDOutlineItem item = get(bookmarkHandle);
        PDOutlineItem next = item.getNextSibling();
        return next == null ? null : put(doc, next);
    }

    @Implementation
    protected String nativeGetBookmarkTitle(long bookmarkHandle) {
        PDOutlineItem item = get(bookmarkHandle);
        return item.getTitle();
    }

    @Implementation
    protected long nativeGetBookmarkDestIndex(long docHandle, long bookmarkHandle) throws IOException {
        Doc doc = get(docHandle);
        PDOutlineItem item = get(bookmarkHandle);
        PDDestination dest = item.getDestination();
        if (dest == null && item.getAction() instanceof PDActionGoTo) {
            dest = ((PDActionGoTo) item.getAction()).getDestination();
        }
        return destinationPage(doc, dest);
    }

    // ---------------------------------------------------------------- annotations

    private static List<PDAnnotation> annotations(Page page) throws IOException {
        return page.page.getAnnotations();
    }

    @Implementation
    protected int nativeCountAnnot(long pageHandle) throws IOException {
        return annotations(get(pageHandle)).size();
    }

    @Implementation
    protected long nativeGetAnnot(long pageHandle, int index) throws IOException {
        Page page = get(pageHandle);
        List<PDAnnotation> list = annotations(page);
        if (index < 0 || index >= list.size()) {
            return 0L;
        }
        return put(page.doc, new Annot(page, list.get(index)));
    }

    @Implementation
    protected long nativeCreateAnnot(long pageHandle, int subType) throws IOException {
        Page page = get(pageHandle);
        if (page == null || subType <= 0 || subType >= SUBTYPES.length) {
            return 0L;
        }
        COSDictionary dict = new COSDictionary();
        dict.setItem(COSName.TYPE, COSName.ANNOT);
        dict.setName(COSName.SUBTYPE, SUBTYPES[subType]);
        PDAnnotation annot = PDAnnotation.createAnnotation(dict);
        annot.setPage(page.page);
        annot.setPrinted(true);
        List<PDAnnotation> list = annotations(page);
        list.add(annot);
        page.page.setAnnotations(list);
        return put(page.doc, new Annot(page, annot));
    }

    @Implementation
    protected boolean nativeRemoveAnnot(long pageHandle, int index) throws IOException {
        Page page = get(pageHandle);
        List<PDAnnotation> list = annotations(page);
        if (index < 0 || index >= list.size()) {
            return false;
        }
        PDAnnotation removed = list.remove(index);
        page.page.setAnnotations(list);
        ANNOT_OBJECTS.remove(removed.getCOSObject());
        return true;
    }

    /** Markup annotations get their appearance made from their points and colour when closed. */
    @Implementation
    protected void nativeCloseAnnot(long objectHandle) {
        Object o = HANDLES.remove(objectHandle);
        if (o instanceof Annot) {
            Annot a = (Annot) o;
            if (a.annot instanceof PDAnnotationTextMarkup && a.annot.getAppearance() == null
                    && a.annot.getRectangle() != null) {
                a.annot.constructAppearances(a.page.doc.pd);
            }
        }
    }

    @Implementation
    protected int nativeGetAnnotSubType(long objectHandle) {
        Annot a = get(objectHandle);
        String subtype = a.annot.getSubtype();
        for (int i = 1; i < SUBTYPES.length; i++) {
            if (SUBTYPES[i].equals(subtype)) {
                return i;
            }
        }
        return 0;
    }

    private static PDColor rgb(int r, int g, int b) {
        return new PDColor(new float[]{r / 255f, g / 255f, b / 255f}, PDDeviceRGB.INSTANCE);
    }

    private static int argb(float[] rgb, float alpha) {
        int r = 0, g = 0, b = 0;
        if (rgb.length >= 3) {
            r = Math.round(rgb[0] * 255);
            g = Math.round(rgb[1] * 255);
            b = Math.round(rgb[2] * 255);
        } else if (rgb.length == 1) {
            r = g = b = Math.round(rgb[0] * 255);
        }
        return (Math.round(alpha * 255) << 24) | (r << 16) | (g << 8) | b;
    }

    /** Sets /C and, for markup annotations, the opacity /CA. */
    @Implementation
    protected void nativeSetAnnotColor(long annotHandle, int r, int g, int b, int opacity) {
        Annot a = get(annotHandle);
        if (a == null) {
            return;
        }
        a.annot.setColor(rgb(r, g, b));
        if (a.annot instanceof PDAnnotationMarkup) {
            ((PDAnnotationMarkup) a.annot).setConstantOpacity(opacity / 255f);
        }
    }

    /** ARGB. */
    @Implementation
    protected int nativeGetAnnotColor(long objectHandle) {
        Annot a = get(objectHandle);
        PDColor color = a.annot.getColor();
        if (color == null) {
            return 0;
        }
        float alpha = a.annot instanceof PDAnnotationMarkup
                ? ((PDAnnotationMarkup) a.annot).getConstantOpacity() : 1f;
        return argb(color.getComponents(), alpha);
    }

    /** The four corners, in any order. */
    @Implementation
    protected void nativeSetAnnotRect(long annotHandle, float sx, float sy, float width, float height) {
        Annot a = get(annotHandle);
        if (a == null) {
            return;
        }
        float left = Math.min(sx, width), right = Math.max(sx, width);
        float bottom = Math.min(sy, height), top = Math.max(sy, height);
        a.annot.setRectangle(new PDRectangle(left, bottom, right - left, top - bottom));
        if (ANNOT_OBJECTS.containsKey(a.annot.getCOSObject())) {
            writeAppearance(a);
        }
    }

    /** The rect of the page's index-th annotation: left, top (upper edge), right, bottom. */
    @Implementation
    protected RectF nativeGetAnnotRect(long annotHandle, int left) throws IOException {
        Page page = get(annotHandle);
        PDRectangle r = annotations(page).get(left).getRectangle();
        if (r == null) {
            return new RectF();
        }
        return new RectF(r.getLowerLeftX(), r.getUpperRightY(), r.getUpperRightX(), r.getLowerLeftY());
    }

    /**
     * Adds one quadrilateral for the rect (startx, starty) - (endx, endy): the corners at starty
     * first, then those at endy, each pair from startx to endx.
     */
    @Implementation
    protected void nativeAppendAnnotPoints(long annotHandle, double startx, double starty,
                                           double endx, double endy) {
        Annot a = get(annotHandle);
        COSDictionary dict = a.annot.getCOSObject();
        COSArray quads = dict.getCOSArray(COSName.QUADPOINTS);
        if (quads == null) {
            quads = new COSArray();
            dict.setItem(COSName.QUADPOINTS, quads);
        }
        double[] values = {startx, starty, endx, starty, startx, endy, endx, endy};
        for (double v : values) {
            quads.add(new COSFloat((float) v));
        }
    }

    @Implementation
    protected int nativeCountAttachmentPoints(long annotHandle) {
        Annot a = get(annotHandle);
        COSArray quads = a.annot.getCOSObject().getCOSArray(COSName.QUADPOINTS);
        return quads == null ? 0 : quads.size() / 8;
    }

    @Implementation
    protected boolean nativeGetAttachmentPoints(long annotHandle, int topLeft, PointF quadPoints_x1,
                                                PointF quadPoints_x2, PointF quadPoints_x3,
                                                PointF quadPoints_x4) {
        Annot a = get(annotHandle);
        COSArray quads = a.annot.getCOSObject().getCOSArray(COSName.QUADPOINTS);
        if (quads == null || topLeft < 0 || (topLeft + 1) * 8 > quads.size()) {
            return false;
        }
        float[] v = quads.toFloatArray();
        int o = topLeft * 8;
        quadPoints_x1.set(v[o], v[o + 1]);
        quadPoints_x2.set(v[o + 2], v[o + 3]);
        quadPoints_x3.set(v[o + 4], v[o + 5]);
        quadPoints_x4.set(v[o + 6], v[o + 7]);
        return true;
    }

    @Implementation
    protected void nativeAnnotClearAP(long annotHandle) {
        Annot a = get(annotHandle);
        a.annot.getCOSObject().removeItem(COSName.AP);
    }

    // ---------------------------------------------------------------- page objects

    @Implementation
    protected long nativeCreateNewPath(float x, float y) {
        PathObj path = new PathObj();
        path.segments.add(new float[]{x, y});
        return put(null, path);
    }

    /** Control points (x1, y1) and (x2, y2), end point (x3, y3), in the engine's order. */
    @Implementation
    protected boolean nativePathBezierTo(long pathHandle, float toX, float toY, float ctrlX0,
                                         float ctrlY0, float ctrlX1, float ctrlY1) {
        PathObj path = get(pathHandle);
        if (path == null) {
            return false;
        }
        path.segments.add(new float[]{toX, toY, ctrlX0, ctrlY0, ctrlX1, ctrlY1});
        return true;
    }

    /** fillModel 0 no fill, 1 even-odd, 2 non-zero winding. */
    @Implementation
    protected boolean nativePathSetDrawMode(long pathHandle, int fillModel, boolean stroke) {
        PathObj path = get(pathHandle);
        if (path == null) {
            return false;
        }
        path.fillMode = fillModel;
        path.stroke = stroke;
        return true;
    }

    @Implementation
    protected long nativeNewTextObj(long docHandle, float fontSize) {
        return put(get(docHandle), new TextObj(new PDType1Font(Standard14Fonts.FontName.HELVETICA), fontSize));
    }

    /** stdFontName holds the bytes of a TrueType/OpenType font file. */
    @Implementation
    protected long nativeNewTextObj2(long docHandle, byte[] stdFontName, float fontSize) {
        Doc doc = get(docHandle);
        try {
            PDFont font = PDType0Font.load(doc.pd, new ByteArrayInputStream(stdFontName));
            return put(doc, new TextObj(font, fontSize));
        } catch (IOException e) {
            return 0L;
        }
    }

    /** The text ends with "\0", which is not part of it. */
    @Implementation
    protected long nativeTextObjSetText(long textObjHandle, String text) {
        TextObj obj = get(textObjHandle);
        int end = text.indexOf('\0');
        obj.text = end >= 0 ? text.substring(0, end) : text;
        return 1L;
    }

    @Implementation
    protected long nativeNewImageObj(long docHandle) {
        return put(get(docHandle), new ImageObj());
    }

    /** Sets the matrix [a b c d e f] that maps the unit square onto the image's place. */
    @Implementation
    protected long nativeImageObjSetMatrix(long imageObjHandle, float[] matrix) {
        PageObj obj = get(imageObjHandle);
        if (obj == null) {
            return 0L;
        }
        obj.matrix = matrix.clone();
        return 1L;
    }

    /**
     * Takes the bitmap's pixels as the engine reads them: its bytes in memory (R, G, B, A for
     * ARGB_8888) as B, G, R, A. Callers swap red and blue first, so the colours come out right.
     */
    @Implementation
    protected void nativeImageObjSetBitmap(long pages, int nCount, long imageObject, Object bitmap) {
        ImageObj obj = get(imageObject);
        Bitmap bmp = (Bitmap) bitmap;
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] pixels = new int[w * h];
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xFF00FF00) | ((p & 0xFF) << 16) | ((p >> 16) & 0xFF);
        }
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, w, h, pixels, 0, w);
        obj.image = image;
    }

    /** Multiplies the object's matrix by matrix [a b c d e f] (applied after it). */
    @Implementation
    protected long nativeObjectTransform(long objectHandle, float[] matrix) {
        PageObj obj = get(objectHandle);
        if (obj == null) {
            return 0L;
        }
        float[] m = obj.matrix;
        float[] t = matrix;
        obj.matrix = new float[]{
                m[0] * t[0] + m[1] * t[2], m[0] * t[1] + m[1] * t[3],
                m[2] * t[0] + m[3] * t[2], m[2] * t[1] + m[3] * t[3],
                m[4] * t[0] + m[5] * t[2] + t[4], m[4] * t[1] + m[5] * t[3] + t[5]};
        return objectHandle;
    }

    /** Adds the object to the annotation and writes the annotation's appearance from its objects. */
    @Implementation
    protected boolean nativeAppendObject(long pageHandle, long objectHandle) {
        Object target = get(pageHandle);
        PageObj obj = get(objectHandle);
        if (!(target instanceof Annot) || obj == null) {
            return false;
        }
        Annot a = (Annot) target;
        ANNOT_OBJECTS.computeIfAbsent(a.annot.getCOSObject(), k -> new ArrayList<>()).add(obj);
        writeAppearance(a);
        return true;
    }

    /**
     * The index-th object of an annotation. For an annotation read from the file, whose objects are
     * not kept, a path object with the annotation's colour as its stroke colour.
     */
    @Implementation
    protected long nativeGetObject(long pageHandle, int index) {
        Annot a = get(pageHandle);
        List<PageObj> objects = ANNOT_OBJECTS.get(a.annot.getCOSObject());
        if (objects != null) {
            return index < objects.size() ? put(a.page.doc, objects.get(index)) : 0L;
        }
        if (index != 0) {
            return 0L;
        }
        PathObj path = new PathObj();
        path.stroke = true;
        PDColor color = a.annot.getColor();
        if (color != null) {
            float alpha = a.annot instanceof PDAnnotationMarkup
                    ? ((PDAnnotationMarkup) a.annot).getConstantOpacity() : 1f;
            path.strokeColor = argb(color.getComponents(), alpha);
        }
        return put(a.page.doc, path);
    }

    @Implementation
    protected int nativePageObjectType(long objectHandle) {
        PageObj obj = get(objectHandle);
        return obj == null ? 0 : obj.type;
    }

    @Implementation
    protected boolean nativeObjectSetFillColor(long objectHandle, int r, int g, int b, int opacity) {
        PageObj obj = get(objectHandle);
        if (obj == null) {
            return false;
        }
        obj.fillColor = (opacity << 24) | (r << 16) | (g << 8) | b;
        return true;
    }

    @Implementation
    protected boolean nativeObjectSetStrokeColor(long objectHandle, int r, int g, int b, int opacity) {
        PageObj obj = get(objectHandle);
        if (obj == null) {
            return false;
        }
        obj.strokeColor = (opacity << 24) | (r << 16) | (g << 8) | b;
        return true;
    }

    @Implementation
    protected boolean nativeObjectSetStrokeWidth(long objectHandle, float width) {
        PageObj obj = get(objectHandle);
        if (!(obj instanceof PathObj)) {
            return false;
        }
        ((PathObj) obj).strokeWidth = width;
        return true;
    }

    @Implementation
    protected int nativeObjectGetFillColor(long objectHandle) {
        PageObj obj = get(objectHandle);
        return obj == null || obj.fillColor == null ? 0 : obj.fillColor;
    }

    @Implementation
    protected int nativeObjectGetStrokeColor(long objectHandle) {
        PageObj obj = get(objectHandle);
        return obj == null || obj.strokeColor == null ? 0 : obj.strokeColor;
    }

    // ---------------------------------------------------------------- appearance streams

    private static void setColor(PDAppearanceContentStream cs, int argb,
                                 boolean stroking) throws IOException {
        PDColor color = rgb((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF);
        float alpha = ((argb >>> 24) & 0xFF) / 255f;
        if (alpha < 1f) {
            PDExtendedGraphicsState gs = new PDExtendedGraphicsState();
            if (stroking) {
                gs.setStrokingAlphaConstant(alpha);
            } else {
                gs.setNonStrokingAlphaConstant(alpha);
            }
            cs.setGraphicsStateParameters(gs);
        }
        if (stroking) {
            cs.setStrokingColor(color);
        } else {
            cs.setNonStrokingColor(color);
        }
    }

    /**
     * Writes the normal appearance of an annotation from the objects appended to it. The form's
     * box is the annotation rect, so the objects are drawn in page coordinates.
     */
    private static void writeAppearance(Annot a) {
        List<PageObj> objects = ANNOT_OBJECTS.get(a.annot.getCOSObject());
        PDRectangle rect = a.annot.getRectangle();
        if (objects == null || rect == null) {
            return;
        }
        PDDocument pd = a.page.doc.pd;
        try {
            PDAppearanceStream ap = new PDAppearanceStream(pd);
            ap.setBBox(rect);
            PDResources res = new PDResources();
            ap.setResources(res);
            try (PDAppearanceContentStream cs = new PDAppearanceContentStream(ap)) {
                for (PageObj obj : objects) {
                    cs.saveGraphicsState();
                    float[] m = obj.matrix;
                    if (obj instanceof PathObj) {
                        PathObj path = (PathObj) obj;
                        cs.transform(new Matrix(m[0], m[1], m[2], m[3], m[4], m[5]));
                        for (float[] s : path.segments) {
                            if (s.length == 2) {
                                cs.moveTo(s[0], s[1]);
                            } else {
                                cs.curveTo(s[0], s[1], s[2], s[3], s[4], s[5]);
                            }
                        }
                        boolean fill = path.fillMode != 0 && path.fillColor != null;
                        boolean stroke = path.stroke && path.strokeColor != null;
                        if (fill) {
                            setColor(cs, path.fillColor, false);
                        }
                        if (stroke) {
                            setColor(cs, path.strokeColor, true);
                            cs.setLineWidth(path.strokeWidth);
                            cs.setLineCapStyle(1);
                            cs.setLineJoinStyle(1);
                        }
                        if (fill && stroke) {
                            if (path.fillMode == 1) {
                                cs.fillAndStrokeEvenOdd();
                            } else {
                                cs.fillAndStroke();
                            }
                        } else if (fill) {
                            if (path.fillMode == 1) {
                                cs.fillEvenOdd();
                            } else {
                                cs.fill();
                            }
                        } else if (stroke) {
                            cs.stroke();
                        }
                    } else if (obj instanceof TextObj) {
                        TextObj text = (TextObj) obj;
                        if (text.fillColor != null) {
                            setColor(cs, text.fillColor, false);
                        }
                        cs.beginText();
                        cs.setFont(text.font, text.fontSize);
                        cs.setTextMatrix(new Matrix(m[0], m[1], m[2], m[3], m[4], m[5]));
                        cs.showText(text.text);
                        cs.endText();
                    } else if (obj instanceof ImageObj && ((ImageObj) obj).image != null) {
                        cs.drawImage(LosslessFactory.createFromImage(pd, ((ImageObj) obj).image),
                                new Matrix(m[0], m[1], m[2], m[3], m[4], m[5]));
                    }
                    cs.restoreGraphicsState();
                }
            }
            PDAppearanceDictionary dict = new PDAppearanceDictionary();
            dict.setNormalAppearance(ap);
            a.annot.setAppearance(dict);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
