package unnamed;

/**
 * One attribution source's entry in UserSourceManager.sourceInfoMap.
 */
public final class SourceInfo {
}
