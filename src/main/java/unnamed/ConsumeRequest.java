/*
 * Plain mutable holders: a text string, and a nested class with its own text field.
 */
package unnamed;

public final class ConsumeRequest {
    public String text;

    public static final class TextValue {
        public String text;
    }
}
