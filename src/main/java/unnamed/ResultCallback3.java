/*
 * Interface that adds nothing to ResultCallbacks.Callback and only extends it.
 */
package unnamed;

public interface ResultCallback3 extends
        ResultCallbacks.Callback {}
