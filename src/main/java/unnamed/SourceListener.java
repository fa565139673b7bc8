package unnamed;

/**
 * Told when UserSourceManager settles the install source: the network tag that reported it and
 * the source type.
 */
public interface SourceListener {
    void onPreferenceChanged(String keyRecord, Integer rtype);
}
