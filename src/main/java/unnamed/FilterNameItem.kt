package unnamed

/**
 * Name of the filter applied to one page of a document.
 */
class FilterNameItem {
    @JvmField
    var name: String = ""
}
