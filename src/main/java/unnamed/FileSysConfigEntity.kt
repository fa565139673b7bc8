package unnamed

/**
 * Row of the PdfEntity table: the path of a document's config file and the document's file type
 * (0 for a PDF document, other values for image documents).
 */
class FileSysConfigEntity(@JvmField var id: Long?, @JvmField var configPath: String) {
    @JvmField
    var type: Int = 0
}
