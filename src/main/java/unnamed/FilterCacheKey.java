/*
 * Value key made of origin, filter and filterName strings, any of which may be null. equals
 * compares all three with a null-tolerant check. hashCode combines them with the usual 31
 * multiplier, a null field adding 0, so equal keys always hash equally.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FilterCacheKey {
    public final String origin;
    public final String filter;
    public final String filterName;

    public FilterCacheKey(String origin, String filter, String filterName) {
        this.origin = origin;
        this.filter = filter;
        this.filterName = filterName;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FilterCacheKey)) {
            return false;
        }
        final FilterCacheKey filterCache = (FilterCacheKey) o;
        if (!Intrinsics.areEqual(origin, filterCache.origin)) {
            return false;
        }
        if (!Intrinsics.areEqual(filter, filterCache.filter)) {
            return false;
        }
        if (!Intrinsics.areEqual(filterName, filterCache.filterName)) {
            return false;
        }
        return true;
    }

    /**
     * Example: all three fields null give 0; with only filterName set, the result is
     * filterName.hashCode().
     */
    @Override
    public final int hashCode() {
        //noinspection UnnecessaryLocalVariable
        int result = ((((origin == null ? 0 : origin.hashCode()) * 31) + (filter == null ? 0 : filter.hashCode())) * 31) +
                (filterName == null ? 0 : filterName.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // Prints with the label FilterCache, not the class's own name.
        return new StringBuilder().append(("FilterCache(origin="))
                .append(origin).append(", filter=").append(filter).append(", filterName=").append(filterName)
                .append(")").toString();
    }

}
