/*
 * Holds four final references and exposes completion and transform as Mutators through
 * StateHolder; the three-argument constructor leaves extra null.
 */
package unnamed;

public final class EndpointPair implements StateHolder {
    public final Object source;
    public final Object completion;
    public final Object transform;
    public final Object extra;

    public EndpointPair(Object source, Object completion, Object transform, Object extra) {
        this.source = source;
        this.completion = completion;
        this.transform = transform;
        this.extra = extra;
    }

    @Override
    public Mutator getTransform() {
        return (Mutator) transform;
    }

    @Override
    public Mutator getCompletion() {
        return (Mutator) completion;
    }

    public EndpointPair(EndpointSource source, Mutator completion, Mutator transform) {
        this.source = source;
        this.completion = completion;
        this.transform = transform;
        this.extra = null;
    }
}
