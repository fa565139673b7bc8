/*
 * Formats values through a delegate formatter, except that null is rendered as the literal text
 * null without calling the delegate.
 */
package unnamed;

public final class NullStringConverter extends InstallReferrerDetails {
    public final String nullText = "null";
    public final InstallReferrerDetails delegate;

    public NullStringConverter(InstallReferrerDetails converter, InstallReferrerDetails prototype) {
        super(prototype);
        this.delegate = converter;
    }

    @Override
    public final CharSequence format(Object value) {
        return value == null ? this.nullText : this.delegate.format(value);
    }
}
