/*
 * Stands in for remote config when fetching failed. Each access (prepare, getActiveProvider,
 * applyOptions) goes through reportError.
 */
package unnamed;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** Remote config used when fetching the real config failed; every access reports the error. */
public final class FailedRemoteConfig extends BaseViewModel
{
  public final Exception exception;

  public FailedRemoteConfig(Exception exception) {
    this.exception = exception;
  }

  @Override
  public final void prepare()
  {
    reportError();
  }

  public final void reportError()
  {
    Throwable e = exception;
    e.getMessage();
    String m = e.getMessage();
    // A null exception message is reported as "unknown", so the event always has two non-null
    // strings.
    String[] params = {"error", m == null ? "unknown" : m};
    BaseViewModel.Listener eventListener = listener;
    if (eventListener != null) {
      // The event is sent only when a listener is set. copyOf with length 2 passes a fresh copy of
      // both entries.
      eventListener.onEvent("remote_config_error", Arrays.copyOf(params, 2));
    }

    // When the inherited enabled flag is set, the failure is also rethrown wrapped in a
    // RuntimeException. Callers must be ready for that.
    if (enabled)
    {
      throw new RuntimeException(e);
    }
  }

  @Override
  public final Map<String, BaseViewModel.Provider> getProviders()
  {
    // A new empty map is returned on each call, so there are no providers to look up.
    return new LinkedHashMap<>();
  }

  @Override
  public final BaseViewModel.Provider getActiveProvider()
  {
    reportError();
    // After reporting, callers get the shared empty value instead of null.
    return EmptyConfigValue.EMPTY;
  }

  @Override
  public final void applyOptions(Map<String, ? extends Object> map)
  {
    reportError();
  }

  public static final class EmptyConfigValue implements BaseViewModel.Provider
  {
    public static final EmptyConfigValue EMPTY = new EmptyConfigValue();

    @Override
    public final String fetch(String key, kotlin.jvm.functions.Function1<? super Exception, ? extends Object> handler)
    {
      // Always returns null and never calls the handler, whatever the key.
      return null;
    }
  }
}
