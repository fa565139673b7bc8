/*
 * Runnable that performs one of several unrelated deferred actions chosen by an integer type,
 * casting payload and target to whatever that branch expects. Branches cover a reflective activity
 * call, typeface delivery, constraint tracking for a work spec, Play services helpers, and billing
 * callbacks. Any throwable escaping a branch is rethrown unchecked. The two constructors take
 * their arguments in different orders.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.measurement.internal.zziv;
import com.google.android.gms.signin.internal.zak;

import java.util.ArrayList;

public final class DispatchRunnable3 implements Runnable {
    public final int type;
    public final Object payload;
    public final Object target;

    public DispatchRunnable3(int type, Object payload, Object target, boolean flag) {
        this.type = type;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            switch (this.type) {
            case 0: {
                // Apart from the RuntimeException passed on below, every failure of the reflective
                // call is swallowed.
                try {
                    // The method taking a reason string is preferred when it is present; otherwise
                    // the older signature without it is used. Both pass FALSE as the second
                    // argument.
                    if (ActivityMethods.withReason != null) {
                        ActivityMethods.withReason.invoke(this.target,
                                this.payload, Boolean.FALSE,
                                "AppCompat recreation");
                    } else {
                        ActivityMethods.legacy.invoke(this.target,
                                this.payload, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only the framework's own "Unable to stop" failure is passed on.
                    if (e.getClass() == RuntimeException.class
                            && e.getMessage() != null
                            && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable ignored) {
                }
                break;
            }
            case 1: {
                // Without a listener, the loaded typeface is simply dropped.
                PositionListener listener = ((ComponentFactory) this.target).listener;
                if (listener != null)
                    listener.onFontLoaded((Typeface) this.payload);
                break;
            }
            case 2: {
                androidx.work.impl.foreground.SystemForegroundDispatcher dispatcher = (androidx.work.impl.foreground.SystemForegroundDispatcher) this.payload;
                WorkProcessor processor = dispatcher.ย.processor;
                WorkSpec workSpec;
                // The work spec is looked up under the processor's lock. An unknown id leaves it
                // null, and the branch then does nothing.
                synchronized (processor.lock) {
                    WorkRecord tracker = processor.getRecord((String) this.target);
                    if (tracker != null) {
                        workSpec = tracker.workSpec;
                    } else {
                        workSpec = null;
                    }
                }
                if (workSpec != null) {
                    // A spec whose isEnabled is false ends the branch before any state changes.
                    if (!workSpec.isEnabled()) break;
                    Object mStateLock = dispatcher.ห;
                    // Both maps are filled under the dispatcher's lock, so the spec and its
                    // controller appear under the same id together.
                    synchronized (mStateLock) {
                        dispatcher.ภถ.put(CrashReporter.idOf(workSpec),
                                workSpec);
                        CoroutineContextHolder constraintController = androidx.work.impl.constraints.ue21.ต(
                                dispatcher.หธ, workSpec,
                                dispatcher.ร.getSerialExecutor(),
                                dispatcher);
                        dispatcher.ยฯ.put(CrashReporter.idOf(workSpec),
                                constraintController);
                    }
                }
                break;
            }
            case 3: {
                zact.zad((zact) this.payload, (zak) this.target);
                break;
            }
            case 4: {
                // Cases 4 and 5 differ only in the event code passed to EventFactory (8 versus 7)
                // and in the callback type. Case 5 also passes an empty list.
                BillingClientWrapper impl = (BillingClientWrapper) this.target;
                BillingResult result = com.android.billingclient.api.ue21.ฤ;
                impl.report(EventFactory.create(24, 8, result));
                ((BillingCallback) this.payload).onResult(result, null);
                break;
            }
            case 5: {
                BillingClientWrapper impl = (BillingClientWrapper) this.target;
                BillingResult result = com.android.billingclient.api.ue21.ฤ;
                impl.report(EventFactory.create(24, 7, result));
                ((ResultCallback2) this.payload).onResult(result,
                        new ArrayList());
                break;
            }
            default: {
                zziv.zza((zziv) this.payload, (Bundle) this.target);
            }
            }
        } catch (Throwable throwable) {
            // The throwable leaves run() as it is, without being wrapped.
            rethrowUnchecked(throwable);
        }
    }

    /**
     * Takes target first and type last, and sets the same three fields as the other constructor.
     */
    public DispatchRunnable3(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(
            Throwable throwable) throws T {
        throw (T) throwable;
    }
}
