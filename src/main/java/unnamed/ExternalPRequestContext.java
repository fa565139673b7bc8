package unnamed;

public final class ExternalPRequestContext extends IntegerSource {
    public final Integer originAssociatedProductId;

    public ExternalPRequestContext(Integer num) {
        this.originAssociatedProductId = num;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (obj == this) {
            return true;
        }
        // Any IntegerSource is accepted and compared through getValue, so this can equal another
        // subclass holding the same value; two null values count as equal.
        if (!(obj instanceof IntegerSource)) {
            return false;
        }
        IntegerSource integerSource = (IntegerSource) obj;
        Integer num = this.originAssociatedProductId;
        Integer value = integerSource.getValue();
        if (num == null) {
            if (value == null) {
                z = true;
            } else {
                z = false;
            }
        } else {
            z = num.equals(value);
        }
        return z;
    }

    @Override
    public final Integer getValue() {
        return this.originAssociatedProductId;
    }

    @Override
    public final int hashCode() {
        int i;
        Integer num = this.originAssociatedProductId;
        if (num == null) {
            i = 0;
        } else {
            i = num.hashCode();
        }
        // A null value hashes as 0, giving 1000003; a value of 5 gives 1000003 ^ 5 = 1000006.
        return 1000003 ^ i;
    }

    @Override
    public final String toString() {
        return "ExternalPRequestContext{originAssociatedProductId=" + this.originAssociatedProductId + "}";
    }
}
