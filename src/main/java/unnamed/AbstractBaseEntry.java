/*
 * Abstract binder base that also implements the billing service interface; NONE is 0.
 */
package unnamed;

public abstract class AbstractBaseEntry extends BundleBinderStub implements BillingServiceInterface {
    public static final int NONE;

    static {
        NONE = 0;
    }
}
