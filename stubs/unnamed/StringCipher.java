package unnamed;

/**
 * Stands for the app's hidden-string cipher, which is not rebuilt. It decodes nothing: decrypt
 * hands back its argument unchanged, so the strings the code hides stay hidden (and, not being
 * addresses, reach no server).
 */
public final class StringCipher {
    private StringCipher() {
    }

    public static String decrypt(String hidden) {
        return hidden;
    }
}
