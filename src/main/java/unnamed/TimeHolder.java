/*
 * An immutable time value copied from a mutable Builder.
 */
package unnamed;

public final class TimeHolder {
    public final long timeMillis;
    
    public TimeHolder(Builder builder) {
        // Copied once, so later changes to the builder do not affect this object; a builder that
        // was never set gives 0.
        this.timeMillis = builder.timeMillis;
    }
    
    public static final class Builder {
        public long timeMillis;
    }
}
