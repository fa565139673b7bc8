/*
 * Declares an abstract generic base that adds nothing to Guava's AbstractFuture.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

public abstract class ListenableFutureBase<V>
     extends AbstractFuture<V>
{
}
