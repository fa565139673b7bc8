/*
 * Measures elapsed time from System.nanoTime and prints it in a fitting unit. toString builds on
 * elapsedNanos, which reads running and startNanos, so both report zero unless running is true.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class Stopwatch {
    public final TickerHolder.Ticker clock = TickerHolder.SYSTEM_TICKER;
    public boolean running;
    public long startNanos;

    @Override
    public final String toString() {
        long elapsedNanos = elapsedNanos();
        TimeUnit timeUnit = TimeUnit.DAYS;
        TimeUnit timeUnit2 = TimeUnit.NANOSECONDS;
        // Picks the largest unit, from days down, in which at least one whole unit has passed; for
        // 1,500,000 ns that is MILLISECONDS, since it is 0 seconds but 1 ms.
        TimeUnit timeUnit3 = timeUnit.convert(elapsedNanos, timeUnit2) > 0 ? timeUnit : TimeUnit.HOURS.convert(elapsedNanos, timeUnit2) > 0 ? TimeUnit.HOURS : TimeUnit.MINUTES.convert(elapsedNanos, timeUnit2) > 0 ? TimeUnit.MINUTES : TimeUnit.SECONDS.convert(elapsedNanos, timeUnit2) > 0 ? TimeUnit.SECONDS : TimeUnit.MILLISECONDS.convert(elapsedNanos, timeUnit2) > 0 ? TimeUnit.MILLISECONDS : TimeUnit.MICROSECONDS.convert(elapsedNanos, timeUnit2) > 0 ? TimeUnit.MICROSECONDS : timeUnit2;
        // Divides by the length of one chosen unit in nanoseconds: 1,500,000 / 1,000,000 = 1.5,
        // which %.4g prints as 1.500, giving "1.500 ms".
        double convert = ((double) elapsedNanos) / ((double) TimeUnit.NANOSECONDS.convert(1L, timeUnit3));
        LoggerHolder.Instance instance = LoggerHolder.INSTANCE;
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps the decimal separator as '.' whatever the device locale.
        String format = String.format(locale, "%.4g", Double.valueOf(convert));
        switch (timeUnit3) {
            case NANOSECONDS: {
                return format + " ns";
            }
            case MICROSECONDS: {
                return format + " μs";
            }
            case MILLISECONDS: {
                return format + " ms";
            }
            case SECONDS: {
                return format + " s";
            }
            case MINUTES: {
                return format + " min";
            }
            case HOURS: {
                return format + " h";
            }
            case DAYS: {
                return format + " d";
            }
            default: {
                throw new AssertionError();
            }
        }
    }

    public final long elapsedNanos() {
        long l = 0L;
        if (this.running) {
            this.clock.getClass();
            LoggerHolder.Instance instance = LoggerHolder.INSTANCE;
            l = 0L + (System.nanoTime() - this.startNanos);
        }
        return l;
    }
}
