package unnamed;

/**
 * What the gallery pages ask of their host screen about the current selection.
 */
public interface GallerySelectionCallback {
    void onItemChosen(GalleryItem item);

    /** Index of the item in the selection, or -1. */
    int indexOfSelected(GalleryItem item);

    int getLimit();

    int getSelectedCount();

    boolean isSelectionFull();

    void onSelectionChanged(GalleryItem item, boolean selected);
}
