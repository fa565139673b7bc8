/*
 * Base for objects that map one value to another, with a toString made of the class name and an
 * identity hex suffix.
 */
package unnamed;

public abstract class NamedValueBase {
    public abstract Object transform(Object obj);

    public NamedValueBase() {
    }

    @Override
    public final String toString() {
        // Gives output such as "Foo@1a2b", which differs per instance even for equal objects.
        return getClass().getSimpleName() + '@' + ComponentFactory.toIdentityHexString(this);
    }
}
