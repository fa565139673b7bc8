/*
 * Waits for a pending result to complete, then removes that result from whatever zaad.zaa returns
 * for the owner.
 */
package unnamed;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zaad;

public final class RemoveOnCompleteListener implements PendingResult.StatusListener {
    public final zaad owner;
    public final BasePendingResult result;

    public RemoveOnCompleteListener(zaad owner, BasePendingResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override // com.google.android.gms.common.api.PendingResult.StatusListener
    public final void onComplete(Status status) {
        zaad.zaa(this.owner).remove(this.result);
    }
}
