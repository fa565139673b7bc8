/*
 * Extends ConstraintLayout's WidgetRun to place the single DependencyNode ล of a ue2c widget in
 * the dependency graph. The flag อณ chooses one of two axes. ด() links ล to one node of the
 * widget's ณธ, chosen by which offset is set, and links the widget's own two nodes to ล. ต() can
 * later derive ล's value from its first target. ะ() writes ล's value back to the widget on the
 * same axis.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;
import androidx.constraintlayout.core.widgets.ue2c;

public final class LineWidgetRun extends WidgetRun {
    public LineWidgetRun(ConstraintWidget constraintWidget) {
        super(constraintWidget);
    }

    @Override // androidx.constraintlayout.core.widgets.analyzer.WidgetRun
    public final void ด() {
        ConstraintWidget constraintWidget = this.ม;
        ue2c container = (ue2c) constraintWidget;
        int startMargin = container.รย;
        int endMargin = container.ภส;
        int i = container.อณ;
        DependencyNode dependencyNode = this.ล;
        // อณ == 1 uses the ด nodes of ณธ and of the widget; any other value uses the ะ nodes.
        if (i == 1) {
            // -1 marks an offset as unset, so startMargin wins when both are set. The node then
            // sits startMargin after target ล, or endMargin before target ส, since the end offset
            // is negated.
            if (startMargin != -1) {
                dependencyNode.ห.add(constraintWidget.ณธ.ด.ล);
                this.ม.ณธ.ด.ล.ร.add(dependencyNode);
                dependencyNode.ฬ = startMargin;
            } else if (endMargin != -1) {
                dependencyNode.ห.add(constraintWidget.ณธ.ด.ส);
                this.ม.ณธ.ด.ส.ร.add(dependencyNode);
                dependencyNode.ฬ = -endMargin;
            } else {
                // With neither offset set, ม is flagged on the node and it depends on ส without an
                // offset.
                dependencyNode.ม = true;
                dependencyNode.ห.add(constraintWidget.ณธ.ด.ส);
                this.ม.ณธ.ด.ส.ร.add(dependencyNode);
            }
            // Each link is added in both directions, so later passes can walk the graph either
            // way.
            addDependency(this.ม.ด.ล);
            addDependency(this.ม.ด.ส);
            return;
        }
        if (startMargin != -1) {
            dependencyNode.ห.add(constraintWidget.ณธ.ะ.ล);
            this.ม.ณธ.ะ.ล.ร.add(dependencyNode);
            dependencyNode.ฬ = startMargin;
        } else if (endMargin != -1) {
            dependencyNode.ห.add(constraintWidget.ณธ.ะ.ส);
            this.ม.ณธ.ะ.ส.ร.add(dependencyNode);
            dependencyNode.ฬ = -endMargin;
        } else {
            dependencyNode.ม = true;
            dependencyNode.ห.add(constraintWidget.ณธ.ะ.ส);
            this.ม.ณธ.ะ.ส.ร.add(dependencyNode);
        }
        addDependency(this.ม.ะ.ล);
        addDependency(this.ม.ะ.ส);
    }

    @Override
    public final void ต(Listener listener) {
        DependencyNode dependencyNode = this.ล;
        // Runs only when ษ is set and ย is not. The first target's พ is scaled by รฐ and rounded
        // half up, for example 302 × 0.25 + 0.5 = 76.
        if (dependencyNode.ษ && !dependencyNode.ย) {
            dependencyNode.ด((int) ((((DependencyNode) dependencyNode.ห.get(0)).พ * ((ue2c) this.ม).รฐ) + 0.5f));
        }
    }

    @Override // androidx.constraintlayout.core.widgets.analyzer.WidgetRun
    public final boolean ร() {
        return false;
    }

    /**
     * Makes the given node a dependent of ล (added to ล.ร) and records ล as its target (added to
     * ห).
     */
    public final void addDependency(DependencyNode dependencyNode) {
        DependencyNode dependencyNode2 = this.ล;
        dependencyNode2.ร.add(dependencyNode);
        dependencyNode.ห.add(dependencyNode2);
    }

    @Override // androidx.constraintlayout.core.widgets.analyzer.WidgetRun
    public final void ฬ() {
        this.ล.ษ();
    }

    @Override // androidx.constraintlayout.core.widgets.analyzer.WidgetRun
    public final void ะ() {
        ConstraintWidget constraintWidget = this.ม;
        int i = ((ue2c) constraintWidget).อณ;
        DependencyNode dependencyNode = this.ล;
        // Picks the field from the same อณ test as ด, so the value lands on the axis that was
        // wired.
        if (i == 1) {
            constraintWidget.ฮฟ = dependencyNode.พ;
        } else {
            constraintWidget.ฤฮ = dependencyNode.พ;
        }
    }
}
