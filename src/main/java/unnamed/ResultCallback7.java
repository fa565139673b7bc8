/*
 * Receives a WorkEntry together with the state it was processed with.
 */
package unnamed;

public interface ResultCallback7 {
    void onProcessed(WorkEntry entry, androidx.work.impl.constraints.ue15 state);
}
