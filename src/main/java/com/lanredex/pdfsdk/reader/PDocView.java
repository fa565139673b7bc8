package com.lanredex.pdfsdk.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.OverScroller;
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
 * Shows the pages of a PDF one after another down the view, each scaled to the view's width; a
 * drag moves through them and a fling goes on to the next or previous page. A Loader opens the
 * document; subclasses draw their own content before and after the pages (onDrawPre/onDrawAfter).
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

    /** The pages run down the view. */
    public boolean isVertical = true;

    /** A fling under way: the scroller moves the pages until it finishes. */
    public static final class FlingState {
        public boolean flinging;
        public OverScroller scroller;
    }

    public final FlingState flingState = new FlingState();

    /** The loaded document; null until a load completes. */
    public PageTextLayer textLayer;
    private int currentPage;
    /** The page shown once loading completes. */
    private int defaultPage;
    /** How far the pages are moved up, in view pixels. */
    private float scrollY;
    private final SparseArray<Bitmap> pageBitmaps = new SparseArray<>();

    public PDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        flingState.scroller = new OverScroller(context);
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

    /** The view has no zoom. */
    public boolean isZooming() {
        return false;
    }

    /** Shows the page at its top; an index outside the document is brought to its first or last page. */
    public void jumpToPage(int page) {
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, count - 1));
        scrollY = Math.min(pageTop(currentPage), maxScroll());
        invalidate();
        if (ps.pageChangeListener != null) {
            ps.pageChangeListener.onPageChanged(currentPage, count);
        }
    }

    /** Moves the pages to a fraction of the way through the document (0 the top, 1 the end). */
    public void scrollToOffset(float progress, boolean moveHandle) {
        moveTo(progress * maxScroll());
    }

    /** Moves the pages up by the distance (down when negative). */
    public void moveRelativeTo(float distance) {
        moveTo(scrollY + distance);
    }

    /** A fling up goes on to the page after the one at the view's top, a fling down to that page's top or the one before. */
    public void fling(float velocity) {
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        int top = pageAt(scrollY);
        int page = velocity < 0 ? top + 1 : pageTop(top) < scrollY ? top : top - 1;
        page = Math.max(0, Math.min(page, count - 1));
        int from = Math.round(scrollY);
        flingState.scroller.startScroll(0, from, 0, Math.round(Math.min(pageTop(page), maxScroll())) - from, 250);
        flingState.flinging = true;
        postOnAnimation(this::flingStep);
    }

    private void flingStep() {
        if (flingState.flinging && flingState.scroller.computeScrollOffset()) {
            moveTo(flingState.scroller.getCurrY());
            postOnAnimation(this::flingStep);
        } else {
            flingState.flinging = false;
        }
    }

    /** The current page is the one across the view's middle; the listener hears each change. */
    private void moveTo(float y) {
        int count = getPageCount();
        if (count == 0 || getWidth() == 0) {
            return;
        }
        scrollY = Math.max(0f, Math.min(y, maxScroll()));
        int page = pageAt(scrollY + getHeight() / 2f);
        invalidate();
        if (page != currentPage) {
            currentPage = page;
            if (ps.pageChangeListener != null) {
                ps.pageChangeListener.onPageChanged(page, count);
            }
        }
    }

    /** The page across the given height of the document. */
    private int pageAt(float y) {
        int page = 0;
        float bottom = pageHeightOnView(0);
        while (page < getPageCount() - 1 && bottom <= y) {
            page++;
            bottom += pageHeightOnView(page);
        }
        return page;
    }

    private float pageTop(int page) {
        float top = 0f;
        for (int i = 0; i < page; i++) {
            top += pageHeightOnView(i);
        }
        return top;
    }

    private float maxScroll() {
        return Math.max(0f, pageTop(getPageCount()) - getHeight());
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
        pageBitmaps.clear();
        invalidate();
    }

    /** A point on the view in the page's coordinates (points, y up). */
    public PointF toPagePoint(float x, float y, int page) {
        int top = Math.round(pageTop(page) - scrollY);
        return textLayer.document.deviceToPage(page, getWidth(), pageHeightOnView(page), (int) x, (int) y - top);
    }

    /** A rect on the view in the page's coordinates. */
    public RectF toPageRect(int page, RectF rect) {
        PointF leftTop = toPagePoint(rect.left, rect.top, page);
        PointF rightBottom = toPagePoint(rect.right, rect.bottom, page);
        return new RectF(leftTop.x, leftTop.y, rightBottom.x, rightBottom.y);
    }

    /** The tools draw in view pixels, and the pages move only while no tool is chosen. */
    public float getCurrentXOffset() {
        return 0f;
    }

    /** The tools draw in view pixels, and the pages move only while no tool is chosen. */
    public float getCurrentYOffset() {
        return 0f;
    }

    /** A rect in the page's coordinates as it lies on the view. */
    public RectF toViewRect(int page, RectF rect) {
        int width = getWidth();
        int height = pageHeightOnView(page);
        int top = Math.round(pageTop(page) - scrollY);
        Point leftTop = textLayer.document.pageToDevice(page, 0, top, width, height, rect.left, rect.top);
        Point rightBottom = textLayer.document.pageToDevice(page, 0, top, width, height, rect.right, rect.bottom);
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
            pageBitmaps.clear();
            jumpToPage(defaultPage);
            if (ps.loadCompleteListener != null) {
                ps.loadCompleteListener.loadComplete(getPageCount());
            }
        }
    }

    /** The pages are scaled to the new width, and the current page keeps its place at the top. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pageBitmaps.clear();
        if (textLayer != null) {
            scrollY = Math.min(pageTop(currentPage), maxScroll());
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
            float top = -scrollY;
            for (int page = 0; page < getPageCount(); page++) {
                int width = getWidth();
                int height = pageHeightOnView(page);
                if (top + height <= 0 || top >= getHeight()) {
                    pageBitmaps.remove(page);
                } else {
                    Bitmap bitmap = pageBitmaps.get(page);
                    if (bitmap == null) {
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        textLayer.document.renderPage(bitmap, page, 0, 0, width, height, annotationRendering);
                        pageBitmaps.put(page, bitmap);
                    }
                    canvas.drawBitmap(bitmap, 0f, top, null);
                    if (drawEnabled && ps.drawListener != null) {
                        canvas.save();
                        canvas.translate(0f, top);
                        ps.drawListener.onLayerDrawn(canvas, width, height, page);
                        canvas.restore();
                    }
                }
                top += height;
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
