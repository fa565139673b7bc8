package unnamed;

/**
 * One recognition language: its code, English name, hint code and script note.
 */
public final class LanguageEntry {
    public final String language;
    public final String englishName;
    public final String hintCode;
    public final String scriptNote;

    public LanguageEntry(String language, String englishName, String hintCode, String scriptNote) {
        this.language = language;
        this.englishName = englishName;
        this.hintCode = hintCode;
        this.scriptNote = scriptNote;
    }
}
