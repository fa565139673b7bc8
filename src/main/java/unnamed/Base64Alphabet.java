package unnamed;

/**
 * The Base64 alphabet (RFC 4648, '+' and '/') that DateFormatter.base64Encode indexes with each
 * 6-bit group.
 */
public final class Base64Alphabet {
    public static final char[] CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
}
