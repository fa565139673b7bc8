package unnamed;

public final class FixedValueConfig extends BillingDefaults {
    /**
     * The daily showing limit is always 3, whatever the base class holds.
     */
    public final int fixedValue = 3;

    @Override
    public final int getDefaultMinClickId() {
        return this.fixedValue;
    }
}
