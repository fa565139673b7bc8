/*
 * Interface for selecting and checking gallery items and querying their index and count.
 */
package unnamed;

public interface SelectionController {
    void select(GalleryItem galleryItem);
    boolean isEnabled();
    void setChecked(GalleryItem galleryItem, boolean checked);
    int getSelectedIndex();
    int getCount();
    int indexOf(GalleryItem galleryItem);
}
