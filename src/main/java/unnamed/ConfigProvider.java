/*
 * Abstract source of a ConfigOptions value; each subclass decides how getConfig produces it.
 */
package unnamed;

public abstract class ConfigProvider {
    public abstract ConfigOptions getConfig();
}
