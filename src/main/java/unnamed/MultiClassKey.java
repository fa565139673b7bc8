/*
 * Map key built from two required classes and an optional third; equals and hashCode tolerate a
 * null third.
 */
package unnamed;

/** A class that represents a key for two or three classes. */
public final class MultiClassKey {
  public Class<?> first;
  public Class<?> second;
  public Class<?> third;

  /**
   * Leaves all fields null; first and second must be set before equals or hashCode, which
   * dereference them.
   */
  public MultiClassKey() {}

  public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    MultiClassKey that = (MultiClassKey) o;

    if (!first.equals(that.first)) {
      return false;
    }
    if (!second.equals(that.second)) {
      return false;
    }
    return com.bumptech.glide.util.Util.bothNullOrEqual(third, that.third);
  }

  @Override
  public final int hashCode() {
    int result = first.hashCode();
    result = (31 * result) + second.hashCode();
    // A null third contributes 0, which matches equals, where two null thirds count as equal.
    result = (31 * result) + (third != null ? third.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "MultiClassKey{" + "first=" + first + ", second=" + second + '}';
  }
}
