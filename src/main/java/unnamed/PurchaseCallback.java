/*
 * Extends BaseCallback with a delivery of loaded purchases and a load-finished notice.
 */
package unnamed;

import java.util.List;

public interface PurchaseCallback extends BaseCallback {
   void onPurchasesLoaded(List purchase);

   void onLoadFinished();
}
