package unnamed

/**
 * The last list the gallery load produced; the gallery screen flags selection on these items.
 */
object GalleryStore {
    @JvmField
    var items: ArrayList<GalleryItem> = ArrayList()
}
