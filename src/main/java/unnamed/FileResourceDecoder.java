package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.io.IOException;

/** Decodes {@link java.io.File}s from files on disk using the file system. */
public final class FileResourceDecoder implements ResourceDecoder {

  /**
   * Accepts every source, so it must be tried after more specific decoders.
   */
  @Override
  public boolean handles(Object source, Options options) throws IOException {
    return true;
  }

  @Override
  public Resource decode(
      Object source, int width, int height, Options options)
      throws IOException {
    // The source must be a File; any other type fails with a ClassCastException.
    return new FileResource((File) source);
  }
}
