/*
 * Identifies a product, a base plan and an optional offer through one colon-separated string, the
 * combination. The combination is the only thing that is compared, printed or parceled, and the
 * three parts are parsed from it in the constructor. SkuFactory.parse splits a combination into a
 * Triple, and SkuFactory.create trims parts and joins them into a new Sku. Equality uses the
 * combination while the hash uses the parsed parts; the two agree because equal strings parse to
 * equal parts.
 */
package com.android.billing.compat2;

import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Triple;
import kotlin.text.StringsKt;


public final class Sku implements Parcelable {

    public final String basePlanId;

    public final String combination;
    public final String offerId;
    public final String productId;

    public static final class SkuCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Only the combination is stored in the parcel, so the constructor parses it again
            // here; a null string makes the constructor throw.
            return new Sku(parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new Sku[size];
        }
    }

    public Sku(String combination) {
        Intrinsics.checkNotNullParameter(combination, "combination");
        {
            this.combination = combination;

            Triple triple = Sku.SkuFactory.parse(this.combination);
            this.productId = (String) triple.getFirst();
            CharSequence second = (CharSequence) triple.getSecond();
            // For "a::c" the second part is empty, so basePlanId becomes "a" and offerId becomes
            // "c".
            boolean empty = second.length() == 0;
            String fallback = this.productId;

            // An empty base plan id falls back to the product id.
            this.basePlanId = (String)(!empty ? second : fallback);
            this.offerId = (String) triple.getThird();
        }

    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        boolean equal;
        if (other instanceof Sku) {
            equal = Intrinsics.areEqual(this.combination, ((Sku) other).combination);
        } else {
            equal = false;
        }
        return equal;
    }

    public final int hashCode() {
        int hashCode = ((527 + this.productId.hashCode()) * 31 + this.basePlanId.hashCode()) * 31;
        // offerId is null when the combination has fewer than three parts, and in that case it
        // adds zero here.
        return hashCode + (this.offerId != null ? this.offerId.hashCode() : 0);
    }

    /**
     * Returns the raw combination, the same text that the constructor and parse read.
     */
    public final String toString() {
        return this.combination;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.combination);
    }

    public static final Parcelable.Creator<Sku> CREATOR = new SkuCreator();

    public static final class SkuFactory {

        public static Sku create(String productId, String basePlanId, String offerId) {
            Intrinsics.checkNotNullParameter(productId, "productId");
            Intrinsics.checkNotNullParameter(basePlanId, "basePlanId");

            // Each part is trimmed first, so " p " and "p" give the same Sku.
            String trim = StringsKt.trim(productId).toString();
            String trim2 = StringsKt.trim(basePlanId).toString();
            String trim3 = offerId != null
                    ? StringsKt.trim(offerId).toString()
                    : null;

            Intrinsics.checkNotNullParameter(trim, "sku");
            Intrinsics.checkNotNullParameter(trim2, "basePlanId");
            // An offer needs a base plan: create("p", "", "o") throws, while create("p", "", null)
            // gives "p".
            if (trim2.length() == 0 && trim3 != null && trim3.length() != 0)
                throw new RuntimeException("basePlanId is null and offerId not null");

            // Null marks a part to drop; the product id is always kept, even when it is empty.
            Iterable parts = ArraysKt.asList(new String[]{
                    trim,
                    trim2.length() == 0
                            ? null
                            : trim2,
                    trim3 == null
                            || trim3.length() == 0
                            ? null
                            : trim3
            });
            // Empty parts are skipped; the rest are joined with ':'.
            ArrayList list = new ArrayList();
            for (String part : (Iterable<String>) parts) {
                String trimmed = part != null
                        ? StringsKt.trim(part).toString()
                        : null;
                if (trimmed != null) {
                    list.add(trimmed);
                }
            }

            // For ("p", "b", " o ") the result is "p:b:o"; a limit of -1 means the join never
            // truncates.
            return new Sku(
                    CollectionsKt.joinToString(list, ":", "", "", -1, "...", null)
            );
        }

        public static Triple parse(String sku) {
            // Colons with any whitespace around them separate parts, but spaces at the very start
            // or end of the string are kept.
            Pattern compile = Pattern.compile("\\s*:\\s*");
            Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
            Intrinsics.checkNotNullParameter(sku, "<this>");
            StringsKt.requireNonNegativeLimit(0);
            // Limit -1 keeps trailing empty parts, so "a:b:" gives an empty third part instead of
            // a missing one.
            String[] parts = compile.split(sku, -1);
            Intrinsics.checkNotNullExpressionValue(parts, "split(...)");
            List list = ArraysKt.asList(parts);

            String first = (String) CollectionsKt.getOrNull(list, 0);
            if (first == null) {
                first = "";
            }
            // A missing base plan copies the product id, so "a" parses to (a, a, null); any parts
            // after the third are ignored.
            String second = (String) (1 < list.size() ? list.get(1) : first);
            String third = (String) CollectionsKt.getOrNull(list, 2);
            return new Triple<>(first, second, third);
        }

        public SkuFactory() {
        }
    }
}
