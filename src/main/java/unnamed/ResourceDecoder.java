package unnamed;

import java.io.IOException;

/**
 * Decodes a source of type T into a resource of Z. handles reports whether this decoder accepts
 * the source.
 */
public interface ResourceDecoder<T, Z> {
  boolean handles(T source, DecodeOptions options) throws IOException;
  Resource<Z> decode(T source, int width, int height, DecodeOptions options) throws IOException;
}
