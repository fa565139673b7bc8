package unnamed;

public final class ServiceRegistrar implements SourceReporter.Refresher
{
    public static ServiceType.AdTypeFlags service;

    /**
     * Runs once on class load: registers an instance under id 9, then fetches the service right
     * away.
     */
    static
    {
        ServiceRegistrar rabbitClip2 = new ServiceRegistrar();
        SourceReporter.INSTANCE.register(9, rabbitClip2);
        rabbitClip2.refresh();
    }

    @Override
    public final void refresh()
    {
        service = SourceReporter.INSTANCE.getRuleConfig(9, ServiceType.class);
    }
}
