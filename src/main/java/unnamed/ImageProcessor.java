package unnamed;

import com.google.mlkit.common.MlKitException;

/**
 * An interface for an image processor.
 */
 public interface ImageProcessor {

  void load() throws MlKitException;

  /** Processes the image and returns the result. */
  TextResult process(ImageInput image) throws MlKitException;

  /**
   * Unlike load and process, release declares no checked exception.
   */
  void release();
}
