package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A config value that may be given per A/B group (the pay page's "styleAb"/"bstyleAb"), and the
 * md5 hasher the config controller picks a rule with.
 */
public final class MarkupTool {
    public static final Companion Companion = new Companion();

    private final String value;

    private MarkupTool(String value) {
        this.value = value;
    }

    /** The value as given, trimmed; null when empty. */
    public String text() {
        return value.isEmpty() ? null : value;
    }

    public static final class Companion {
        public MarkupTool parse(String text) {
            return new MarkupTool(text.trim());
        }
    }

    public static final class Hasher {
        private final byte[] digest;

        private Hasher(byte[] digest) {
            this.digest = digest;
        }

        public static Hasher md5(String text) {
            try {
                return new Hasher(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        public String hex() {
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        }
    }
}
