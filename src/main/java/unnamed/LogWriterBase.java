package unnamed;

/**
 * Common base of the log writers; its subclasses add all the behaviour.
 */
public abstract class LogWriterBase {
}
