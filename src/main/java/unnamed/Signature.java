package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Signature {
    public final long createTime;
    public final int id;
    public final String savePath;

    public Signature(String savePath, int mask) {
        // Mask bit 2 swaps the path for an empty string; id is always 0 and createTime is the
        // current time, so new Signature("a", 0) keeps "a" while new Signature("a", 2) stores "".
        this(System.currentTimeMillis(), (mask & 2) != 0 ? "" : savePath, 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Signature)) {
            return false;
        }
        Signature signature = (Signature) obj;
        if (this.id != signature.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.savePath, signature.savePath)) {
            return false;
        }
        if (this.createTime == signature.createTime) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((Integer.hashCode(this.id) * 31 + this.savePath.hashCode()) * 31) + Long.hashCode(this.createTime);
    }

    @Override
    public final String toString() {
        // The text starts with the label SignatureEntity rather than the class name.
        StringBuilder sb = new StringBuilder("SignatureEntity(id=");
        sb.append(this.id);
        sb.append(", savePath=");
        sb.append(this.savePath);
        sb.append(", createTime=");
        sb.append(this.createTime);
        sb.append(")");
        return sb.toString();
    }

    public Signature() {
        // Mask 7 includes bit 2, so the null path becomes "" before the null check runs.
        this((String) null, 7);
    }

    public Signature(long createTime, String savePath, int id) {
        // A null savePath is rejected here, which lets hashCode call savePath.hashCode() without
        // checking for null.
        Intrinsics.checkNotNullParameter(savePath, "savePath");
        this.id = id;
        this.savePath = savePath;
        this.createTime = createTime;
    }
}
