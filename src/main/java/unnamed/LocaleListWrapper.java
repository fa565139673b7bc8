/*
 * Adapts an android.os.LocaleList to the LocaleListProvider interface by forwarding every
 * accessor, and also equality, hashing and string form, to the wrapped list.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleListProvider {
    public final LocaleList localeList;

    @Override
    public Locale get(int index) {
        return this.localeList.get(index);
    }

    @Override
    public boolean isEmpty() {
        return this.localeList.isEmpty();
    }

    @Override
    public int size() {
        return this.localeList.size();
    }

    @Override
    public String toLanguageTagString() {
        return this.localeList.toLanguageTags();
    }

    /**
     * Compares against the other provider's unwrapped object. Any argument that is not a
     * LocaleListProvider, including null, fails at the cast or the unwrap call.
     */
    public boolean equals(Object obj) {
        return this.localeList.equals(((LocaleListProvider) obj).unwrap());
    }

    public int hashCode() {
        return this.localeList.hashCode();
    }

    public String toString() {
        return this.localeList.toString();
    }

    @Override
    public Object unwrap() {
        return this.localeList;
    }

    /**
     * The argument is cast on entry, so an object that is not a LocaleList fails at construction
     * and not on a later call.
     */
    public LocaleListWrapper(Object localeList) {
        this.localeList = (LocaleList) localeList;
    }
}
