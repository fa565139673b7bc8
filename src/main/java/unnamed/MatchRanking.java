/*
 * Comparable record of a list of match ranges with a rank and a cost. Instances compare by cost
 * first and fall back to rank when the costs are equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Ranks a list of matches. Rankings with a lower cost sort first; equal costs are
 * ordered by rank.
 */
public final class MatchRanking implements Comparable {
   public static final int DEFAULT_INDEX = 0;
   public final List<MatchRange> matches;
   public final int rank;
   public final int cost;

   public MatchRanking(List<MatchRange> matches, int rank, int cost) {
      super();
      Intrinsics.checkNotNullParameter(matches, "matches");
      this.matches = matches;
      this.rank = rank;
      this.cost = cost;
   }

   @Override
   public final int compareTo(Object o) {
      // A null argument passes the cast and fails the check below, while any other type throws
      // ClassCastException.
      MatchRanking other = (MatchRanking) o;
      Intrinsics.checkNotNullParameter(other, "other");

      final int significance;
      // For example, costs 3 and 5 give a negative result whatever the ranks. Equal costs of 4
      // with ranks 1 and 2 also give a negative result, from the rank comparison.
      int compare = Intrinsics.compare(this.cost, other.cost);
      if (compare == 0) {
         significance = Intrinsics.compare(this.rank, other.rank);
      } else {
         significance = compare;
      }

      return significance;
   }

   static {
      // Builds a ranking with an empty list and maximum rank and cost, which compares no lower
      // than any other, and discards it.
      new MatchRanking(EmptyList.INSTANCE, Integer.MAX_VALUE,
                       Integer.MAX_VALUE);
   }
}
