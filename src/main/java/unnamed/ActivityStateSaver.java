/*
 * Supplies a saved-state bundle for the activity: saveState returns a new empty Bundle each time,
 * after checking that activity.ปฐ() is non-null.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class ActivityStateSaver implements StateRegistry.StateProvider {
    public final AppCompatActivity activity;

    public ActivityStateSaver(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        activity.ปฐ().getClass();
        return bundle;
    }
}
