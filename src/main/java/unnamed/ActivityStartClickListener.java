package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Starts the intent when clicked. If no activity can handle it, the click does nothing.
 */
public final class ActivityStartClickListener implements View.OnClickListener {
    public final Context context;
    public final Intent intent;

    public ActivityStartClickListener(Context context2, Intent intent2) {
        this.context = context2;
        this.intent = intent2;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.context.startActivity(this.intent);
        } catch (ActivityNotFoundException unused) {
        }
    }
}
