/*
 * Exposes one shared instance of this ReferrerClient subclass through INSTANCE.
 */
package unnamed;

public final class SingletonHolder2 extends ReferrerClient {
    public static final SingletonHolder2 INSTANCE = new SingletonHolder2();
}
