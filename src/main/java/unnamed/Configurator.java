/*
 * Callback contract that applies settings to a ConfigurableBuilder of any type.
 */
package unnamed;

public interface Configurator {
    void configure(ConfigurableBuilder<?> builder);
}
