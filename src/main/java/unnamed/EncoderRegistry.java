/*
 * Registers encoders by class and returns its own type for chaining.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;

public interface EncoderRegistry<T extends EncoderRegistry<T>> {

   <U> T registerEncoder(Class<U> type, ValueEncoder<? super U> encoder);
}
