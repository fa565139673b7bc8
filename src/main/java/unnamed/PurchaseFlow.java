/*
 * Starts purchases through BillingManager and records how they end. launchPurchase stores the
 * product id and entry source, marks valid non-auto-renewing products as reward buys, and passes
 * the SKU details to a BillingPurchaseTask. When purchaseListener runs, it reads that stored state
 * to label analytics events, posts a message through EventBus, and resets the retain-dialog
 * preference. If launchPurchase has not run first, the labels fall back to "unknown" or "null".
 * Product and subscription lookups read BillingManager's static state.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import android.app.Activity;
import android.content.Context;

import com.android.billing.compat.bean.PurchaseItem;
import com.android.billing.compat.bean.SkuDetailsItem;
import com.obmeren.pdf.function.billing.Billing;
import com.obmeren.pdf.function.billing.BillingConfigController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import pdf.document.scanner.pro.R;

public final class PurchaseFlow extends ProductRepository {
   /**
    * Chosen from the constructor's style; its firstStyle labels nearly every analytics event
    * below.
    */
   public final BillingConfigController billingHelper;
   /**
    * Entry point of the latest launchPurchase; read by both result paths.
    */
   public String enterSource;
   /**
    * Product id of the latest launch; the fallback when a purchase item or error carries no id.
    */
   public String lastProductId;
   /**
    * Set by launchPurchase and cleared only after a successful result logs the reward-buy event.
    */
   public boolean rewardBuyPending;
   public final BillingManager.PurchasesCallback purchaseListener = new BillingManager.PurchasesCallback() {
      @Override
      public final void onPurchasesLoaded(String response, ArrayList purchases) {
         // Only the first purchase in the list is handled.
         PurchaseItem pItem = (PurchaseItem) purchases.get(0);
         if (pItem == null) {
            return;
         }

         PurchaseFlow flow = PurchaseFlow.this;
         JSONObject json;
         // A non-empty response is parsed as JSON; otherwise an object is built from the purchase
         // item's fields. Any exception leaves json null, so the enrichment below is skipped.
         try {
            if (response != null && response.length() != 0) {
               json = new JSONObject(response);
            } else {
               json = new JSONObject();
               json.putOpt("orderId", pItem.getOrderId());
               json.putOpt("productId", pItem.getProductId());
               json.putOpt("purchaseTime", pItem.getPurchaseTime());
               json.putOpt("purchaseState", pItem.getPurchaseState());
               json.putOpt("isAutoRenewing", pItem.getAutoRenewing());
               json.putOpt("originalJson", pItem.getOriginalJson());
            }
         } catch (Exception e) {
            if (AppContextHolder.isDebuggable()) {
               e.printStackTrace();
            }

            json = null;
         }

         if (json != null) {
            try {
               UserSourceManager userSource = UserSourceManager.INSTANCE;
               json.putOpt("isBuyuser", UserSourceManager.isBuyUser(userSource.buyState));
               json.putOpt("buyuserSource", userSource.buyUserSource);
               // Buyer flags are added before the object is passed on to PurchaseParams.
               PurchaseParams.append(json);
            } catch (Exception e) {
               if (AppContextHolder.isDebuggable()) {
                  e.printStackTrace();
               }
            }
         }

         // Falls back from the item's id to lastProductId, then to the literal "null". For
         // example, a null item id after launching "p1" logs "p1".
         String productId = pItem.getProductId();
         if (productId == null) {
            productId = flow.lastProductId;
            if (productId == null) {
               productId = "null";
            }
         }

         Billing billing = Billing.INSTANCE;
         String buyEnter = flow.enterSource;
         billing.logEvent("billing_buy_result", "style", String.valueOf(flow.billingHelper.firstStyle), "enter", buyEnter == null ? "unknown" : buyEnter, "sku", productId, "state", "success");
         String successEnter = flow.enterSource;
         billing.logEvent("billing_buy_success", "style", billing + ".style", "enter", successEnter == null ? "unknown" : successEnter, "sku", productId);
         // Records the wall-clock time of this successful purchase in preferences.
         PrefsHelper.getPreferences().putLong("cm_klst_dkfkef", System.currentTimeMillis());
         String enter = flow.enterSource;
         AnalyticsLogger.logEvent("inapp_billing_proxy", "finish", "success", "ageBannerStyle", String.valueOf(PrefsHelper.getAgeBannerStyle()));
         // The retain-dialog flag chooses the event name. Only the non-retain branch logs the
         // per-entry buy_success event.
         if (PrefsHelper.getPreferences().getBoolean("cm_retain_dialog_finish_subs_or_not", false)) {
            AnalyticsLogger.logEvent("iab_rt_sub", "finish-success", String.valueOf(flow.billingHelper.firstStyle), "enter", enter == null ? "null" : enter, "packetName", productId, "ageBannerStyle", String.valueOf(PrefsHelper.getAgeBannerStyle()));
         } else {
            AnalyticsLogger.logEvent("iab_gp_sub", "finish-success", String.valueOf(flow.billingHelper.firstStyle), "enter", enter == null ? "null" : enter, "packetName", productId, "ageBannerStyle", String.valueOf(PrefsHelper.getAgeBannerStyle()));
            if (enter != null) {
               // Each known entry logs "<entry>_success", except "splash", which logs
               // "splash_premium_success". Unknown or null entries log nothing here.
               switch (enter) {
                  case "crop_premium":
                     AnalyticsLogger.logEvent("buy_success", "crop_premium_success", String.valueOf(flow.billingHelper.firstStyle));
                     break;
                  case "card_mode_save_premium":
                     AnalyticsLogger.logEvent("buy_success", "card_mode_save_premium_success", String.valueOf(flow.billingHelper.firstStyle));
                     break;
                  case "batchMode_premium":
                     AnalyticsLogger.logEvent("buy_success", "batchMode_premium_success", String.valueOf(flow.billingHelper.firstStyle));
                     break;
                  case "signature_premium":
                     AnalyticsLogger.logEvent("buy_success", "signature_premium_success", String.valueOf(flow.billingHelper.firstStyle));
                     break;
                  case "history_premium":
                     AnalyticsLogger.logEvent("buy_success", "history_premium_success", String.valueOf(flow.billingHelper.firstStyle));
                     break;
                  case "splash":
                     AnalyticsLogger.logEvent("buy_success", "splash_premium_success", String.valueOf(flow.billingHelper.firstStyle));
                     break;
                  case "add_folder_by_history_entrance_premium":
                     AnalyticsLogger.logEvent("buy_success", "add_folder_by_history_entrance_premium_success", String.valueOf(flow.billingHelper.firstStyle));
                     break;
                  case "ocr_mode_save_premium":
                     AnalyticsLogger.logEvent("buy_success", "ocr_mode_save_premium_success", String.valueOf(flow.billingHelper.firstStyle));
                     break;
                  case "ocr_recognize_premium":
                     AnalyticsLogger.logEvent("buy_success", "ocr_recognize_premium_success", String.valueOf(flow.billingHelper.firstStyle));
                     break;
                  case "ocr_recognize_form_crop_to_premium":
                     AnalyticsLogger.logEvent("buy_success", "ocr_recognize_form_crop_to_premium_success", String.valueOf(flow.billingHelper.firstStyle));
                     break;
                  case "main_premium":
                     AnalyticsLogger.logEvent("buy_success", "main_premium_success", String.valueOf(flow.billingHelper.firstStyle));
                     break;
                  case "ocr_recognize_form_history_sub_item_to_premium":
                     AnalyticsLogger.logEvent("buy_success", "ocr_recognize_form_history_sub_item_to_premium_success", String.valueOf(flow.billingHelper.firstStyle));
                     break;
                  case "singleMode_premium":
                     AnalyticsLogger.logEvent("buy_success", "singleMode_premium_success", String.valueOf(flow.billingHelper.firstStyle));
                     break;
                  case "whiteBroad_mode_save_premium":
                     AnalyticsLogger.logEvent("buy_success", "whiteBroad_mode_save_premium_success", String.valueOf(flow.billingHelper.firstStyle));
                     break;
                  case "ocr_recognize_form_history_to_premium":
                     AnalyticsLogger.logEvent("buy_success", "ocr_recognize_form_history_to_premium_success", String.valueOf(flow.billingHelper.firstStyle));
                     break;
                  case "add_folder_by_history_float_btn_premium":
                     AnalyticsLogger.logEvent("buy_success", "add_folder_by_history_float_btn_premium_success", String.valueOf(flow.billingHelper.firstStyle));
                     break;
                  case "filter_premium":
                     AnalyticsLogger.logEvent("buy_success", "filter_premium_success", String.valueOf(flow.billingHelper.firstStyle));
                     break;
                  default:
                     break;
               }
            }
         }

         // Logged once per reward launch, then cleared so the next purchase doesn't repeat it.
         if (flow.rewardBuyPending) {
            AnalyticsLogger.logEvent("iab_gp_rw_buy", "finish-success", String.valueOf(flow.billingHelper.firstStyle), "enter", enter == null ? "null" : enter, "packetName", productId, "ageBannerStyle", String.valueOf(PrefsHelper.getAgeBannerStyle()));
            flow.rewardBuyPending = false;
         }

         String scanEnter = flow.enterSource;
         if (scanEnter != null && scanEnter.equals("settings_continuous_scanning")) {
            AnalyticsLogger.logEvent("continuous_scanning_subscribe_success", "finish-success", "1");
         }

         int firstStyle = flow.billingHelper.firstStyle;
         boolean retain = PrefsHelper.getPreferences().getBoolean("cm_retain_dialog_finish_subs_or_not", false);
         String uiEnter = flow.enterSource;
         // The label joins style, product, retain flag and entry with dashes. For example, style
         // 2, "p1", false and a null entry give "2-p1-false-null".
         AnalyticsLogger.logEvent("inapp_billing_ui", "finish-success", new StringBuilder().append(firstStyle).append("-").append(productId).append("-").append(retain).append("-").append(uiEnter != null ? uiEnter : "null").toString(), "ageBannerStyle", String.valueOf(PrefsHelper.getAgeBannerStyle()));
         Context context = AppContextHolder.appContext;
         String purchaseState = context.getString(R.string.purchase_state);
         Context appContext = AppContextHolder.appContext;
         // Posts a task built from the app context and the purchase_state string.
         EventBus.dispatch(new DelayedTask(0L, 1, MultiCallback.newRunnable(appContext, appContext, purchaseState)));
         // The stored count is the number of subscriptions BillingManager holds at this moment.
         PrefsHelper.setPurchaseCount(flow.getPurchasedSubs().size());
         // Reset last, after both reads above, so the next flow starts without the retain flag.
         PrefsHelper.getPreferences().putBoolean("cm_retain_dialog_finish_subs_or_not", false);
      }

      @Override
      public final void onError(BillingError error) {
         Billing billing = Billing.INSTANCE;
         PurchaseFlow flow = PurchaseFlow.this;
         String style = String.valueOf(flow.billingHelper.firstStyle);
         String enter = flow.enterSource;
         String enterOrUnknown = enter == null ? "unknown" : enter;
         // A null error makes both values null, so the error text reads "(null)null".
         Integer errorCode = error != null ? Integer.valueOf(error.errorCode) : null;
         String errorMessage = error != null ? error.message : null;
         // The failure result carries no sku field, unlike the success path.
         billing.logEvent("billing_buy_result", "style", style, "enter", enterOrUnknown, "state", "fail", "error", "(" + errorCode + ")" + errorMessage);
         String source = flow.enterSource;
         int firstStyle = flow.billingHelper.firstStyle;
         AnalyticsLogger.logEvent("inapp_billing_proxy", "finish", "fail", "finisherror", firstStyle + "-" + errorMessage + "(" + errorCode + ")", "ageBannerStyle", String.valueOf(PrefsHelper.getAgeBannerStyle()));
         int uiStyle = flow.billingHelper.firstStyle;
         String productId = flow.lastProductId;
         String productIdOrNull = productId == null ? "null" : productId;
         boolean retain = PrefsHelper.getPreferences().getBoolean("cm_retain_dialog_finish_subs_or_not", false);
         String sourceOrNull = source == null ? "null" : source;
         AnalyticsLogger.logEvent("inapp_billing_ui", "finish-fail", new StringBuilder().append(uiStyle).append("-").append(productIdOrNull).append("-").append(retain).append("-").append(sourceOrNull).toString(), "ageBannerStyle", String.valueOf(PrefsHelper.getAgeBannerStyle()));
         // error code 1 gets no message shown
         if (error == null || error.errorCode != 1) {
            String message;
            // A null error or null message shows an empty string instead.
            if (error == null || (message = error.message) == null) {
               message = "";
            }

            Context context = AppContextHolder.appContext;
            EventBus.dispatch(new DelayedTask(0L, 1, MultiCallback.newRunnable(context, context, message)));
         }

         // Cleared on failure too, so the flag never outlives one purchase attempt.
         PrefsHelper.getPreferences().putBoolean("cm_retain_dialog_finish_subs_or_not", false);
      }
   };

   public PurchaseFlow(int style) {
      // Each instance keeps the configuration for one style for its whole life.
      this.billingHelper = BillingConfigs.forStyle(style);
   }

   @Override
   public final void addRestoreListener(ProductLoadCallback loadCallback) {
      // The load callback is wrapped in a connection task and only runs once BillingManager
      // connects.
      BillingManager.connect(new SkuListConnection(loadCallback));
   }

   @Override
   public final ProductInfo getProductInfo(String productId) {
      return BillingManager.getProductInfo(productId);
   }

   @Override
   public final List<ProductInfo> getProductInfos() {
      return BillingManager.getProductInfos();
   }

   @Override
   public final List<PurchaseItem> getPurchasedSubs() {
      // Reads the "subs" bucket of BillingManager's purchases. A missing bucket or value
      // collection yields an empty list.
      HashMap<String, PurchaseItem> subs = BillingManager.purchasesByType.get("subs");
      Collection<PurchaseItem> values;
      List list;
      if (subs != null && (values = subs.values()) != null) {
         list = CollectionsKt.toList((Iterable) values);
      } else {
         list = null;
      }

      List<PurchaseItem> purchases = list == null ? new ArrayList<>() : list;
      System.currentTimeMillis();
      // Each call returns a fresh ArrayList, so callers can change it without touching
      // BillingManager's map.
      ArrayList<PurchaseItem> result = new ArrayList<>();
      for (PurchaseItem item : purchases) {
         result.add(item);
      }

      return result;
   }

   @Override
   public final void launchPurchase(Activity activity, final ProductInfo productInfo, String enterSource, ProductInfoCallback productInfoCallback) {
      String productId = productInfo.productId;
      this.lastProductId = productId;
      // Valid purchases that are not auto-renewing count as reward buys. They are flagged and
      // logged as shown, with "unknown" standing in for a null product id.
      if (productInfo.isPurchaseValid() && !productInfo.isAutoRenewing()) {
         this.rewardBuyPending = true;
         AnalyticsLogger.logEvent("iab_gp_rw_show", "show", String.valueOf(this.billingHelper.firstStyle), "enter", enterSource, "packetName", productId == null ? "unknown" : productId, "ageBannerStyle", String.valueOf(PrefsHelper.getAgeBannerStyle()));
      }

      // Stored after the show event, which uses the parameter directly. Result events then read
      // this field.
      this.enterSource = enterSource;
      // The wrapper receives this flow together with the caller's callback.
      SkuDetailsCallbackWrapper callbackWrapper = new SkuDetailsCallbackWrapper(this, productInfoCallback);
      SkuDetailsItem skuDetailsItem = productInfo.skuDetailsItem;
      // The purchase runs inside a BillingManager connection, using the product's SKU details and
      // the calling activity.
      BillingManager.connect(new BillingPurchaseTask(skuDetailsItem, activity, callbackWrapper));
   }
}
