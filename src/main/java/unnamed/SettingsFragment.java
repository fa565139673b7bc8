/*
 * Builds a preference-based settings screen. onCreateView adds a top bar with a back button and
 * styles the list. onCreate inflates the preference XML into the current screen through
 * reflection, registers for shared-preference changes and attaches click handlers.
 * onPreferenceClick routes each known key to the store subscriptions page, the about screen, the
 * pay page or feedback. Billing entries are dropped when the pay page is disabled and nothing has
 * been bought, and this is checked again whenever visibility changes.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.android.billing.compat.bean.PurchaseItem;
import com.obmeren.pdf.function.billing.Billing;
import com.obmeren.pdf.ui.AboutActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import pdf.document.scanner.pro.R;

/**
 * Settings screen that wires feedback, about, premium and subscription entries and keeps at least
 * one two-state option enabled. (Its banner ad is not shown: NativeAdWrapper, which hosts it, stays
 * out of the build, as NativeAdLayoutBuilder exists nowhere.)
 */
public final class SettingsFragment extends BasePreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener, SettingsPage {
    /**
     * Kept as fields so removeBillingPreferences can take them off the screen later.
     */
    public Preference premiumPreference;
    public Preference subscriptionPreference;
    /**
     * Options whose enabled state refreshPreferenceStates recomputes; onCreate sets it to an empty
     * array before the first refresh.
     */
    public TwoStatePreference[] twoStatePreferences;
    public PreferenceScreen preferenceScreen;

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        Intrinsics.checkNotNullParameter(paramLayoutInflater, "paramLayoutInflater");
        View view = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
        if (view != null) view.setBackgroundResource(R.color.setting_item_bg_color);
        // Inflated with the root only for layout parameters (attach false), so it can be inserted
        // by hand at index 0, above the list.
        View topView = paramLayoutInflater.inflate(R.layout.setting_top_layout, view instanceof ViewGroup ? (ViewGroup) view : null, false);
        topView.findViewById(R.id.iv_return).setOnClickListener(v -> {
            // Signals other observers of this flag to update their crown state before the screen
            // is left.
            AnalyticsTracker.Instances.flagStore.getLiveData("sdjgkewjglwelgwelkefwg").setValue("updateCrown");
            FragmentActivity activity = getActivity();
            // Popping with an empty back stack does nothing useful, and popping after state is
            // saved throws IllegalStateException, so both cases return early.
            if (activity == null || activity.getSupportFragmentManager().getBackStackEntryCount() <= 0
                    || activity.getSupportFragmentManager().isStateSaved()) {
                return;
            }
            activity.getSupportFragmentManager().popBackStack();
        });
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (viewGroup != null) viewGroup.addView(topView, 0);
        // The list is looked up by the platform list id and styled only if it is really a
        // ListView.
        ListView listView = view != null ? view.findViewById(android.R.id.list) : null;
        if (!(listView instanceof ListView)) listView = null;
        if (listView != null) {
            listView.setDivider(new ColorDrawable(AppContextHolder.appContext.getColor(R.color.setting_list_item_dividing)));
            // One dp divider and a 20 dp left inset, converted to pixels for the current density.
            listView.setDividerHeight(DeviceUtils.dpToPx(1.0F));
            listView.setPadding(DeviceUtils.dpToPx(20.0F), 0, 0, 0);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reflection below needs the manager that super.onCreate sets up, so a null manager fails
        // fast.
        if (preferenceManager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        PreferenceScreen preferenceScreen = null;

        // Inflate and attach the preferences through PreferenceManager's hidden methods
        try {
            // Inflates the XML with the existing screen as root, so entries merge into it; any
            // failure is swallowed and leaves preferenceScreen null.
            Method inflateFromRes = PreferenceManager.class.getDeclaredMethod("inflateFromResource", Context.class, int.class, PreferenceScreen.class);
            inflateFromRes.setAccessible(true);
            preferenceScreen = (PreferenceScreen) inflateFromRes.invoke(preferenceManager,
                    getActivity(), R.xml.setting_preferences_sample, getPreferenceScreen());
        } catch (Exception e) {
        }
        boolean setLayout = false;

        try {
            Method setLayoutD = PreferenceManager.class.getDeclaredMethod("setPreferences", PreferenceScreen.class);
            setLayoutD.setAccessible(true);
            // The hidden setter reports whether the manager's screen changed; on failure setLayout
            // stays false.
            setLayout = (boolean) setLayoutD.invoke(preferenceManager, preferenceScreen);
        } catch (Exception e) {
        }

        // Only when both reflective steps worked is the fragment marked loaded and a refresh
        // scheduled.
        if (setLayout && preferenceScreen != null) {
            preferencesLoaded = true;
            // The hasMessages check keeps at most one pending message of type 1 in the queue.
            if (useHandler && !refreshHandler.hasMessages(1)) {
                refreshHandler.obtainMessage(1).sendToTarget();
            }
        }

        // Re-read from the fragment so later code uses whichever screen is attached, even if
        // reflection failed.
        this.preferenceScreen = getPreferenceScreen();
        Intrinsics.checkNotNull(this.preferenceScreen);
        // Registered here and removed in onDestroy; any preference change then reruns
        // refreshPreferenceStates.
        this.preferenceScreen.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        this.twoStatePreferences = new TwoStatePreference[]{};
        this.refreshPreferenceStates();
        Preference feedbackPreference = this.preferenceScreen.findPreference("preferences_feedback");
        if (feedbackPreference != null) {
            feedbackPreference.setOnPreferenceClickListener(this);
        }

        Preference aboutPreference = this.preferenceScreen.findPreference("preferences_about");
        if (aboutPreference != null) {
            aboutPreference.setOnPreferenceClickListener(this);
        }

        // Both billing entries are looked up before removeBillingPreferences runs, since it
        // removes these stored references.
        this.premiumPreference = this.preferenceScreen.findPreference("preferences_premium");
        this.subscriptionPreference = this.preferenceScreen.findPreference("preferences_subscription");
        if (this.premiumPreference != null) {
            premiumPreference.setOnPreferenceClickListener(this);
            // Billing entries are pruned only when the premium entry exists.
            removeBillingPreferences();
        }
        if (this.subscriptionPreference != null) {
            subscriptionPreference.setOnPreferenceClickListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes onCreate set preferenceScreen; pairs with the registration there.
        this.preferenceScreen.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        boolean handled = true;
        // A null preference or key is reported as not handled.
        String key = (preference != null) ? preference.getKey() : null;
        if (key == null) return false;
        switch (key) {
            // Unknown keys return false so the click falls through to default handling.
            default:
                handled = false;
                return handled;
            case "preferences_subscription":
                List<PurchaseItem> list = BillingManager.INSTANCE.getPurchaseItems();
                // Only the first purchase item is used; a missing list or item leaves no product
                // id.
                PurchaseItem purchaseItem = (list != null) ? (PurchaseItem) CollectionsKt.getOrNull(list, 0) : null;
                String productId = (purchaseItem != null) ? purchaseItem.getProductId() : null;
                // An empty id is treated like a missing one, so the generic subscriptions page
                // opens.
                if (productId == null || productId.length() == 0) productId = null;

                // With an id such as "pro_monthly", the link carries sku=pro_monthly and this
                // app's package; otherwise it opens the store's general subscriptions page.
                Uri uri = (productId != null) ? Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + productId + "&package=" + AppContextHolder.getAppPackageName()) : Uri.parse("https://play.google.com/store/account/subscriptions");

                try {
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    // Needed because the intent is started from the application context, not an
                    // activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    Context context = AppContextHolder.appContext;
                    Intrinsics.checkNotNull(context);
                    context.startActivity(intent);
                    break;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    break;
                }
            case "preferences_about":
                // Falls back to the application context when the fragment is detached.
                Context startContext = this.getContext();
                if (startContext == null) {
                    startContext = AppContextHolder.appContext;
                    Intrinsics.checkNotNull(startContext);
                }
                Intent aboutIntent = new Intent(startContext, AboutActivity.class);
                aboutIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startContext.startActivity(aboutIntent);
                break;
            case "preferences_premium":
                Context context1 = this.getContext();
                if (context1 == null) context1 = AppContextHolder.appContext;
                Intrinsics.checkNotNull(context1);
                // The tag passed identifies the settings screen as the entry point to the pay
                // page.
                Billing.INSTANCE.startPayPage(context1, "setting_premium");
                break;
            case "preferences_feedback":
                Context context = AppContextHolder.appContext;
                Intrinsics.checkNotNull(context);

                // Name and support address must be set on the helper before sendFeedback uses
                // them.
                FeedbackHelper.INSTANCE.setAppName(context.getString(R.string.app_name2));
                FeedbackHelper.INSTANCE.setSupportEmail("support@company.example");
                context = AppContextHolder.appContext;
                Intrinsics.checkNotNull(context);
                FeedbackHelper.INSTANCE.sendFeedback(context);
                break;
        }
        return handled;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPref, String key) {
        // Any key change triggers a full recompute, regardless of which preference changed.
        this.refreshPreferenceStates();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each visibility change re-checks whether billing entries should be hidden.
        if (!HistoryFragment2.isPayPageEnabled()) {
            this.removeBillingPreferences();
        }
    }

    public void refreshPreferenceStates() {
        // First pass collects the checked options.
        List<TwoStatePreference> items = new ArrayList<>(this.twoStatePreferences.length);

        for (TwoStatePreference preference : this.twoStatePreferences) {
            if (preference != null && preference.isChecked()) {
                items.add(preference);
            }
        }

        boolean refresh = true;
        // Exactly one or zero checked options keeps refresh true; two or more set it false.
        if (items.size() > 1) refresh = false;

        for (TwoStatePreference preference : this.twoStatePreferences) {
            if (preference != null) {
                boolean enable = true;
                // Example with three options: if only one is checked it is disabled, so it cannot
                // be unchecked, and the other two stay enabled; if two are checked, all three are
                // enabled. With none checked nothing is in items, so all are enabled.
                if (refresh && items.contains(preference)) enable = false;

                preference.setEnabled(enable);
            }
        }
    }

    public void removeBillingPreferences() {
        // Entries are removed only when the pay page is disabled and no purchase exists; a buyer
        // keeps them to manage the subscription.
        if (!HistoryFragment2.isPayPageEnabled()) {
            if (!Billing.INSTANCE.hasAnyPurchase(Billing.INSTANCE)) {
                PreferenceScreen preferenceScreen = getPreferenceScreen();
                if (preferenceScreen != null) {
                    // Uses the references saved in onCreate, which may be null if the XML lacks
                    // that key.
                    preferenceScreen.removePreference(this.premiumPreference);
                    preferenceScreen.removePreference(this.subscriptionPreference);
                }
            }
        }
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // Both arguments are checked for null before delegating to the base handling unchanged.
        Intrinsics.checkNotNullParameter(preferenceScreen, "preferenceScreen");
        Intrinsics.checkNotNullParameter(preference, "preference");
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }
}
