/*
 * Interface joining the Dispatcher and Content contracts without declaring any members of its own.
 */
package unnamed;

public interface DatabaseHandle extends Dispatcher, Content {
}
