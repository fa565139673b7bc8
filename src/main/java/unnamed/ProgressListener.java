/*
 * Holds references to a ConstraintLayout, a Flow helper and a Group, set once in the constructor,
 * with no behaviour of its own.
 */
package unnamed;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public final class ProgressListener {
    public final ConstraintLayout layout;

   public final Flow flow;
   public final Group group;

   public ProgressListener(Flow  flow, Group  group, ConstraintLayout  layout) {
      this.flow = flow;
      this.group = group;
      this.layout = layout;
   }
}
