package unnamed;

/**
 * The entries of a PDF document information dictionary.
 */
public final class PdfDocumentMeta {
    public String title;
    public String author;
    public String subject;
    public String keywords;
    public String creator;
    public String producer;
    public String creationDate;
    public String modDate;
}
