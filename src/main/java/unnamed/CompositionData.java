package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CompositionData {
    public final String name;
    public final String version;
    public final List<ReferrerParts> layers;
    public final String author;
    public final String description;
    public final String copyright;
    public final String source;
    public final Bounds bounds;

    public CompositionData(String name, String version, ArrayList layers, String author, String description, String copyright, String source, Bounds bounds) {
        this.name = name;
        this.version = version;
        // The raw ArrayList is stored by reference as a List of ReferrerParts, unchecked and not
        // copied.
        this.layers = layers;
        this.author = author;
        this.description = description;
        this.copyright = copyright;
        this.source = source;
        this.bounds = bounds;
    }
}
