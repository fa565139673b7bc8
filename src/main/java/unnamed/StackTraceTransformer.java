/*
 * Maps a stack trace element array to a replacement array.
 */
package unnamed;

public interface StackTraceTransformer {
    StackTraceElement[] transform(StackTraceElement[] stackTraceElementArr);
}
