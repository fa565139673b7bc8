/*
 * A TaggedItemBase whose load always turns useCache on before handing the listener to the base
 * load.
 */
package unnamed;

public final class ErrorType extends TaggedItemBase {
    public static ErrorType sInstance;

    public ErrorType(int i, String str, String str2, String str3) {
        super(i, str, str2, str3);
    }

    @Override
    public final String load(NativeAdListener nativeAdListener) {
        this.useCache = true;
        return super.load(nativeAdListener);
    }
}
