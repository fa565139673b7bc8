/*
 * Abstract source whose subclasses supply a list of Section objects.
 */
package unnamed;

import java.util.List;

public abstract class SectionSource {
    public abstract List<Section> getSections();
}
