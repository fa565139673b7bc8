package unnamed;

import com.obmeren.pdf.function.billing.BillingConfig;

/**
 * The splash pay page's config (id 101): the billing config with the splash page's defaults.
 */
public final class PayPageConfig extends BillingConfig {
    @Override
    public BillingDefaults createDefaults() {
        return new FixedValueConfig();
    }
}
