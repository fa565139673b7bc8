/*
 * Click listener that launches a fixed intent from a fixed context and ignores which view was
 * clicked.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class ActivityStartClickListener implements View.OnClickListener {
    public final Context context;
    public final Intent intent;

    public ActivityStartClickListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        // If no activity can handle the intent, the ActivityNotFoundException is swallowed and the
        // click has no effect.
        try {
            this.context.startActivity(this.intent);
        } catch (ActivityNotFoundException unused) {
        }
    }
}
