/*
 * Callback contract for listener events and for moving selected nodes between nodes and groups.
 */
package unnamed;

import java.util.ArrayList;

public interface Dispatcher {
    void onEvent(AlphaChangedListener listener, Object param);
    void onNodesMoved(ItemNode from, int oldGroup, ArrayList selectedNodes, ItemNode to);
}
