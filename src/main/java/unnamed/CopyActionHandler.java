/*
 * Callback that picks a CopyActionResult for copying one path from src to dst.
 */
package unnamed;

import java.nio.file.Path;

import kotlin.io.path.CopyActionResult;

public interface CopyActionHandler {
  CopyActionResult handleCopy(Path src, Path dst);
}
