/*
 * An immutable pairing of a filter image string with its FilterBean, compared by value: equals and
 * hashCode both use the two fields and accept null in either.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FilterResCache {
    public final FilterBean filterBean;
    public final String filterImg;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterResCache)) {
            return false;
        }
        FilterResCache filterResCache = (FilterResCache) obj;
        return Intrinsics.areEqual((Object) this.filterImg, (Object) filterResCache.filterImg) && Intrinsics.areEqual((Object) this.filterBean, (Object) filterResCache.filterBean);
    }

    @Override
    public int hashCode() {
        String str = this.filterImg;
        int i = 0;
        // The hash is 31 × hash(filterImg) + hash(filterBean), with null counting as 0, so two
        // null fields hash to 0, which stays consistent with equals.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        FilterBean filterBean2 = this.filterBean;
        if (filterBean2 != null) {
            i = filterBean2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "FilterResCache(filterImg=" + this.filterImg + ", filterBean=" + this.filterBean + ")";
    }

    public FilterResCache(String filterImg2, FilterBean filterBean2) {
        this.filterImg = filterImg2;
        this.filterBean = filterBean2;
    }
}
