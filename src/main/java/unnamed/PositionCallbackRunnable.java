/*
 * Captures an owner and an int position. When run, it casts the owner to ItemHost.ItemHolder,
 * throwing ClassCastException otherwise, and passes the position to its positionListener if one is
 * set.
 */
package unnamed;

public final class PositionCallbackRunnable implements Runnable {
    public final ComponentFactory owner;
    public final int position;

    public PositionCallbackRunnable(ComponentFactory componentFactory, int i) {
        this.owner = componentFactory;
        this.position = i;
    }

    @Override
    public final void run() {
        ListenerHolder.PositionListener positionListener = ((ItemHost.ItemHolder) owner).positionListener;
        if (positionListener != null) {
            positionListener.onPosition(position);
        }
    }
}
