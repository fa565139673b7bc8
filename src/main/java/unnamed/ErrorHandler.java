/*
 * Abstract base that combines a marker interface and a Kotlin one-argument function, and requires
 * an onError method.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class ErrorHandler implements MarkerInterface3, Function1 {

    public abstract void onError(Throwable error);
}
