/*
 * Abstract base for a model that holds one listener and an enabled flag, and exposes a LiveData of
 * Result values. Subclasses supply the named providers, the active provider, preparation and
 * option handling, while text is passed on to the listener through forwardText.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.MutableLiveData;

import java.util.Map;

import kotlin.Result;

public abstract class BaseViewModel {
    public Listener listener;
    public final MutableLiveData<Result<Boolean>> resultLiveData = new MutableLiveData<>();
    public boolean enabled;

    public interface Listener {
        void onEvent(String str, String... strArr);

        void onText(String str);
    }

    public interface Provider {
        String fetch(String key, Function1<? super Exception, ? extends Object> errorHandler);

        final class DefaultImpls {
            // bit 0 of the mask replaces the key with null; the error handler is always null
            public static String fetch$default(Provider provider, String key, int mask) {
                return provider.fetch((mask & 1) != 0 ? null : key, null);
            }
        }
    }

    public abstract Map<String, Provider> getProviders();

    public abstract Provider getActiveProvider();

    public abstract void prepare();

    /**
     * Replaces any listener attached earlier; only the last one receives events.
     */
    public void attachListener(Listener listener, boolean isEnabled) {
        this.listener = listener;
        this.enabled = isEnabled;
    }

    public final void forwardText(String text) {
        Listener listener = this.listener;
        // Text sent before a listener is attached, or while it is null, is dropped.
        if (listener != null) {
            listener.onText(text);
        }
    }

    public abstract void applyOptions(Map<String, ? extends Object> options);
}
