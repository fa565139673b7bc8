package unnamed;

import com.obmeren.pdf.function.billing.BillingConfigController;

/**
 * Items are looked up by key, checked with isEligible, and ordered pairwise by compare.
 */
public interface BillingPresenter {
   boolean isEnabled();

   boolean isAvailable();

   String getEntrance();

   void buy(SubscriptionInfo item, String scene);

   BillingConfigController getConfig();

   float getScale();

   void maybeNotify();

   SubscriptionInfo findItem(String key);

   boolean isEligible(SubscriptionInfo item);

   int compare(SubscriptionInfo first, SubscriptionInfo second);
}
