package unnamed;

/**
 * The outcome of loading a document into a PDocView; documentState is the loaded document's
 * layer, null when loading failed (error then holds the cause).
 */
public final class LoadResult {
    public final PageTextLayer documentState;
    public final Throwable error;

    public LoadResult(PageTextLayer documentState, Throwable error) {
        this.documentState = documentState;
        this.error = error;
    }
}
