package unnamed;

import java.util.List;

/**
 * The billing page as its PurchaseController sees it: told when loading starts, when the products
 * arrive (null or empty when none could be loaded), when a purchase made the user premium, and when
 * the page is to close.
 */
public interface PurchaseViewCallback {
    void showLoading();

    void onProductsLoaded(List<SubscriptionInfo> products);

    void onPurchaseChanged(boolean isPremium);

    void onCloseClicked();
}
