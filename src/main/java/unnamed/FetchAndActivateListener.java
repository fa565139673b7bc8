/*
 * Handles the end of a remote config fetch-and-activate task for a FirebaseConfigProvider.
 * onComplete logs the outcome through forwardText. It posts either the Boolean result or a
 * wrapping Exception to the provider's resultLiveData. When the provider is enabled, it also logs
 * every provider value as key="value" pairs joined by commas. Finally it buckets the elapsed time
 * since startTimeMillis into whole seconds and, if a listener is set, reports a "remote_config"
 * event with state, error and time.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.android.remoteconfig.thirdpart.firebase.FirebaseConfigProvider;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;


public final class FetchAndActivateListener implements OnCompleteListener {
    public final FirebaseConfigProvider owner;
    public final long startTimeMillis;

    public FetchAndActivateListener(FirebaseConfigProvider firebaseConfigProvider, long startTimeMillis) {
        this.owner = firebaseConfigProvider;
        this.startTimeMillis = startTimeMillis;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        String join;
        String[] strArr;
        BaseViewModel.Listener listener;
        FirebaseConfigProvider firebaseConfigProvider = this.owner;
        Intrinsics.checkNotNullParameter(firebaseConfigProvider, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            firebaseConfigProvider.forwardText("fetch and activate success: need update = " + task.getResult());
            // On success the task result is cast to Boolean, the same "need update" value logged
            // just above.
            ConfigResults.postSuccess(firebaseConfigProvider.resultLiveData, (Boolean) task.getResult());
        } else {
            firebaseConfigProvider.forwardText("fetch and activate failure: " + task.getException());
            // The failure is wrapped so the message carries the task's exception text while the
            // exception itself is kept as the cause.
            ConfigResults.postFailure(firebaseConfigProvider.resultLiveData, new Exception("fetchAndActivate failure: " + task.getException(), task.getException()));
        }
        Map<String, BaseViewModel.Provider> providers = firebaseConfigProvider.getProviders();
        if (firebaseConfigProvider.enabled) {
            ArrayList arrayList = new ArrayList();
            // Entries follow the map's iteration order, so keys a and b with values v1 and v2 log
            // as a="v1",b="v2".
            for (Map.Entry<String, BaseViewModel.Provider> entry : providers.entrySet()) {
                String key = entry.getKey();
                // The trailing int is the default-argument mask.
                String str = key + "=\"" + BaseViewModel.Provider.DefaultImpls.fetch$default(entry.getValue(), "[error]", 2) + "\"";
                if (str != null) {
                    arrayList.add(str);
                }
            }
            // A limit of -1 means no limit in joinToString, so every entry is joined and the "..."
            // truncation marker never appears.
            firebaseConfigProvider.forwardText(CollectionsKt.joinToString(arrayList, ",", "", "", -1, "...", null));
        }
        // Integer division floors to whole seconds: 2500 ms gives 2 and "<3", and 7999 ms gives 7
        // and ">=7". A negative difference, from the clock moving back, falls in "<1".
        long currentTimeMillis2 = (System.currentTimeMillis() - this.startTimeMillis) / 1000;
        if (currentTimeMillis2 < 1) {
            join = "<1";
        } else if (currentTimeMillis2 < 2) {
            join = "<2";
        } else if (currentTimeMillis2 < 3) {
            join = "<3";
        } else if (currentTimeMillis2 < 4) {
            join = "<4";
        } else if (currentTimeMillis2 < 5) {
            join = "<5";
        } else if (currentTimeMillis2 < 6) {
            join = "<6";
        } else if (currentTimeMillis2 < 7) {
            join = "<7";
        } else {
            join = ">=7";
        }
        // Keys and values alternate: state and the success flag, error and the exception text
        // ("null" on success), then time and the bucket.
        strArr = new String[]{"state", String.valueOf(task.isSuccessful()), "error", String.valueOf(task.getException()), "time", join};
        listener = firebaseConfigProvider.listener;
        if (listener != null) {
            // copyOf with the full length 6 passes all three pairs as the varargs array.
            listener.onEvent("remote_config", Arrays.copyOf(strArr, 6));
        }
    }
}
