/*
 * Builds and holds four stores that share one executor and the application context: a consent
 * store, a privacy store, a model store and a settings store. The constructor creates them in that
 * order and then assigns each one to a field typed as a constraint controller or as PrivacyStore.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

public final class RepositoryHolder {

    public final ConstraintController<Boolean> consentFlag;
    public final ConstraintController<ConsentState> consentState;
    public final PrivacyStore privacyStore;
    public final ConstraintController<Boolean> settingsFlag;

    public RepositoryHolder(Context context, TaskExecutor2 taskExecutor2) {
        // Each store gets the application context, fetched again for each store, and a null result
        // throws at the check that follows.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        // The executor is null-checked before each store is built, so a null executor throws
        // before the first store exists.
        Intrinsics.checkNotNullParameter(taskExecutor2, "taskExecutor");
        ConsentStore consentStore = new ConsentStore(applicationContext, taskExecutor2);
        Context applicationContext1 = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext1, "context.applicationContext");
        Intrinsics.checkNotNullParameter(taskExecutor2, "taskExecutor");
        PrivacyStore privacyStore = new PrivacyStore(applicationContext1, taskExecutor2);
        Context applicationContext2 = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "context.applicationContext");
        int i = ModelStoreKt.INIT_MARKER;
        Intrinsics.checkNotNullParameter(taskExecutor2, "taskExecutor");
        ModelStore modelStore = new ModelStore(applicationContext2, taskExecutor2);
        Context applicationContext3 = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext3, "context.applicationContext");
        Intrinsics.checkNotNullParameter(taskExecutor2, "taskExecutor");
        SettingsStore2 settingsStore2 = new SettingsStore2(applicationContext3, taskExecutor2);
        Intrinsics.checkNotNullParameter(taskExecutor2, "taskExecutor");
        // ConsentStore and SettingsStore2 are exposed as Boolean constraint controllers, and
        // ModelStore as a ConsentState controller.
        this.consentFlag = consentStore;
        this.privacyStore = privacyStore;
        this.consentState = modelStore;
        this.settingsFlag = settingsStore2;
    }

    // Always fails; an instance needs a context and an executor
    public RepositoryHolder() {
        throw null;
    }
}
