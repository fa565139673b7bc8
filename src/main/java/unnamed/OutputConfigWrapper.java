/*
 * Wraps a value that must be an OutputConfigHolder and unwraps it to the camera2
 * OutputConfiguration it carries; two holders are equal when their configurations are equal.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;

import java.util.Objects;

public class OutputConfigWrapper extends ValueHolder {

public OutputConfigWrapper(Object value) {
super(value);
}

@Override
public void validate() {
// Fails if the held value is null or of another type
((OutputConfigHolder) value).getClass();
}

@Override
public Object unwrap() {
Object unwrapped = value;
Checks.require(unwrapped instanceof OutputConfigHolder);
return ((OutputConfigHolder) unwrapped).configuration;
}

public static final class OutputConfigHolder {

public final OutputConfiguration configuration;

public OutputConfigHolder(OutputConfiguration configuration) {
this.configuration = configuration;
}

@Override
public final boolean equals(Object obj) {
if (!(obj instanceof OutputConfigHolder)) {
return false;
}
OutputConfigHolder other = (OutputConfigHolder) obj;
return Objects.equals(this.configuration, other.configuration);
}

@Override
public final int hashCode() {
// Equal configurations give equal hashes, as equals requires; (h << 5) - h equals h * 31, with int
// overflow wrapping around.
int h = this.configuration.hashCode() ^ 0x1f;
return (h << 5) - h;
}
}
}
