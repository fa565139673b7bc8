/*
 * Its init runs once, on first access to the object: it logs a trace and resolves two class names
 * with string fallbacks, then discards both results.
 */
package unnamed

object CoroutineTraceCheck {
    @JvmField
    val TRACE_LEVEL = 0

    // Resolves the class names used when recovering coroutine stack traces
    init {
        NetworkUtils.logTrace(Exception(), TraceProbe::class.java.simpleName)

        runCatching { Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").canonicalName }
            .getOrDefault("kotlin.coroutines.jvm.internal.BaseContinuationImpl")
        runCatching { CoroutineTraceCheck::class.java.canonicalName }
            .getOrDefault("kotlinx.coroutines.internal.StackTraceRecoveryKt")
    }
}
