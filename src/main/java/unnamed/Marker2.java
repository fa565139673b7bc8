package unnamed;

/**
 * Marks ad adapters of one kind (NativeAdapter, AdNetworkStub); AdSlot counts two slots holding
 * such adapters as equal.
 */
public interface Marker2 {
}
