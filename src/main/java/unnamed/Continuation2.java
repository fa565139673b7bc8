/*
 * Declares a resume callback that takes a result object, and an await that yields S for a
 * coroutine context.
 */
package unnamed;

public interface Continuation2<S> extends kotlin.coroutines.ue14.ue15 {

    void resumeWith(Object obj);

    S await(kotlin.coroutines.ue14 context);
}
