/*
 * Adapts a java.util.Random, given by subclasses through getImpl, to the Kotlin Random API. Most
 * calls go straight to that instance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public abstract class RandomWrapper extends Random {
   public abstract java.util.Random getImpl();

   @Override
   public int nextBits(int bitCount) {
      // -bitCount>>31 is all ones for bitCount of 1 to 32 and zero for 0, so nextBits(0) returns
      // 0. For bitCount=5 the shift is 27, keeping the top 5 bits, which gives 0 to 31.
      return -bitCount >> 31 & this.getImpl().nextInt() >>> 32 - bitCount;
   }

   @Override
   public boolean nextBoolean() {
      return this.getImpl().nextBoolean();
   }

   @Override
   public byte[] nextBytes(byte[] bytes) {
      Intrinsics.checkNotNullParameter(bytes, "array");
      this.getImpl().nextBytes(bytes);
      // Fills the given array in place and returns that same array.
      return bytes;
   }

   @Override
   public double nextDouble() {
      return this.getImpl().nextDouble();
   }

   @Override
   public float nextFloat() {
      return this.getImpl().nextFloat();
   }

   @Override
   public int nextInt() {
      return this.getImpl().nextInt();
   }

   @Override
   public long nextLong() {
      return this.getImpl().nextLong();
   }

   @Override
   public int nextInt(int until) {
      return this.getImpl().nextInt(until);
   }
}
