package unnamed;

import android.app.Activity;

/**
 * Tells the ad networks' own full-screen ad screens from the app's: an activity of the AppLovin or
 * AdMob SDK counts as an ad activity.
 */
public final class AdLoadRequest {
    public static final AdLoadRequest helper = new AdLoadRequest();

    public final boolean isAdActivity(Activity activity) {
        String name = activity.getClass().getName();
        return name.startsWith("com.applovin.") || name.startsWith("com.google.android.gms.ads.");
    }
}
