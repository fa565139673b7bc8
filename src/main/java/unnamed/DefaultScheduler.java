/*
 * Provider whose get() builds a new MessageHandlerImpl on every call, while the nested holder
 * keeps one shared DefaultScheduler.
 */
package unnamed;

public final class DefaultScheduler implements Provider {

    public static final class DefaultSchedulerHolder {
        public static final DefaultScheduler instance = new DefaultScheduler();
    }

    @Override
    public final Object get() {
        return new MessageHandlerImpl();
    }
}
