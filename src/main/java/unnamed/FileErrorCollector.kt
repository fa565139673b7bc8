/*
 * Counts every reported exception but keeps at most limit (64) of them; while path is set, each
 * kept one becomes a FileSystemException built from the path string, with the original as cause.
 */
package unnamed

import java.nio.file.FileSystemException
import java.nio.file.Path
import java.util.ArrayList

class FileErrorCollector
{
    @JvmField
    var path: Path? = null
    @JvmField
    var errorCount: Int = 0
    @JvmField
    val limit = 64  // the maximum number of exceptions to store
    @JvmField
    val errors = ArrayList<Exception>()

    fun addError(e: Exception) {
        errorCount++
        if (errors.size < limit) {
            val ex = path?.let {
                PathSupport.ensureAvailable()
                FileExceptions.create(it.toString()).initCause(e) as FileSystemException
            }
                     ?: e
            errors.add(ex)
        }
    }
}
