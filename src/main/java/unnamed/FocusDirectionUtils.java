package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.util.Comparator;

public final class FocusDirectionUtils {

    /**
     * Orders items by their bounds: top edge first, then left, bottom and right edges. The
     * horizontal order is reversed when {@code reverseHorizontal} is set.
     *
     * @param <T> The type of an item.
     */
    public static final class RectPositionComparator<T> implements Comparator<T> {
        public final boolean reverseHorizontal;
        public final ItemRectProvider<T> rectProvider;

        /**
         * Both scratch rects are overwritten on every compare, so one instance must not serve two
         * sorts running at the same time.
         */
        public final Rect firstRect = new Rect();
        public final Rect secondRect = new Rect();

        public RectPositionComparator(boolean reverseHorizontal, NodeBoundsAdapter rectProvider) {
            this.reverseHorizontal = reverseHorizontal;
            this.rectProvider = (ItemRectProvider<T>) rectProvider;
        }

        /**
         * Items must be BoundedNode instances; any other type fails the cast with
         * ClassCastException.
         */
        @Override
        public int compare(T first, T second) {
            ((BoundedNode) first).getBounds(firstRect);
            ((BoundedNode) second).getBounds(secondRect);

            // Top edges decide first; left, bottom and right edges are consulted only while every
            // earlier edge ties.
            if (firstRect.top < secondRect.top) {
                return -1;
            } else if (firstRect.top > secondRect.top) {
                return 1;
            } else if (firstRect.left < secondRect.left) {
                // With reverseHorizontal set, left edges 10 and 20 give 1 instead of -1, so among
                // items with the same top the right-most sorts first.
                if (reverseHorizontal) {
                    return 1;
                }
                return -1;
            } else if (firstRect.left > secondRect.left) {
                if (!reverseHorizontal) {
                    return 1;
                }
                return -1;
            } else if (firstRect.bottom < secondRect.bottom) {
                return -1;
            } else if (firstRect.bottom > secondRect.bottom) {
                return 1;
            } else if (firstRect.right < secondRect.right) {
                if (reverseHorizontal) {
                    return 1;
                }
                return -1;
            } else if (firstRect.right > secondRect.right) {
                if (!reverseHorizontal) {
                    return 1;
                }
                return -1;
            } else {
                // Same rect.
                return 0;
            }
        }
    }

    /**
     * Supplier of the {@link Rect} of an item, used by {@link RectPositionComparator}.
     *
     * @param <T> The type of an item.
     */
    public interface ItemRectProvider<T> {
    }


    /**
     * Returns the distance separating two rectangles along the axis of a focus search, or
     * <code>0</code> if they overlap along that axis.
     *
     * <p>The axis is inferred from the direction; vertical for {@link View#FOCUS_UP} and {@link
     * View#FOCUS_DOWN}, horizontal for {@link View#FOCUS_LEFT} and {@link View#FOCUS_RIGHT}.
     *
     * @param direction One of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}
     * @param source    The source rect.
     * @param dest      The destination rect.
     * @return The distance, or <code>0</code> if the rects overlap along the axis implied by {@code
     * direction}.
     */
    public static int getGapDistance(int direction, Rect source, Rect dest) {
        int sourceLeadingEdge, destTrailingEdge;
        switch (direction) {
            case View.FOCUS_UP:
                sourceLeadingEdge = source.top;
                destTrailingEdge = dest.bottom;
                break;
            // For FOCUS_DOWN and FOCUS_RIGHT the roles swap, so the result is dest's near edge
            // minus source's far edge: source bottom 100 and dest top 130 give 30.
            case View.FOCUS_DOWN:
                sourceLeadingEdge = dest.top;
                destTrailingEdge = source.bottom;
                break;
            case View.FOCUS_LEFT:
                sourceLeadingEdge = source.left;
                destTrailingEdge = dest.right;
                break;
            case View.FOCUS_RIGHT:
                sourceLeadingEdge = dest.left;
                destTrailingEdge = source.right;
                break;
            default:
                throw new IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, "
                                + "FOCUS_RIGHT}.");
        }
        // Overlap makes the difference negative, and it is clamped to 0: source bottom 100 and
        // dest top 90 give 0, not -10.
        return Math.max(0, sourceLeadingEdge - destTrailingEdge);
    }

    /**
     * @param direction The direction of focus (one of FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, or
     *                  FOCUS_RIGHT). It is undefined if the direction is not one of those four
     *                  values.
     */
    public static boolean isCandidate(
            int direction, Rect source, Rect candidate) {
        // The candidate must lie strictly further in the direction. For FOCUS_LEFT with source
        // spanning 100 to 200, a candidate spanning 50 to 150 qualifies; one spanning 50 to 250
        // does not.
        switch (direction) {
            case View.FOCUS_LEFT:
                return (source.right > candidate.right || source.left >= candidate.right)
                        && source.left > candidate.left;
            case View.FOCUS_UP:
                return (source.bottom > candidate.bottom || source.top >= candidate.bottom)
                        && source.top > candidate.top;
            case View.FOCUS_RIGHT:
                return (source.left < candidate.left || source.right <= candidate.left)
                        && source.right < candidate.right;
            case View.FOCUS_DOWN:
                return (source.top < candidate.top || source.bottom <= candidate.top)
                        && source.bottom < candidate.bottom;
            default:
                throw new IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, "
                                + "FOCUS_RIGHT}.");
        }
    }

    /**
     * One rectangle may be another candidate than another by virtue of being exclusively in the
     * beam of the source rect.
     *
     * @return Whether rect1 is a better candidate than rect2 by virtue of it being in src's beam
     */
    public static boolean beamBeats(int direction, Rect source, Rect rect1, Rect rect2) {
        // Beam membership is overlap on the perpendicular axis, with touching edges counted.
        final boolean rect1InSrcBeam = overlapsInDirectionAxis(direction, source, rect1);
        final boolean rect2InSrcBeam = overlapsInDirectionAxis(direction, source, rect2);

        // if rect1 isn't exclusively in the src beam, it doesn't win
        if (rect2InSrcBeam || !rect1InSrcBeam) {
            return false;
        }

        // we know rect1 is in the beam, and rect2 is not

        // if rect2 is not to the direction of the source, rect1 wins.
        switch (direction) {
            case View.FOCUS_LEFT:
                // If rect2 does not lie wholly beyond the source's leading edge, it is not a real
                // contender, so rect1 wins outright.
                if (source.left < rect2.right) {
                    return true;
                }
                break;
            case View.FOCUS_UP:
                if (source.top < rect2.bottom) {
                    return true;
                }
                break;
            case View.FOCUS_RIGHT:
                if (source.right > rect2.left) {
                    return true;
                }
                break;
            case View.FOCUS_DOWN:
                if (source.bottom > rect2.top) {
                    return true;
                }
                break;
            default:
                throw new IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, "
                                + "FOCUS_RIGHT}.");
        }

        // for horizontal directions, being exclusively in beam always wins
        if ((direction == View.FOCUS_RIGHT || direction == View.FOCUS_LEFT)) {
            return true;
        }

        // for vertical directions, beams only beat up to a point:
        // as long as rect2 isn't completely closer, rect1 wins, i.e. rect1's near edge
        // must be closer to the source than rect2's far edge (at least 1 pixel).
        int gapDistance = getGapDistance(direction, source, rect1);
        int farEdgeDistance;
        switch (direction) {
            case View.FOCUS_LEFT:
                farEdgeDistance = source.left - rect2.left;
                break;
            case View.FOCUS_UP:
                farEdgeDistance = source.top - rect2.top;
                break;
            case View.FOCUS_RIGHT:
                farEdgeDistance = rect2.right - source.right;
                break;
            case View.FOCUS_DOWN:
                farEdgeDistance = rect2.bottom - source.bottom;
                break;
            default:
                throw new IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, "
                                + "FOCUS_RIGHT}.");
        }
        // For FOCUS_UP with source top 100 and rect1 bottom 70, the gap is 30. A rect2 top of 60
        // gives 40, so rect1 wins; a rect2 top of 80 gives 20, so it loses. The floor of 1 keeps a
        // zero gap winning.
        return gapDistance < Math.max(1, farEdgeDistance);
    }

    /**
     * Do the "beams" w.r.t the given direction's axis of rect1 and rect2 overlap?
     *
     * @param direction One of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}
     * @param rect1     The first rect.
     * @param rect2     The second rect.
     * @return Whether the beams overlap.
     */
    public static boolean overlapsInDirectionAxis(int direction, Rect rect1, Rect rect2) {
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                // Comparisons are inclusive, so rect1 spanning 0 to 10 and rect2 starting at 10
                // count as overlapping.
                return rect2.bottom >= rect1.top && rect2.top <= rect1.bottom;
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                return rect2.right >= rect1.left && rect2.left <= rect1.right;
            default:
                throw new IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, "
                                + "FOCUS_RIGHT}.");
        }
    }

    /**
     * @param direction One of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}
     * @param source    The source rect.
     * @param dest      The second rect.
     * @return The distance between the center of each rect on the axis perpendicular to the
     * current direction.
     */
    public static int getCenterDistance(int direction, Rect source, Rect dest) {
        int sourceStartEdge, destStartEdge;
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                // Despite the variable names, these are centres, truncated by integer division:
                // top 5 with height 11 gives 10.
                sourceStartEdge = source.top + source.height() / 2;
                destStartEdge = dest.top + dest.height() / 2;
                break;
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                sourceStartEdge = source.left + source.width() / 2;
                destStartEdge = dest.left + dest.width() / 2;
                break;
            default:
                throw new IllegalArgumentException(
                        "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, "
                                + "FOCUS_RIGHT}.");
        }

        // The absolute value makes the result independent of which side dest lies on.
        return Math.abs(sourceStartEdge - destStartEdge);
    }

}
