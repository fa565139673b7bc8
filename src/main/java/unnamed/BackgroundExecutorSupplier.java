/*
 * Supplies a Firebase background executor: a four-thread pool whose threads carry a StrictMode
 * policy, wrapped in a ScheduledExecutor with a scheduling executor taken from ExecutorsRegistrar.
 * Each get() call builds a new pool.
 */
package unnamed;

import android.os.Build;
import android.os.StrictMode;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class BackgroundExecutorSupplier implements Provider2 {
    @Override
    public final Object get() {
        Registrar<ScheduledExecutorService> registrar = ExecutorsRegistrar.ต;

        // The policy detects network use and resource mismatches, plus unbuffered I/O on API 26
        // and above. penaltyLog makes violations get logged rather than fatal.
        StrictMode.ThreadPolicy.Builder policy = new StrictMode.ThreadPolicy.Builder().detectNetwork()
                .detectResourceMismatches();

        if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.detectUnbufferedIo(policy);
        }

        StrictMode.ThreadPolicy threadPolicy =
                policy.penaltyLog().build();

        ExecutorService executorService =
                Executors.newFixedThreadPool(
                        4, new NamedThreadFactory(
                                "Firebase Background", 10, threadPolicy));

        return new ScheduledExecutor(executorService, ExecutorsRegistrar.ด.get());
    }
}
