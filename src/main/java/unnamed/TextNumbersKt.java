/*
 * Parses base-10 text into a Long or an Integer. Both methods return null, not an exception, for
 * empty text, a lone sign, any non-digit or overflow. Both use the same steps: read an optional
 * leading '+' or '-', then build the digits up as a negative number, checking against a limit
 * before each multiply and each subtract, and negate at the end unless the sign was '-'.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public class TextNumbersKt {
   public static Long parseLong(String text) {
      Intrinsics.checkNotNullParameter(text, "<this>");
      kotlin.text.CharsKt.checkRadix(10);
      int length = text.length();
      int index;
      if (length == 0) {
         return null;
      } else {
         index = 0;
         char first;
         int start;
         long limit;
         boolean negative;
         // Only a first character that sorts below '0' is read as a sign. Of those, only '-' and
         // '+' are accepted and anything else returns null.
         if (Intrinsics.compare(text.charAt(0), 48) < 0) {
            start = index + 1;
            // A sign with no digits after it is rejected.
            if (length == 1) {
               return null;
            }

            first = text.charAt(index);
            if (first == '-') {
               // A negative result can reach Long.MIN_VALUE.
               limit = Long.MIN_VALUE;
               negative = true;
            } else {
               if (first != '+') {
                  return null;
               }

               // A positive result is capped at minus Long.MAX_VALUE so that the final negation
               // cannot overflow.
               limit = -9223372036854775807L;
               negative = false;
            }

            index = start;
         } else {
            limit = -9223372036854775807L;
            negative = false;
         }

         // Digits are accumulated as a negative value so that the minimum value still fits.
         long limitBeforeMultiply = -256204778801521550L;

         long result;
         for(result = 0L; index < length; ++index) {
            // Character.digit also accepts non-ASCII decimal digits.
            int digit = Character.digit(text.charAt(index), 10);
            if (digit < 0) {
               return null;
            }

            if (result < limitBeforeMultiply) {
               // The threshold is lowered to limit/10 only once. A second breach means the next
               // multiply would pass the limit.
               if (limitBeforeMultiply != -256204778801521550L) {
                  return null;
               }

               limitBeforeMultiply = limit / 10L;
               if (result < limitBeforeMultiply) {
                  return null;
               }
            }

            long scaled = result * 10L;
            long digitValue = digit;
            // This is the same as checking whether scaled minus digit would fall below the limit,
            // written so that the check itself cannot overflow.
            if (scaled < limit + digitValue) {
               return null;
            }

            result = scaled - digitValue;
         }

         // result is zero or negative at this point, so it is negated unless the input began with
         // '-'.
         return negative ? result : -result;
      }
   }

   public static Integer parseInt(String text) {
      Intrinsics.checkNotNullParameter(text, "<this>");
      kotlin.text.CharsKt.checkRadix(10);
      int length = text.length();
      int index;
      if (length == 0) {
         return null;
      } else {
         index = 0;
         char first;
         int start;
         int limit;
         boolean negative;
         if (Intrinsics.compare(text.charAt(0), 48) < 0) {
            start = index + 1;
            if (length == 1) {
               return null;
            }

            first = text.charAt(index);
            if (first == '-') {
               limit = Integer.MIN_VALUE;
               negative = true;
            } else {
               if (first != '+') {
                  return null;
               }

               // Positive results stop at -Integer.MAX_VALUE so that negation fits.
               limit = -2147483647;
               negative = false;
            }

            index = start;
         } else {
            limit = -2147483647;
            negative = false;
         }

         // Digits are accumulated as a negative value so that the minimum value still fits.
         int limitBeforeMultiply = -59652323;

         int result;
         for(result = 0; index < length; ++index) {
            int digit = Character.digit(text.charAt(index), 10);
            if (digit < 0) {
               return null;
            }

            if (result < limitBeforeMultiply) {
               if (limitBeforeMultiply != -59652323) {
                  return null;
               }

               // limit/10 here is -214748364 for positive input and -214748364 for negative input,
               // because integer division truncates toward zero.
               limitBeforeMultiply = limit / 10;
               if (result < limitBeforeMultiply) {
                  return null;
               }
            }

            int scaled = result * 10;
            // For "2147483648": after nine digits result = -214748364, scaled = -2147483640, and
            // limit+8 = -2147483639, so the input is rejected. For "-2147483648" the limit is
            // Integer.MIN_VALUE, limit+8 = -2147483640, and the value is accepted.
            if (scaled < limit + digit) {
               return null;
            }

            result = scaled - digit;
         }

         return negative ? result : -result;
      }
   }
}
