package unnamed;

/**
 * Trims stack traces longer than {@code maxFrames} to their first and last frames,
 * keeping {@code maxFrames} frames in total.
 */
public final class StackTraceLimiter implements StackTraceTrimmer {
    public final int maxFrames;

    public StackTraceLimiter() {
        this.maxFrames = 1024;
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        final int length = stackTrace.length;
        final int i = this.maxFrames;
        if (length <= i) {
            return stackTrace;
        }
        // Keeps the head and tail: with 1024 frames, i2 = 512 from the end and i3 = 512 from the
        // start; an odd limit gives the head the extra frame.
        final int i2 = i / 2;
        final int i3 = i - i2;
        StackTraceElement[] stackTraceElementArr = new StackTraceElement[i];
        System.arraycopy(stackTrace, 0, stackTraceElementArr, 0, i3);
        System.arraycopy(stackTrace, stackTrace.length - i2, stackTraceElementArr, i3, i2);
        return stackTraceElementArr;
    }
}
