/*
 * Immutable pair of integer width and height with value equality, a hash that mixes both fields,
 * and a text form such as "1080x1920".
 */
package com.lanredex.pdfsdk.core.util;

/** Size container */
public final class Size {
  /** Width of the size */
  public final int width;

  /** Height of the size */
  public final int height;

  
  public Size(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public final boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (this == that) {
      return true;
    }
    if (that instanceof Size) {
      Size other = (Size) that;
      return other.width == this.width && other.height == this.height;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Rotating width by 16 bits before the XOR keeps swapped pairs apart: width 1 and height 2
    // hash to 65536 ^ 2 = 65538, while width 2 and height 1 give 131073.
    int bits = (this.width << 16) | (this.width >>> 16); // rotate width bits
    return bits ^ this.height;
  }

  @Override
  public final String toString() {
    return this.width + "x" + this.height;
  }
}
