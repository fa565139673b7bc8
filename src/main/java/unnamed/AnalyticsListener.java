/*
 * Single-method callback that receives an origin, an event name and a Bundle of parameters.
 */
package unnamed;

import android.os.Bundle;

public interface AnalyticsListener {

   void zza(String origin, String name, Bundle params);
}
