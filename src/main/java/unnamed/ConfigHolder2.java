/*
 * Publishes one Settings2 holder. The static block creates it and submits a FileTracerInitTask for
 * it to the TaskExecutor singleton's executor. Only after that does it store the holder in the
 * volatile instance field that getInstance reads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class ConfigHolder2
{
    public static final Settings2 INSTANCE;

    static {
        INSTANCE = new Settings2();

        // reading this forces TaskExecutor's static initialisation
        AtomicLong counter = TaskExecutor.COUNTER;
        TaskExecutor taskExecutor = TaskExecutor.Singleton.INSTANCE;
        taskExecutor.executor.execute(taskExecutor.new Holder<>(new FileTracerInitTask(INSTANCE), false));

        instance = INSTANCE;
    }

    public static volatile Settings2 instance;

    /**
     * Returns the instance field, or INSTANCE whenever that field is null, so the result is never
     * null once class initialisation has finished.
     */
    public static Settings2 getInstance() {
        Settings2 result = instance;
        if (result == null) {
            result = INSTANCE;
        }
        return result;
    }

    public static final class Settings2
    {
        public volatile ConfigData data;
    }
}
