/*
 * Declares an open, empty subclass of kotlin.text.ue21 with no members.
 */
package unnamed;

public class TextHelper extends kotlin.text.ue21 {
}
