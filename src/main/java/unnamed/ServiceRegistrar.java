package unnamed;

public final class ServiceRegistrar implements SourceReporter.Initializer
{
    public static ServiceType.AdTypeFlags service;

    /**
     * Runs once on class load: registers an instance under id 9, then fetches the service right
     * away.
     */
    static
    {
        ServiceRegistrar rabbitClip2 = new ServiceRegistrar();
        SourceReporter.reporter.register(9, rabbitClip2);
        rabbitClip2.init();
    }

    @Override
    public final void init()
    {
        service = (ServiceType.AdTypeFlags) SourceReporter.reporter.get(9, ServiceType.class);
    }
}
