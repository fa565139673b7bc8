package unnamed;

import com.google.firebase.encoders.EncodingException;

/**
 * A {@link ResultCallback4} that always throws a {@code EncodingException}.
 *
 */
public final class MissingEncoder implements ResultCallback4<Object> {

    /**
     * Throws for every value. A null value throws a NullPointerException from getClass instead.
     */
    @Override
    public final void encode(Object object, ValueWriter writer) {
        throw new EncodingException("Couldn't find encoder for type " + object.getClass().getCanonicalName());
    }
}
