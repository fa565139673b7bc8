package unnamed;

import com.obmeren.pdf.function.billing.BillingConfigController;

/**
 * Items are looked up by key, checked with isAllowed, and ordered pairwise by compare.
 */
public interface BillingPresenter {
   boolean isEnabled();

   boolean isReady();

   String getLabel();

   void assign(SubscriptionInfo item, String value);

   BillingConfigController getConfig();

   float getScore();

   void reset();

   SubscriptionInfo findItem(String key);

   boolean isAllowed(SubscriptionInfo item);

   int compare(SubscriptionInfo first, SubscriptionInfo second);
}
