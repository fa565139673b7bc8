package com.android.absbase.utils

/**
 * Error handler for file deletion: any [Throwable] is reported as failure.
 */
object DeleteFileErrorHandler : (Throwable) -> Boolean {
    /**
     * Returning false reports every deletion error as a failure.
     */
    override fun invoke(throwable: Throwable): Boolean {
        return false
    }
}
