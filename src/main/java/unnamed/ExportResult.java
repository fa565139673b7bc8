package unnamed;

/**
 * One row of pdf_bean_table in DocDatabase (the reader's files and the exported files): the columns
 * DocDatabase_Impl creates, in the fields DatabaseHolder reads and writes.
 */
public final class ExportResult {
    public long id;
    public String filePath;
    public String coverPath;
    public String originalName;
    public String secondName;
    public long fileSize;
    public int currentPage;
    public long createTime;
    public long lastOpenTime;
    public long lastModifyTime;
    public boolean starred;
    public long time;
}
