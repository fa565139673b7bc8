package unnamed;

/**
 * One recognition language: its code, display (English) name, hint code and script note.
 */
public final class LanguageEntry {
    public final String languageCode;
    public final String displayName;
    public final String hintCode;
    public final String scriptNote;

    public LanguageEntry(String languageCode, String displayName, String hintCode, String scriptNote) {
        this.languageCode = languageCode;
        this.displayName = displayName;
        this.hintCode = hintCode;
        this.scriptNote = scriptNote;
    }
}
