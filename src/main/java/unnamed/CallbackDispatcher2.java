/*
 * Delivers one result to every consumer registered under a fixed key in CallbackRegistry, then
 * drops that registration. A second delivery for the same key finds nothing and does nothing.
 */
package unnamed;

import java.util.ArrayList;

public final class CallbackDispatcher2 implements ValueConsumer {
    public final String key;

    public CallbackDispatcher2(String key) {
        this.key = key;
    }

    @Override
    public void accept(Object result) {
        CallbackRegistry.Result result1 = (CallbackRegistry.Result) result;
        ArrayList<ValueConsumer<CallbackRegistry.Result>> consumers1;
        // The list is looked up and removed under CallbackRegistry.LOCK, so only one dispatch can
        // claim it. Consumers then run outside the lock, in registration order.
        synchronized (CallbackRegistry.LOCK) {
            CompactArrayMap<String, ArrayList<ValueConsumer<CallbackRegistry.Result>>> consumers = CallbackRegistry.callbacks;
            consumers1 = consumers.getOrDefault(key, null);
            if (consumers1 == null) {
                return;
            }

            consumers.remove(key);
        }

        for (int i = 0; i < consumers1.size(); ++i) {
            ValueConsumer<CallbackRegistry.Result> consumer = consumers1.get(i);
            consumer.accept(result1);
        }

    }
}
