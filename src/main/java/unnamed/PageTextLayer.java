package unnamed;

import com.lanredex.pdfsdk.core.PdfiumSDK;
import com.lanredex.pdfsdk.reader.AnnotManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A document loaded into a PDocView: the engine holding it, the annotation manager over it, and
 * whether it has edits not yet saved.
 */
public final class PageTextLayer {
    public final PdfiumSDK document;
    public final AnnotManager annotManager;
    /** Told each time the dirty state changes. */
    public Function1<Boolean, Unit> onDirtyChanged;
    private boolean dirty;

    public PageTextLayer(PdfiumSDK document) {
        this.document = document;
        this.annotManager = new AnnotManager(this, document);
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        if (this.dirty != dirty) {
            this.dirty = dirty;
            if (onDirtyChanged != null) {
                onDirtyChanged.invoke(dirty);
            }
        }
    }
}
