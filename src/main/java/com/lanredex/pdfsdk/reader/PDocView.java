package com.lanredex.pdfsdk.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lanredex.pdfsdk.core.PdfPasswordException;
import com.lanredex.pdfsdk.core.PdfiumSDK;
import com.lanredex.pdfsdk.core.util.Size;

import java.io.IOException;

import java.util.ArrayList;
import java.util.List;

import unnamed.FileSource;
import unnamed.LoadResult;
import unnamed.PageTextLayer;
import unnamed.PdfBookmark;
import unnamed.PdfDocumentMeta;
import unnamed.PdfLink;

/**
 * Shows the pages of a PDF, one page at a time, scaled to the view's width. A Loader opens the
 * document; subclasses draw their own content before and after the page (onDrawPre/onDrawAfter).
 */
public class PDocView extends RelativeLayout {

    /** Set by the edit tools for the type in use (EditTool.setEditFlags). */
    public final Flags flags = new Flags();
    public boolean singleTouch;

    public static final class Flags {
        public boolean keepSelection;
    }

    /** The listeners a screen sets on the view. */
    public final Listeners ps = new Listeners();

    public static final class Listeners {
        public OnPageChangeListener pageChangeListener;
        public OnLoadCompleteListener loadCompleteListener;
        public OnDrawListener drawListener;
        public LinkHandler linkHandler;
    }

    public interface OnPageChangeListener {
        void onPageChanged(int page, int pageCount);
    }

    public interface OnLoadCompleteListener {
        void loadComplete(int pageCount);
    }

    /** Draws over the shown page, in view pixels. */
    public interface OnDrawListener {
        void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int page);
    }

    public interface LinkHandler {
        void handleLinkEvent(PdfLink link);
    }

    /** Whether the page's own annotations are drawn with it. */
    public boolean annotationRendering = true;
    /** Whether ps.drawListener is called after each page is drawn (enableDraw). */
    private boolean drawEnabled;

    /** The loaded document; null until a load completes. */
    public PageTextLayer textLayer;
    private int currentPage;
    /** The page shown once loading completes. */
    private int defaultPage;
    private Bitmap pageBitmap;
    private int pageBitmapIndex = -1;

    public PDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public static void setPage(PDocView view, int page) {
        view.defaultPage = page;
    }

    public static void enableDraw(PDocView view) {
        view.drawEnabled = true;
    }

    public int getPageCount() {
        return textLayer != null ? textLayer.document.getPageCount() : 0;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** An index outside the document is brought to its first or last page. */
    public void jumpToPage(int page) {
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, count - 1));
        invalidate();
        if (ps.pageChangeListener != null) {
            ps.pageChangeListener.onPageChanged(currentPage, count);
        }
    }

    /** The document's information entries; null before a document is loaded. */
    public PdfDocumentMeta getDocumentMeta() {
        return textLayer != null ? textLayer.document.getDocumentMeta() : null;
    }

    /** The document's outline; empty before a document is loaded. */
    public List<PdfBookmark> getTableOfContents() {
        return textLayer != null ? textLayer.document.getBookmarks() : new ArrayList<PdfBookmark>();
    }

    /** Draws the current page again, e.g. after annotations were added to it. */
    public void refresh() {
        pageBitmapIndex = -1;
        invalidate();
    }

    /** A point on the view in the page's coordinates (points, y up). */
    public PointF toPagePoint(float x, float y, int page) {
        return textLayer.document.deviceToPage(page, getWidth(), pageHeightOnView(page), (int) x, (int) y);
    }

    /** A rect on the view in the page's coordinates. */
    public RectF toPageRect(int page, RectF rect) {
        PointF leftTop = toPagePoint(rect.left, rect.top, page);
        PointF rightBottom = toPagePoint(rect.right, rect.bottom, page);
        return new RectF(leftTop.x, leftTop.y, rightBottom.x, rightBottom.y);
    }

    /** The page is drawn at the view's left edge and does not scroll. */
    public float getCurrentXOffset() {
        return 0f;
    }

    /** The page is drawn at the view's top edge and does not scroll. */
    public float getCurrentYOffset() {
        return 0f;
    }

    /** A rect in the page's coordinates as it lies on the view. */
    public RectF toViewRect(int page, RectF rect) {
        int width = getWidth();
        int height = pageHeightOnView(page);
        Point leftTop = textLayer.document.pageToDevice(page, 0, 0, width, height, rect.left, rect.top);
        Point rightBottom = textLayer.document.pageToDevice(page, 0, 0, width, height, rect.right, rect.bottom);
        return new RectF(leftTop.x, leftTop.y, rightBottom.x, rightBottom.y);
    }

    /** The page is drawn across the view's width, so its height keeps the page's proportions. */
    private int pageHeightOnView(int page) {
        Size size = textLayer.document.getPageSize(page);
        return Math.max(1, Math.round(size.height * (getWidth() / (float) size.width)));
    }

    protected void onLoadComplete(LoadResult result) {
        if (result.documentState != null) {
            textLayer = result.documentState;
            pageBitmapIndex = -1;
            jumpToPage(defaultPage);
            if (ps.loadCompleteListener != null) {
                ps.loadCompleteListener.loadComplete(getPageCount());
            }
        }
    }

    protected void onDrawPre(Canvas canvas) {
    }

    protected void onDrawAfter(Canvas canvas) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        onDrawPre(canvas);
        if (textLayer != null && getWidth() > 0) {
            if (pageBitmapIndex != currentPage) {
                PdfiumSDK sdk = textLayer.document;
                int width = getWidth();
                int height = pageHeightOnView(currentPage);
                pageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                sdk.renderPage(pageBitmap, currentPage, 0, 0, width, height, annotationRendering);
                pageBitmapIndex = currentPage;
            }
            canvas.drawBitmap(pageBitmap, 0f, 0f, null);
            if (drawEnabled && ps.drawListener != null) {
                ps.drawListener.onLayerDrawn(canvas, pageBitmap.getWidth(), pageBitmap.getHeight(), currentPage);
            }
        }
        onDrawAfter(canvas);
    }

    /**
     * Opens a document for a view; target hears the result through onLoadComplete. Every page is
     * loaded into the engine up front, since page calls need the page loaded.
     */
    public static final class Loader {
        public final PDocView view;
        public final PDocView target;
        public final FileSource source;

        public Loader(PDocView view, PDocView target, FileSource source) {
            this.view = view;
            this.target = target;
            this.source = source;
        }

        public void load() {
            LoadResult result;
            PdfiumSDK sdk = new PdfiumSDK();
            try {
                sdk.open(source.open(), null);
                int count = sdk.getPageCount();
                for (int i = 0; i < count; i++) {
                    sdk.loadPage(i);
                }
                result = new LoadResult(new PageTextLayer(sdk), null);
            } catch (IOException | PdfPasswordException e) {
                // A missing file or a wrong password comes back as the result's error.
                result = new LoadResult(null, e);
            }
            target.onLoadComplete(result);
        }
    }
}
