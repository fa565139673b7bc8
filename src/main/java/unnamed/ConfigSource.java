/*
 * Abstract source that supplies a tag and a list of string items.
 */
package unnamed;

import java.util.List;

public abstract class ConfigSource {

    public abstract String getTag();

    public abstract List<String> getItems();

}
