/*
 * Provides one shared coroutine scope whose context is empty, so it carries no job, dispatcher or
 * other element.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyCoroutineScope implements CoroutineScope {

public static final EmptyCoroutineScope instance = new EmptyCoroutineScope();

@Override
public final CoroutineContext getCoroutineContext() {
return EmptyCoroutineContext.INSTANCE;
}
}
