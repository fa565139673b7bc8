/*
 * Holds the settings for a pay page and moves them between Android components as a Parcelable:
 * identifiers, the SKU list, display flags, animation switches, an alpha value and banner data. A
 * parcel carries no field names, so writeToParcel and Creator.createFromParcel must handle the
 * fields in the same order and with the same encoding. equals, hashCode and toString cover all
 * sixteen fields, and the no-argument constructor fills every field with fixed defaults. Several
 * fields are mutable, so changing one after the object is used as a hash key changes its hash.
 */
package com.android.billing.compat2;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public final class PayPageInfo implements Parcelable {
    public final String id;
    /**
     * The constructor rejects null for style and skus, but they can be reassigned later; they must
     * stay non-null because hashCode and writeToParcel call methods on them.
     */
    public String style;
    public final String bannerId;
    public List<Sku> skus;
    public boolean showFree;
    public boolean persuadePage;
    public int defaultBtn;
    public boolean arrowAnim;
    public boolean lightAnim;
    public boolean scaleAnim;
    public double closeAlpha;
    public final boolean autoLogin;
    public final int freeSwitch;
    public final List<String> bannerImgs;
    public final List<String> bannerTexts;
    public final double bannerAspectRatio;

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel writes them, so
     * any change to one side must be mirrored in the other.
     */
    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String id = parcel.readString();
            String style = parcel.readString();
            String bannerId = parcel.readString();
            // The SKU count comes first, then that many Sku records, each read by Sku's own
            // creator; a negative count makes the ArrayList constructor throw.
            int skuNum = parcel.readInt();
            ArrayList skus = new ArrayList(skuNum);
            for (int i = 0; i != skuNum; i++) {
                skus.add(Sku.CREATOR.createFromParcel(parcel));
            }
            // Booleans travel as ints, and any nonzero value reads as true, which matches the 1/0
            // that writeToParcel writes.
            boolean showFree = parcel.readInt() != 0;
            boolean persuadePage = parcel.readInt() != 0;
            int defaultBtn = parcel.readInt();
            boolean arrowAnim = parcel.readInt() != 0;
            boolean lightAnim = parcel.readInt() != 0;
            boolean scaleAnim = parcel.readInt() != 0;
            double closeAlpha = parcel.readDouble();
            boolean autoLogin = parcel.readInt() != 0;
            int freeSwitch = parcel.readInt();
            // A list written as null reads back as null, which the constructor then rejects;
            // writeToParcel never writes null here because the constructor already checked these
            // lists.
            ArrayList<String> bannerImgs = parcel.createStringArrayList();
            ArrayList<String> bannerTexts = parcel.createStringArrayList();
            double bannerAspectRatio = parcel.readDouble();
            return new PayPageInfo(
                    id, style, bannerId, skus,
                    showFree, persuadePage, defaultBtn,
                    arrowAnim, lightAnim, scaleAnim,
                    closeAlpha, autoLogin, freeSwitch,
                    bannerImgs, bannerTexts, bannerAspectRatio
            );
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns a typed PayPageInfo[] so the framework gets the right array type instead of
            // a plain Object[].
            return new PayPageInfo[size];
        }
    }

    public PayPageInfo() {
        // Delegates to the defaults constructor; the argument value has no effect.
        this(0);
    }

    // The argument is not used; every field gets its default value.
    public PayPageInfo(int ignored) {
        // Each call creates its own empty lists, so changes to one default object's lists do not
        // show up in another.
        this("default_local", "3", "default",
                new ArrayList(),
                false, true, 4,
                true, false, false,
                1., false, -1,
                new ArrayList(),
                new ArrayList(),
                0.77
        );
    }

    /**
     * Lists are stored as given, not copied, so later changes the caller makes to them show up in
     * this object, in equals and in the parcel.
     */
    public PayPageInfo(String id, String style, String bannerId, List<Sku> skus, boolean showFree, boolean persuadePage, int defaultBtn, boolean arrowAnim, boolean lightAnim, boolean scaleAnim, double closeAlpha, boolean autoLogin, int freeSwitch, List<String> bannerImgs, List<String> bannerTexts, double bannerAspectRatio) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(style, "style");
        Intrinsics.checkNotNullParameter(bannerId, "bannerId");
        Intrinsics.checkNotNullParameter(skus, "skus");
        Intrinsics.checkNotNullParameter(bannerImgs, "bannerImgs");
        Intrinsics.checkNotNullParameter(bannerTexts, "bannerTexts");
        this.id = id;
        this.style = style;
        this.bannerId = bannerId;
        this.skus = skus;
        this.showFree = showFree;
        this.persuadePage = persuadePage;
        this.defaultBtn = defaultBtn;
        this.arrowAnim = arrowAnim;
        this.lightAnim = lightAnim;
        this.scaleAnim = scaleAnim;
        this.closeAlpha = closeAlpha;
        this.autoLogin = autoLogin;
        this.freeSwitch = freeSwitch;
        this.bannerImgs = bannerImgs;
        this.bannerTexts = bannerTexts;
        this.bannerAspectRatio = bannerAspectRatio;
    }

    /**
     * Mixes the same fields that equals compares, in declaration order, using a multiply-by-31
     * chain. Double.hashCode and Double.compare both work on the bit pattern, so hash and equality
     * agree even for NaN and negative zero.
     */
    public final int hashCode() {
        int hashCode = this.id.hashCode();
        int result = ((hashCode * 31 + this.style.hashCode()) * 31 + this.bannerId.hashCode()) * 31;
        result = (this.skus.hashCode() + result) * 31;
        result = (Boolean.hashCode(this.showFree) + result) * 31;
        result = (Boolean.hashCode(this.persuadePage) + result) * 31;
        result = (Integer.hashCode(this.defaultBtn) + result) * 31;
        result = (Boolean.hashCode(this.arrowAnim) + result) * 31;
        result = (Boolean.hashCode(this.lightAnim) + result) * 31;
        result = (Boolean.hashCode(this.scaleAnim) + result) * 31;
        result = (Double.hashCode(this.closeAlpha) + result) * 31;
        result = (Boolean.hashCode(this.autoLogin) + result) * 31;
        result = (Integer.hashCode(this.freeSwitch) + result) * 31;
        result = (this.bannerImgs.hashCode() + result) * 31;
        result = (this.bannerTexts.hashCode() + result) * 31;
        return Double.hashCode(this.bannerAspectRatio) + result;
    }

    @Override
    public final int describeContents() {
        // Zero because no file descriptors are written to the parcel.
        return 0;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PayPageInfo)) {
            return false;
        }
        PayPageInfo payPageInfo = (PayPageInfo) other;
        // Lists are compared element by element in order, and doubles use Double.compare, so 0.0
        // and -0.0 count as different while two NaN values count as equal.
        return Intrinsics.areEqual(this.id, payPageInfo.id)
                && Intrinsics.areEqual(this.style, payPageInfo.style)
                && Intrinsics.areEqual(this.bannerId, payPageInfo.bannerId)
                && Intrinsics.areEqual(this.skus, payPageInfo.skus)
                && this.showFree == payPageInfo.showFree
                && this.persuadePage == payPageInfo.persuadePage
                && this.defaultBtn == payPageInfo.defaultBtn
                && this.arrowAnim == payPageInfo.arrowAnim
                && this.lightAnim == payPageInfo.lightAnim
                && this.scaleAnim == payPageInfo.scaleAnim
                && Double.compare(this.closeAlpha, payPageInfo.closeAlpha) == 0
                && this.autoLogin == payPageInfo.autoLogin && this.freeSwitch == payPageInfo.freeSwitch
                && Intrinsics.areEqual(this.bannerImgs, payPageInfo.bannerImgs)
                && Intrinsics.areEqual(this.bannerTexts, payPageInfo.bannerTexts)
                && Double.compare(this.bannerAspectRatio, payPageInfo.bannerAspectRatio) == 0;
    }

    /**
     * Produces text such as PayPageInfo(id=default_local, style=3, ...), with each list printed
     * through its own toString.
     */
    public final String toString() {
        String id = this.id;
        String style = this.style;
        String bannerId = this.bannerId;
        List skus = this.skus;
        boolean showFree = this.showFree;
        boolean persuadePage = this.persuadePage;
        int defaultBtn = this.defaultBtn;
        boolean arrowAnim = this.arrowAnim;
        boolean lightAnim = this.lightAnim;
        boolean scaleAnim = this.scaleAnim;
        double closeAlpha = this.closeAlpha;
        boolean autoLogin = this.autoLogin;
        int freeSwitch = this.freeSwitch;
        List bannerImgs = this.bannerImgs;
        List bannerTexts = this.bannerTexts;
        double bannerAspectRatio = this.bannerAspectRatio;
        StringBuilder sb = new StringBuilder("PayPageInfo(id=");
        sb.append(id);
        sb.append(", style=");
        sb.append(style);
        sb.append(", bannerId=");
        sb.append(bannerId);
        sb.append(", skus=");
        sb.append(skus);
        sb.append(", showFree=");
        sb.append(showFree);
        sb.append(", persuadePage=");
        sb.append(persuadePage);
        sb.append(", defaultBtn=");
        sb.append(defaultBtn);
        sb.append(", arrowAnim=");
        sb.append(arrowAnim);
        sb.append(", lightAnim=");
        sb.append(lightAnim);
        sb.append(", scaleAnim=");
        sb.append(scaleAnim);
        sb.append(", closeAlpha=");
        sb.append(closeAlpha);
        sb.append(", autoLogin=");
        sb.append(autoLogin);
        sb.append(", freeSwitch=");
        sb.append(freeSwitch);
        sb.append(", bannerImgs=");
        sb.append(bannerImgs);
        sb.append(", bannerTexts=");
        sb.append(bannerTexts);
        sb.append(", bannerAspectRatio=");
        sb.append(bannerAspectRatio);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The order below is the wire format shared with Creator.createFromParcel.
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.id);
        parcel.writeString(this.style);
        parcel.writeString(this.bannerId);
        List list = this.skus;
        // Writing the size first tells the reader how many Sku records follow.
        parcel.writeInt(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((Sku) it.next()).writeToParcel(parcel, flags);
        }
        // Booleans are written with writeInt as 1 or 0, the form Creator reads back.
        parcel.writeInt(this.showFree ? 1 : 0);
        parcel.writeInt(this.persuadePage ? 1 : 0);
        parcel.writeInt(this.defaultBtn);
        parcel.writeInt(this.arrowAnim ? 1 : 0);
        parcel.writeInt(this.lightAnim ? 1 : 0);
        parcel.writeInt(this.scaleAnim ? 1 : 0);
        parcel.writeDouble(this.closeAlpha);
        parcel.writeInt(this.autoLogin ? 1 : 0);
        parcel.writeInt(this.freeSwitch);
        parcel.writeStringList(this.bannerImgs);
        parcel.writeStringList(this.bannerTexts);
        parcel.writeDouble(this.bannerAspectRatio);
    }

    /**
     * Android finds this creator through the static field named CREATOR when it unparcels an
     * object.
     */
    public static final Parcelable.Creator<PayPageInfo> CREATOR = new Creator();
}
