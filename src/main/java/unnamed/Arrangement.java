/*
 * Picks how many small, medium and large items to use to fill a total size, and what size each
 * gets. Each constructor call tries one set of counts: it clamps and stretches the small size
 * within its bounds, solves the large size so the total fits, sets medium to the mean of small and
 * large, then moves part of the medium space toward large. findBest builds one candidate for every
 * count combination and keeps the cheapest, where cost is how far large drifted from its target,
 * scaled by a priority that grows with each candidate.
 */
package unnamed;

public final class Arrangement
{
	public final int priority;
	public int smallCount;
	public float smallSize;
	public int mediumCount;
	public float mediumSize;
	public final int largeCount;
	public float largeSize;
	/**
	 * Float.MAX_VALUE marks a layout whose sizes do not rise from small to large, so findBest only
	 * keeps it if nothing better exists.
	 */
	public final float cost;
	
	public Arrangement(int priority,
			float smallSize, float minSmall, float maxSmall,
			int smallCount,
			float mediumSize,
			int mediumCount,
			float largeSize,
			int largeCount,
			float totalSize)
	{
		this.priority = priority;
		this.smallSize = androidx.core.math.MathUtils.clamp(smallSize, minSmall, maxSmall);
		this.smallCount = smallCount;
		this.mediumSize = mediumSize;
		this.mediumCount = mediumCount;
		this.largeSize = largeSize;
		this.largeCount = largeCount;

		// Space left over after placing every item at its requested size; negative when the items
		// overflow.
		var remainder = totalSize - (smallCount * this.smallSize + (mediumCount * mediumSize + largeSize * largeCount));
		if (smallCount > 0 && remainder > 0) {
			// Worked example: total 100, two small of 10 with bounds 5 to 20, one large of 60, no
			// medium: remainder 20, each small gains min(10, 10) and becomes 20.
			this.smallSize = this.smallSize + Math.min(remainder / smallCount, maxSmall - this.smallSize);
		} else if (smallCount > 0 && remainder < 0) {
			this.smallSize = this.smallSize + Math.max(remainder / smallCount, minSmall - this.smallSize);
		}
		
		this.smallSize = this.smallCount > 0 ? this.smallSize : 0;
		
		// total = (smallCount + mediumCount / 2) * small + (largeCount + mediumCount / 2) * large, with medium = (small + large) / 2
		this.largeSize = (totalSize - (this.smallCount  + 0.5f * this.mediumCount) * (this.smallCount  > 0 ? this.smallSize : 0)) 
				/ (largeCount + 0.5f * this.mediumCount);
		// Continuing that example: large = (100 - 2 * 20) / 1 = 60 and medium = 40, so the cost is
		// 0.
		this.mediumSize = (this.largeSize + this.smallSize) / 2;
		
		if (this.mediumCount > 0 && this.largeSize != largeSize) {
			// adjust medium
			float diff = (largeSize - this.largeSize) * largeCount;
			// At most a tenth of the medium space is shifted, and what medium loses large gains,
			// so the total is kept.
			float stuff = Math.min(Math.abs(diff), 0.1f * this.mediumSize * this.mediumCount);
			
			if (diff > 0) {
				// large too small
				this.mediumSize -= stuff / this.mediumCount;
				this.largeSize += stuff / largeCount;
			} else {
				// large too large
				this.mediumSize += stuff / this.mediumCount;
				this.largeSize -= stuff / largeCount;
			}
		}
		
		// All three sizes must strictly increase from small to large.
		if (largeCount > 0 && smallCount > 0 && mediumCount > 0) {
			this.cost = this.largeSize > this.mediumSize && this.mediumSize > this.smallSize
					? priority * Math.abs((largeSize - this.largeSize))
					: Float.MAX_VALUE;
		} else if (largeCount > 0 && smallCount > 0) {
			this.cost = this.largeSize > this.smallSize
					? priority * Math.abs((largeSize - this.largeSize))
					: Float.MAX_VALUE;
		} else {
			// optimizing invalid, just take the best
			this.cost = priority * Math.abs((largeSize - this.largeSize));
		}
	}
	
	public static Arrangement findBest(float totalSize,
			float smallSize, float minSmall, float maxSmall,
			int[] smallCounts,
			float mediumSize,
			int[] mediumCounts,
			float largeSize,
			int[] largeCounts)
	{
		// Priority grows once per candidate in loop order, so for the same drift later
		// combinations cost more, and on a tie the strict comparison keeps the earlier one.
		int priority = 1;
		Arrangement best = null;
		for (var largeCount: largeCounts) {
			for (var mediumCount: mediumCounts) {
				for (var smallCount: smallCounts) {
					var arr = new Arrangement(
							priority,
							smallSize, minSmall, maxSmall,
							smallCount,
							mediumSize,
							mediumCount,
							largeSize,
							largeCount,
							totalSize);
					if (best == null || arr.cost < best.cost) {
						best = arr;
						// Zero cost cannot be beaten, so the search stops there.
						if (arr.cost == 0) {
							return arr;
						}
					}
					priority++;
				}
			}
		}
		// Null only when one of the count arrays is empty.
		return best;
	}
	
	@Override
	public String toString()	{
		return "Arrangement [priority=" + priority
				+ ", smallCount="
				+ smallCount 
				+ ", smallSize="
				+ smallSize + ", mediumCount="
				+ mediumCount + ", mediumSize="
				+ mediumSize + ", largeCount="
				+ largeCount + ", largeSize="
				+ largeSize + ", cost="
				+ cost + "]";
	}
}
