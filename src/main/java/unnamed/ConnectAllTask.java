/*
 * Connection step that checks Play services availability for a set of API clients and then
 * connects them. Clients that require Play services and whose status is not ready are checked
 * first, and if any of them fails the check, a ConnectionResult failure is posted through the
 * shared zaaw state and nothing connects. If none need checking, at least one of the other clients
 * must pass, or the same failure is posted. Otherwise each client is connected with its callbacks,
 * except ones still failing the check, which get a retry notifier.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ClientStatus;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.zal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConnectAllTask extends ConnectTaskBase {
   public final Map clients;
   public final zaaw state;

   public ConnectAllTask(zaaw state, HashMap clients) {
      super(state);
      this.state = state;
      this.clients = clients;
   }

   @Override
   public final void execute() {
      zaaw state = this.state;
      zal availability = new zal(zaaw.zaf(state));
      ArrayList needCheck = new ArrayList();
      ArrayList others = new ArrayList();
      Map clients = this.clients;
      // Clients that need Play services and are not yet ready go to needCheck, all others to
      // others.
      for (Api.Client client : (Set<Api.Client>) clients.keySet()) {
         if (client.requiresGooglePlayServices() && !((ClientStatus) clients.get(client)).ready) {
            needCheck.add(client);
            continue;
         }
         others.add(client);
      }

      int index = 0;
      // The value -1 survives only when the chosen list is empty, so with no client at all the
      // task ends in failure.
      int result = -1;
      if (needCheck.isEmpty()) {
         int size = others.size();
         // stop at the first client that is available
         do {
            if (index >= size) {
               break;
            }
            Api.Client client = (Api.Client) others.get(index);
            result = availability.zab(zaaw.zac(state), client);
            index++;
         } while (result != 0);
      } else {
         int size = needCheck.size();
         // stop at the first client that is not available
         while (index < size) {
            Api.Client client = (Api.Client) needCheck.get(index);
            result = availability.zab(zaaw.zac(state), client);
            index++;
            if (result != 0) {
               break;
            }
         }
      }

      if (result != 0) {
         ConnectionResult connectionResult = new ConnectionResult(result, null);
         zaaw.zak(state).zal(new ConnectFailedNotifier(this, state, connectionResult));
         return;
      }

      if (zaaw.zav(state) && zaaw.zan(state) != null) {
         zaaw.zan(state).zab();
      }

      // Each map value is cast both to ClientStatus and to connection callbacks, so every value
      // must implement both.
      for (Api.Client client : (Set<Api.Client>) clients.keySet()) {
         BaseGmsClient.ConnectionProgressReportCallbacks callbacks = (BaseGmsClient.ConnectionProgressReportCallbacks) clients.get(client);
         // Availability is checked again per client, and a non-zero code posts a retry notifier
         // instead of connecting.
         if (client.requiresGooglePlayServices() && availability.zab(zaaw.zac(state), client) != 0) {
            zaaw.zak(state).zal(new ConnectRetryNotifier(state, callbacks));
            continue;
         }
         client.connect(callbacks);
      }
   }
}
