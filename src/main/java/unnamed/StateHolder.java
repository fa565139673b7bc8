/*
 * Exposes a state object and three Mutator functions, for completion, error handling and
 * transform, typed around select instances.
 */
package unnamed;

import kotlinx.coroutines.selects.SelectInstance;

import kotlin.Unit;

public interface StateHolder {
    Mutator<Object, SelectInstance<?>, Object, Unit> getCompletion();

    Mutator<SelectInstance<?>, Object, Object, Transformer<Throwable, Unit>> getErrorHandler();

    Mutator<Object, Object, Object, Object> getTransform();

    Object getState();
}
