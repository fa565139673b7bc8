package unnamed;

/**
 * Extra data handed with an annotation's info; its callers read nothing from it.
 */
public final class AnnotExtra {
}
