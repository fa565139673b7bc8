/*
 * A listener contract with one callback that takes a MediaBrowserResultSender.
 */
package unnamed;

public interface EventHandlerContract extends EventListener {
   void onEvent(MediaBrowserResultSender sender);
}
