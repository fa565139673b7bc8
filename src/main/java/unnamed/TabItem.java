/*
 * Value type of two ints, with equality, hash and text built from both.
 */
package unnamed;

// A tab entry: a flag id and the string resource of its title.
public final class TabItem {
    public final int flagId;
    public final int titleRes;

    public TabItem(int flagId, int titleRes) {
        this.flagId = flagId;
        this.titleRes = titleRes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Items are equal only when both flagId and titleRes match.
        if (!(obj instanceof TabItem)) {
            return false;
        } else {
            TabItem tabItem = (TabItem) obj;
            if (this.flagId != tabItem.flagId) {
                return false;
            }
            return this.titleRes == tabItem.titleRes;
        }
    }

    @Override
    public final int hashCode() {
        // Works out to 31 * flagId + titleRes; flagId 2 and titleRes 5 give 67.
        return Integer.hashCode(this.titleRes) + ((Integer.hashCode(this.flagId) + 0) * 31);
    }

    @Override
    public final String toString() {
        // Yields, for example, TabItem(flagId=2, titleRes=5).
        StringBuilder sb = new StringBuilder("TabItem(flagId=");
        sb.append(this.flagId);
        sb.append(", titleRes=");
        sb.append(this.titleRes);
        sb.append(")");
        return sb.toString();
    }
}
