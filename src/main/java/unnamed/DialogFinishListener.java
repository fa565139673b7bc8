package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** Finishes the holder's activity when a dialog button is clicked. */
public final class DialogFinishListener implements DialogInterface.OnClickListener {
    public final DialogHolder holder;

	public DialogFinishListener(DialogHolder holder) {
        this.holder = holder;
    }

	/**
	 * Every button finishes the activity; holder.context must be an Activity or the cast throws.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		((Activity) holder.context).finish();
	}
}
