package unnamed;

import java.util.Set;

/**
 * Abstract source of a set of strings; each subclass decides what getValues returns.
 */
public abstract class StringSetProvider {
    public abstract Set<String> getValues();
}
