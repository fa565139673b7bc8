/*
 * Wraps a native PDF library in a per-document object. open passes a file descriptor to native
 * code and stores the returned document handle, which most other calls take. Page and text-page
 * handles are cached in two maps keyed by page index. loadPage fills both maps, and getPageWidth,
 * renderPage, getPageLinks and the coordinate converters read the page map, so loadPage must run
 * first for that index. close releases every cached handle, then the document, then the
 * descriptor. The text, link, bookmark, metadata and character queries turn native results into
 * Android graphics types and small model objects.
 */
package com.lanredex.pdfsdk.core;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;
import android.util.ArrayMap;

import com.lanredex.pdfsdk.core.util.Size;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Set;

import unnamed.PdfDocumentMeta;
import unnamed.PdfBookmark;
import unnamed.PdfLink;

/**
 * Only open and saveAsCopy are synchronized; both handle maps are plain ArrayMaps with no locking
 * of their own.
 */
public class PdfiumSDK {

    static {
        // Both libraries load once, when the class initializes, so they are in place before any
        // native method runs; if a library is missing, loading throws here and the class cannot be
        // used.
        System.loadLibrary("pdfsdk");
        System.loadLibrary("pdfsdk_jni");
    }

    /**
     * Set by open, read by saveAsCopy, and closed and cleared by close.
     */
    public ParcelFileDescriptor descriptor;
    /**
     * Returned by the native open and passed to every document-level native call.
     */
    public long documentHandle;

    /**
     * Keyed by page index and filled by loadPage, which also stores -1 results; close sends every
     * entry to nativeClosePage.
     */
    public final ArrayMap<Integer, Long> pageHandles = new ArrayMap<>();
    public final ArrayMap<Integer, Long> textPageHandles = new ArrayMap<>();

    /**
     * Static, so one cached Field lookup serves all instances.
     */
    private static Field descriptorField;

    public PdfiumSDK() {
        // allocated and immediately discarded
        new ArrayMap<>();
    }

    /**
     * Keeps the descriptor so that close and saveAsCopy can reuse it. The integer descriptor is
     * read from the private FileDescriptor field, and the Field lookup is cached in
     * descriptorField after the first call. If reflection fails, -1 goes to the native open.
     */
    public final synchronized void open(final ParcelFileDescriptor fd, final String password) throws IOException {
        descriptor = fd;

        // DEPENDS on LIBRARY CODE!!!
        int fileDescriptor;

        try {
            if (descriptorField == null) {
                descriptorField = FileDescriptor.class.getDeclaredField("descriptor");
                descriptorField.setAccessible(true);
            }
            // Reads the int held inside the FileDescriptor that the ParcelFileDescriptor wraps.
            fileDescriptor = descriptorField.getInt(fd.getFileDescriptor());
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
            fileDescriptor = -1;
        }

        // The returned handle replaces documentHandle, which every later document-level call
        // reads.
        documentHandle = nativeOpenDocument(fileDescriptor, password);
    }

    /**
     * Null and -1 are the only invalid values; 0 and any other number count as valid, so
     * isValidHandle(0L) is true.
     */
    public static boolean isValidHandle(final Long handle) {
        return (handle != null && handle != -1L);
    }

    /**
     * Must run before any call that goes through getPageHandle for this index. Loading an index
     * again keeps its valid handles and loads only the missing or invalid ones.
     */
    public final void loadPage(final int pageIndex) {
        // get returns null for a missing key, so an index never loaded and a stored -1 both
        // trigger a native load; a -1 from nativeLoadPage is stored anyway and retried on the next
        // call.
        if (!isValidHandle(pageHandles.get(pageIndex))) {
            final long pageHandle = nativeLoadPage(documentHandle, pageIndex);
            pageHandles.put(pageIndex, pageHandle);
        }

        // The text page is loaded too; getOrLoadTextPage caches only valid handles, so a failed
        // text load is retried on later calls.
        getOrLoadTextPage(pageIndex);
    }

    public final void close() {

        // Every cached page handle, including stored -1 values, goes to nativeClosePage before the
        // document itself is closed.
        final Set<Integer> pageIndices = pageHandles.keySet();
        for (Integer index : pageIndices) {
            final Long pageHandle = pageHandles.get(index);
            nativeClosePage(pageHandle);
        }
        pageHandles.clear();

        // This map holds only valid handles, because getOrLoadTextPage never stores invalid ones.
        final Set<Integer> textPageIndices = textPageHandles.keySet();
        for (Integer index : textPageIndices) {
            final Long textPageHandle = textPageHandles.get(index);
            nativeCloseTextPage(textPageHandle);
        }
        textPageHandles.clear();

        // Released only after all page and text-page handles belonging to it have been closed.
        nativeCloseDocument(documentHandle);
        if (descriptor != null) {
            try {
                // An IOException from closing is discarded, and finally clears descriptor in every
                // case, so a second close skips this block and saveAsCopy needs a new open.
                descriptor.close();
            } catch (final IOException ignored) {
            } finally {
                descriptor = null;
            }
        }
    }

    public final int getPageCount() {
        return nativeGetPageCount(documentHandle);
    }

    public final Size getPageSize(final int pageIndex) {
        // Looks the page up by document and index, so unlike getPageWidth it needs no earlier
        // loadPage; at 72 dpi one pixel equals one PDF point.
        final int dpi = 72;
        return nativeGetPageSizeByIndex(documentHandle, pageIndex, dpi);
    }

    public final int getPageWidth(final int pageIndex) {
        final int dpi = 72;
        // getPageHandle needs a cached entry for this index from loadPage; a stored -1 yields a
        // width of 0.
        final long pageHandle = getPageHandle(pageIndex);
        if (pageHandle != -1L) {
            return nativeGetPageWidthPixel(pageHandle, dpi);
        }
        return 0;
    }

    /**
     * Like getPageWidth: the page's height in points, 0 when the stored handle is -1.
     */
    public final int getPageHeight(final int pageIndex) {
        final int dpi = 72;
        final long pageHandle = getPageHandle(pageIndex);
        if (pageHandle != -1L) {
            return nativeGetPageHeightPixel(pageHandle, dpi);
        }
        return 0;
    }

    public final long createTextObject(final float fontSize) {
        return nativeNewTextObj(documentHandle, fontSize);
    }

    public final long createTextObjectFromBytes(final byte[] fontBytes, final float fontSize) {
        return nativeNewTextObj2(documentHandle, fontBytes, fontSize);
    }

    /**
     * The native call receives the text followed by "\0".
     */
    public final void setTextObjectText(final long textObjHandle, final String text) {
        final String utf16LeText = text + "\0";
        nativeTextObjSetText(textObjHandle, utf16LeText);
    }

    public final long createImageObject() {
        return nativeNewImageObj(documentHandle);
    }

    public final void setImageMatrix(final long imageObjectHandle, final float a, final float b,
                                final float c, final float d) {
        // Only slots 0, 3, 4 and 5 carry parameters and slots 1 and 2 stay zero, so
        // setImageMatrix(h, 2, 3, 10, 20) sends {2, 0, 0, 3, 10, 20}.
        final float[] matrix = new float[]{a, 0.0f, 0.0f, b, c, d};
        nativeImageObjSetMatrix(imageObjectHandle, matrix);
    }

    public final long getPageHandle(final int pageIndex) {
        // Returns the handle that loadPage cached; the Long from the map is unboxed to long here.
        return pageHandles.get(pageIndex);
    }

    public final Long getOrLoadTextPage(final int pageIndex) {
        final Long cachedTextPageHandle = textPageHandles.get(pageIndex);
        // A null or -1 entry leads to a native load.
        if (!isValidHandle(cachedTextPageHandle)) {
            final long textPageHandle = nativeLoadTextPage(documentHandle, pageIndex);
            if (isValidHandle(textPageHandle)) {
                textPageHandles.put(pageIndex, textPageHandle);
            }
            // The fresh handle is returned even when it is invalid, so callers must check it with
            // isValidHandle; only valid handles enter the cache.
            return textPageHandle;
        }
        return cachedTextPageHandle;
    }

    public final String getBoundedText(final int pageIndex, final RectF area) {
        try {
            final Long textPageHandle = getOrLoadTextPage(pageIndex);
            if (!isValidHandle(textPageHandle)) {
                return null;
            }

            // The float RectF edges widen to double for the native calls.
            final double left = area.left;
            final double top = area.top;
            final double right = area.right;
            final double bottom = area.bottom;

            final int contentsLength = nativeTextGetBoundedTextLength(
                    textPageHandle, left, top, right, bottom);
            // A length of zero or less means there is nothing to extract, so null is returned
            // instead of an empty string.
            if (contentsLength <= 0) {
                return null;
            }

            // One short beyond the reported length leaves room for a terminator; a length of 5
            // gives a 6-short buffer.
            final short buffer[] = new short[contentsLength + 1];
            // The returned count minus one is the number of text units kept: if it returns 6,
            // textLen is 5 and 10 bytes are filled.
            final int textLen = nativeTextGetBoundedText(
                    textPageHandle, left, top, right, bottom, buffer) - 1;
            final byte[] utf16Bytes = new byte[textLen * 2];
            final ByteBuffer byteBuffer = ByteBuffer.wrap(utf16Bytes);
            // Each short is written little-endian and the bytes are decoded as UTF-16LE, which
            // turns the 16-bit units back into the same chars, surrogate pairs included.
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            for (int i = 0; i < textLen; i++) {
                byteBuffer.putShort(buffer[i]);
            }

            final String text = new String(utf16Bytes, "UTF-16LE");
            return text;
        } catch (final Exception ignored) {
        }

        // Reached only when an exception was swallowed above; callers get null, as they do for an
        // invalid text page or an empty area.
        return null;
    }

    public final void renderPage(final Bitmap bitmap, final int pageIndex, final int startX,
                           final int startY, final int canvasWidth, final int canvasHeight, final boolean annot) {
        try {
            // With no cached handle, unboxing throws NullPointerException, which the catch below
            // prints instead of rethrowing; nothing is drawn then.
            final Long pageHandle = getPageHandle(pageIndex);

            // dpi is fixed at 72; annot is passed through as the native renderAnnot flag.
            final int dpi = 72;
            nativeRenderPageBitmap(
                    pageHandle, bitmap, dpi, startX, startY, canvasWidth, canvasHeight, annot);
        } catch (final NullPointerException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public final String getPageText(final int pageIndex) {
        // Reads the cache directly without loading, so the text page for this index must already
        // be loaded by loadPage or getOrLoadTextPage.
        final Long textPageHandle = textPageHandles.get(pageIndex);
        return nativeGetText(textPageHandle);
    }

    public final String getDocumentText() {
        try {
            final StringBuilder documentText = new StringBuilder();
            // Walks every page in order and loads each one; the page texts are appended with no
            // separator between pages.
            final int pageCount = nativeGetPageCount(documentHandle);
            int pageWidth;
            int pageIndex;
            int charCounts;
            for (pageIndex = 0; pageIndex < pageCount; pageIndex++) {
                loadPage(pageIndex);
                // The bounded area covers the whole page: the width comes from getPageWidth and
                // charCounts holds the page height at 72 dpi, so a 612 by 792 page gives RectF(0,
                // 0, 612, 792).
                pageWidth = getPageWidth(pageIndex);
                charCounts = 0;

                final long pageHandle = getPageHandle(pageIndex);
                if (pageHandle != -1L) {
                    charCounts = nativeGetPageHeightPixel(pageHandle, 72);
                }
                final RectF area = new RectF(0f, 0f, pageWidth, charCounts);
                final String pageText = getBoundedText(pageIndex, area);
                // Pages with no text in the area add nothing.
                if (pageText != null) {
                    documentText.append(pageText);
                }
            }
            return documentText.toString();
        } catch (final Exception e) {
            // An exception on any page discards the text gathered so far and returns null.
            return null;
        }
    }

    public final ArrayList<PdfLink> getPageLinks(final int pageIndex) {
        final ArrayList<PdfLink> pdfLinks = new ArrayList<>();
        final Long pageHandle = getPageHandle(pageIndex);
        // Each link handle takes three native lookups: the destination page, the URI and the
        // bounds.
        final long[] linkHandles = nativeGetPageLinks(pageHandle);
        for (long linkHandle : linkHandles) {
            final Integer destPageIndex = nativeGetDestPageIndex(documentHandle, linkHandle);
            final String linkURI = nativeGetLinkURI(documentHandle, linkHandle);
            final RectF bounds = nativeGetLinkRect(linkHandle);

            // Links without bounds, or with neither a destination page nor a URI, are skipped; a
            // link may keep both.
            if (bounds == null || (destPageIndex == null && linkURI == null)) {
                continue;
            }

            final PdfLink pdfLink = new PdfLink(0);
            pdfLink.bounds = bounds;
            pdfLink.destIndex = destPageIndex;
            pdfLink.uri = linkURI;
            pdfLinks.add(pdfLink);
        }
        return pdfLinks;
    }

    public final PdfDocumentMeta getDocumentMeta() {
        // The eight keys are standard PDF document information entries, each read with a separate
        // native call.
        final String title = nativeGetDocumentMetaText(documentHandle, "Title");
        final String author = nativeGetDocumentMetaText(documentHandle, "Author");
        final String subject = nativeGetDocumentMetaText(documentHandle, "Subject");
        final String keywords = nativeGetDocumentMetaText(documentHandle, "Keywords");
        final String creator = nativeGetDocumentMetaText(documentHandle, "Creator");
        final String producer = nativeGetDocumentMetaText(documentHandle, "Producer");
        final String creationDate = nativeGetDocumentMetaText(documentHandle, "CreationDate");
        final String modDate = nativeGetDocumentMetaText(documentHandle, "ModDate");

        final PdfDocumentMeta documentMeta = new PdfDocumentMeta();

        documentMeta.title = title;
        documentMeta.author = author;
        documentMeta.subject = subject;
        documentMeta.keywords = keywords;
        documentMeta.creator = creator;
        documentMeta.producer = producer;
        documentMeta.creationDate = creationDate;
        documentMeta.modDate = modDate;

        return documentMeta;
    }

    public final ArrayList<PdfBookmark> getBookmarks() {
        final ArrayList<PdfBookmark> pdfBookmarks = new ArrayList<>();

        // Passing null asks for the first top-level bookmark; if null comes back, the list stays
        // empty.
        final Long rootBookmarkHandle = nativeGetFirstChildBookmark(documentHandle, null);
        if (rootBookmarkHandle != null) {
            addBookmarks(pdfBookmarks, rootBookmarkHandle);
        }

        return pdfBookmarks;
    }

    public final void addBookmarks(final ArrayList<PdfBookmark> pdfBookmarks,
                              final long bookmarkHandle) {
        final PdfBookmark pdfBookmark = new PdfBookmark(0);
        // Builds the tree depth-first in pre-order: each node is added before its children.
        pdfBookmark.title = nativeGetBookmarkTitle(bookmarkHandle);
        pdfBookmark.destIndex = nativeGetBookmarkDestIndex(documentHandle, bookmarkHandle);
        pdfBookmarks.add(pdfBookmark);

        // Children go into the new node's own children list, not into the list passed in.
        final Long childBookmarkHandle = nativeGetFirstChildBookmark(
                documentHandle, bookmarkHandle);
        if (childBookmarkHandle != null) {
            addBookmarks(pdfBookmark.children, childBookmarkHandle);
        }

        // The next sibling joins the same list as this node; every sibling and every nesting level
        // adds a recursion frame, so stack depth grows with the length of a sibling chain.
        final Long siblingBookmarkHandle = nativeGetSiblingBookmark(
                documentHandle, bookmarkHandle);
        if (siblingBookmarkHandle != null) {
            addBookmarks(pdfBookmarks, siblingBookmarkHandle);
        }
    }

    public final synchronized void saveAsCopy(final boolean convertTextObject) {
        // Needs the descriptor kept by open and not yet cleared by close; that same descriptor
        // goes to the native save, and its boolean result is dropped.
        final int fileDescriptor = descriptor.getFd();
        nativeSaveAsCopy(documentHandle, fileDescriptor, convertTextObject);
    }

    public final RectF getCharBox(final int pageIndex, final int index) {
        try {
            final Long textPageHandle = getOrLoadTextPage(pageIndex);
            if (!isValidHandle(textPageHandle)) {
                return null;
            }

            // The native array is read as left, right, bottom, top, so {10, 20, 5, 15} gives left
            // 10, right 20, bottom 5 and top 15.
            final double[] charBox = nativeTextGetCharBox(textPageHandle, index);
            final RectF rectF = new RectF();

            rectF.left = (float) charBox[0];
            rectF.right = (float) charBox[1];
            rectF.bottom = (float) charBox[2];
            rectF.top = (float) charBox[3];
            return rectF;
        } catch (final Exception ignored) {
        }

        // Any exception, such as an array shorter than four entries, yields null, the same as an
        // invalid text page.
        return null;
    }

    public final int getCharIndexAtPos(final int pageIndex, final double x, final double y) {
        int charIdx = -1;
        try {
            final Long textPageHandle = getOrLoadTextPage(pageIndex);
            if (isValidHandle(textPageHandle)) {
                // 15 and 100 are passed as the x and y tolerances; the result stays -1 when the
                // text page is invalid or the call throws.
                charIdx = nativeTextGetCharIndexAtPos(textPageHandle, x, y, 15.0f, 100.0f);
            }
        } catch (final Exception e) {
        }
        return charIdx;
    }

    public final PointF deviceToPage(final int pageIndex, final int sizeX, final int sizeY,
                               final int deviceX, final int deviceY) {
        final Long pageHandle = getPageHandle(pageIndex);
        // The origin is fixed at 0,0 and rotation at 0; only the size and the device point vary.
        return nativeDeviceCoordinateToPage(
                pageHandle, 0, 0, sizeX, sizeY, 0, deviceX, deviceY);
    }

    public final Point pageToDevice(final int pageIndex, final int startX, final int startY,
                              final int sizeX, final int sizeY, final double deviceX, final double deviceY) {
        final Long pageHandle = getPageHandle(pageIndex);
        // Unlike deviceToPage, the caller chooses the origin, and rotation is still 0; deviceX and
        // deviceY go in as the page coordinates.
        return nativePageCoordinateToDevice(
                pageHandle, startX, startY, sizeX, sizeY, 0, deviceX, deviceY);
    }

    public final boolean hasReadBuffer() {
        return nativeHasReadBuf(documentHandle);
    }

/////////////////////////////////////////////////////////////////////
///////////////////////////native methods////////////////////////////
/////////////////////////////////////////////////////////////////////

    private native void nativeClosePage(long pageHandle);

    private native void nativeCloseTextPage(long textPageHandle);

    private native void nativeCloseDocument(long documentHandle);

    private native int nativeGetPageCount(long documentHandle);

    /**
     * Returns a Size object built in native code; getPageSize always passes dpi 72.
     */
    private native Size nativeGetPageSizeByIndex(long documentHandle, int pageIndex, int dpi);

    private native long nativeLoadPage(long documentHandle, int pageIndex);

    private native long nativeLoadTextPage(long documentHandle, int pageIndex);

    private native int nativeGetPageWidthPixel(long pageHandle, int dpi);

    private native int nativeGetPageHeightPixel(long pageHandle, int dpi);

    private native long nativeOpenDocument(int fd, String password);

    private native void nativeRenderPageBitmap(long pageHandle, Bitmap bitmap, int dpi,
                                               int startX, int startY, int drawSizeHor, int drawSizeVer, boolean renderAnnot);

    /**
     * Fills arr and returns a count that getBoundedText reduces by one.
     */
    private native int nativeTextGetBoundedText(long textPageHandle, double left, double top,
                                                double right, double bottom, short[] arr);

    private native int nativeTextGetBoundedTextLength(long textPageHandle, double left,
                                                      double top, double right, double bottom);

    private native String nativeGetText(long textPageHandle);

    private native long[] nativeGetPageLinks(long pageHandle);

    private native Integer nativeGetDestPageIndex(long docHandle, long linkAnnotHandle);

    private native String nativeGetLinkURI(long docHandle, long linkAnnotHandle);

    private native RectF nativeGetLinkRect(long linkHandle);

    private native String nativeGetDocumentMetaText(long docHandle, String tag);

    /**
     * bookmarkHandle is a boxed Long so that getBookmarks can pass null for the top level.
     */
    private native Long nativeGetFirstChildBookmark(long docHandle, Long bookmarkHandle);

    private native Long nativeGetSiblingBookmark(long docHandle, long bookmarkHandle);

    private native long nativeGetBookmarkDestIndex(long docHandle, long bookmarkHandle);

    private native String nativeGetBookmarkTitle(long bookmarkHandle);

    /**
     * saveAsCopy ignores the result.
     */
    private native boolean nativeSaveAsCopy(long docHandle, int fileDesc, boolean flags);

    /**
     * getCharBox reads the first four entries.
     */
    private native double[] nativeTextGetCharBox(long textPageHandle, int index);

    /**
     * getCharIndexAtPos always passes 15 and 100 as the tolerances.
     */
    private native int nativeTextGetCharIndexAtPos(long textPageHandle, double x, double y,
                                                   double xTolerance, double yTolerance);

    /**
     * Both converters pass 0 for rotate.
     */
    private native PointF nativeDeviceCoordinateToPage(long pageHandle, int startX, int startY,
                                                       int sizeX, int sizeY, int rotate, int deviceX, int deviceY);

    private native Point nativePageCoordinateToDevice(long pageHandle, int startX, int startY,
                                                      int sizeX, int sizeY, int rotate, double pageX, double pageY);

    private native boolean nativeHasReadBuf(long docHandle);

    private native long nativeNewTextObj(long docHandle, float fontSize);

    private native long nativeNewTextObj2(long docHandle, byte[] stdFontName, float fontSize);

    /**
     * Receives the NUL-terminated string built by setTextObjectText, which drops the returned
     * long.
     */
    private native long nativeTextObjSetText(long textObjHandle, String text);

    private native long nativeNewImageObj(long docHandle);

    /**
     * Receives the six-element array built by setImageMatrix.
     */
    private native long nativeImageObjSetMatrix(long imageObjHandle, float[] matrix);

    /**
     * From here on the native methods are public and take raw handles; no wrapper in this class
     * checks those handles.
     */
    public native void nativeImageObjSetBitmap(long pages, int nCount, long imageObject, Object bitmap);

    // annotation opertion below
    public native long nativeCreateNewPath(float x, float y);

    public native boolean nativePathBezierTo(long pathHandle, float toX, float toY,
                                             float ctrlX0, float ctrlY0, float ctrlX1, float ctrlY1);

    public native boolean nativePathSetDrawMode(long pathHandle, int fillModel, boolean stroke);

    public native long nativeObjectTransform(long objectHandle, float[] matrix);

    public native boolean nativeAppendObject(long pageHandle, long objectHandle);

    public native long nativeGetObject(long pageHandle, int index);

    public native long nativeGetAnnot(long pageHandle, int index);

    public native long nativeCreateAnnot(long pageHandle, int subType);

    public native int nativePageObjectType(long objectHandle);

    public native int nativeCountAnnot(long pageHandle);

    public native RectF nativeGetAnnotRect(long annotHandle, int left);


    public native int nativeCountAttachmentPoints(long annotHandle);

    public native boolean nativeGetAttachmentPoints(long annotHandle, int topLeft, PointF quadPoints_x1, PointF quadPoints_x2, PointF quadPoints_x3, PointF quadPoints_x4);

    public native void nativeAppendAnnotPoints(long annotHandle, double startx, double starty, double endx, double endy);

    public native boolean nativeRemoveAnnot(long pageHandle, int index);

    public native void nativeCloseAnnot(long objectHandle);

    public native void nativeSetAnnotColor(long annotHandle, int r, int g, int b, int opacity);

    public native int nativeGetAnnotSubType(long objectHandle);

    public native int nativeGetAnnotColor(long objectHandle);

    public native void nativeAnnotClearAP(long annotHandle);

    public native boolean nativeObjectSetFillColor(long objectHandle, int r, int g, int b, int opacity);

    public native boolean nativeObjectSetStrokeColor(long objectHandle, int r, int g, int b, int opacity);

    public native boolean nativeObjectSetStrokeWidth(long objectHandle, float width);

    public native int nativeObjectGetFillColor(long objectHandle);

    public native int nativeObjectGetStrokeColor(long objectHandle);

    /**
     * The rectangle is given as an origin plus width and height, unlike the RectF edges that
     * nativeGetAnnotRect returns.
     */
    public native void nativeSetAnnotRect(long annotHandle, float sx, float sy, float width, float height);
}
