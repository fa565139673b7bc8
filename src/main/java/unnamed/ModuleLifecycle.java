package unnamed;

/**
 * What every ad network provider (ModuleHost.Provider) tells about itself: the network's name
 * and the unit id it loads, which AdRequest2 reads and sets.
 */
public interface ModuleLifecycle {
    String getThirdpartyName();

    String getUnitId();

    void setUnitId(String unitId);
}
