/*
 * Runnable that retries a purchase through PayFragmentProxy. When run, it reports the next attempt
 * number through a RetryAttributesCallback, then calls proxy.retry with that number and the stored
 * list.
 */
package unnamed;

import com.android.billing.compat2.AttributesBuilder;
import com.android.billing.compat2.PayFragmentProxy;

import java.util.ArrayList;
import java.util.List;

public final class PayRetryTask implements Runnable {
    public final int attempt;
    public final PayFragmentProxy proxy;
    public final List list;

    public PayRetryTask(int attempt, PayFragmentProxy proxy, ArrayList list) {
        this.attempt = attempt;
        this.proxy = proxy;
        this.list = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.attempt;
        PayFragmentProxy proxy = this.proxy;
        // The attempt is incremented once, and that value goes to both the log callback and retry;
        // for example, attempt 2 reports and retries as 3.
        int i2 = i + 1;
        AttributesBuilder.Logger2.logAttributes(new RetryAttributesCallback(proxy, i2));
        proxy.retry(i2, (ArrayList) this.list);
    }
}
