/*
 * Combines ResumeTarget and FrameInfo in one type, adding no members of its own.
 */
package unnamed;

public interface ResultContinuation<R> extends ResumeTarget<R>, FrameInfo {
}
