/*
 * At class load, registers an instance with SourceReporter under id 9 and fetches config
 * immediately; each later refresh replaces service.
 */
package unnamed;

public final class ServiceRegistrar implements SourceReporter.Refresher
{
    public static ServiceType.AdTypeFlags service;

    static
    {
        ServiceRegistrar registrar = new ServiceRegistrar();
        SourceReporter.INSTANCE.register(9, registrar);
        registrar.refresh();
    }

    @Override
    public final void refresh()
    {
        service = SourceReporter.INSTANCE.getRuleConfig(9, ServiceType.class);
    }
}
