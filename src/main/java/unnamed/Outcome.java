package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds either a value or a failure. A {@link ClosedFailure} value carries the exception
 * that caused it.
 */
public final class Outcome<T> {
  /**
   * Shared Failure instance whose toString is "Failed".
   */
  public static final Failure FAILURE = new Failure();

  public final Object value;

  public Outcome(Object value) {
    this.value = value;
  }

  /**
   * Returns "Closed(x)" if the value is a {@link ClosedFailure}, where `x` is its exception,
   * and "Value(v)" otherwise, where `v` is a string representation of the value.
   */
  @Override
  public final String toString() {
    // A plain Failure is not a ClosedFailure, so FAILURE prints as "Value(Failed)".
    return this.value instanceof ClosedFailure
        ? ((ClosedFailure) this.value).toString() : "Value(" + this.value + ")";
  }

  /**
   * Takes the raw value, not an Outcome. Returns null for anything but a ClosedFailure, including
   * FAILURE.
   */
  public static final Throwable exceptionOrNull(Object outcome) {
    ClosedFailure closed;
    if (outcome instanceof ClosedFailure) {
      closed = (ClosedFailure) outcome;
    } else {
      closed = null;
    }

    return closed != null ? closed.exception : null;
  }

  @Override
  public final boolean equals(Object outcome) {
    // Outcomes are equal when their values are equal, including both null. hashCode uses 0 for
    // null to match.
    return outcome instanceof Outcome && Intrinsics.areEqual(this.value, ((Outcome) outcome).value);
  }

  @Override
  public final int hashCode() {
    return this.value == null ? 0 : this.value.hashCode();
  }

  public static final class ClosedFailure extends Failure {
    public final Throwable exception;

    @Override
    public final String toString() {
      return "Closed(" + this.exception + ")";
    }

    @Override
    public final boolean equals(Object other) {
      // Two ClosedFailures with equal exceptions, or both null, are equal.
      return other instanceof ClosedFailure && Intrinsics.areEqual(this.exception,
                                                                   ((ClosedFailure) other).exception);
    }

    @Override
    public final int hashCode() {
      return this.exception != null ? this.exception.hashCode() : 0;
    }

    public ClosedFailure(Throwable exception) {
      this.exception = exception;
    }
  }

  public static class Failure {
    @Override
    public String toString() {
      return "Failed";
    }
  }
}
