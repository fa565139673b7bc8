/*
 * Holds a list of constraint widgets with an index and an orientation, merges them into other
 * groups, and measures them on their own. updateDependencies finds the groups whose index equals
 * this group's lastIndex and copies its widgets into them through applyTo, which stamps each
 * widget with the target's index. measure builds and solves a linear system for just these widgets
 * and returns the parent container's extent along one axis.
 */
package unnamed;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.Chain;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class WidgetGroup {
    public static int nextId = 0;
    public int lastIndex;
    public int index;
    public int orientation;
    public ArrayList<MeasureResult> results;
    public ArrayList<ConstraintWidget> widgets;

    /**
     * Widgets are added to the target only if absent, so repeated merges do not duplicate them,
     * and they also stay in this group. Axis 0 sets each widget's ทน to the target index and keeps
     * ลร; any other value keeps ทน and sets ลร.
     */
    public void applyTo(int i, WidgetGroup widgetGroup) {
        int i2;
        for (ConstraintWidget next : this.widgets) {
            if (!widgetGroup.widgets.contains(next)) {
                widgetGroup.widgets.add(next);
            }
            int i3 = widgetGroup.index;
            if (i == 0) {
                i2 = i3;
            } else {
                i2 = next.ทน;
            }
            next.ทน = i2;
            if (i == 0) {
                i3 = next.ลร;
            }
            next.ลร = i3;
        }
        // Recording the target's index as lastIndex makes later updateDependencies calls merge
        // into that same group again.
        this.lastIndex = widgetGroup.index;
    }

    public void updateDependencies(ArrayList<WidgetGroup> arrayList) {
        int size = this.widgets.size();
        // A lastIndex of -1 means there is no merge target; otherwise every group in the list with
        // a matching index receives the widgets.
        if (this.lastIndex != -1 && size > 0) {
            int i = 0;
            while (i < arrayList.size()) {
                WidgetGroup widgetGroup = arrayList.get(i);
                if (this.lastIndex == widgetGroup.index) {
                    applyTo(this.orientation, widgetGroup);
                }
                i++;
            }
        }
        // An empty group removes itself from the caller's list, so a caller iterating that list
        // must allow for it shrinking.
        if (size == 0) {
            arrayList.remove(this);
        }
    }

    public int measure(LinearSystem system, int i) {
        int i2;
        LinearSystem system2 = system;
        int i3 = i;
        ArrayList<ConstraintWidget> arrayList = this.widgets;
        int size = arrayList.size();
        if (size == 0) {
            return 0;
        }
        // The container is the first widget's ณธ cast to ConstraintWidgetContainer; any other type
        // throws ClassCastException.
        ConstraintWidgetContainer container = (ConstraintWidgetContainer) arrayList.get(0).ณธ;
        system.ฐพ();
        container.ะ(system2, false);
        for (int i4 = 0; i4 < arrayList.size(); i4++) {
            arrayList.get(i4).ะ(system2, false);
        }
        // Chains are applied only for the axis passed in, and only when the container's count for
        // that axis is above zero.
        if (i3 == 0 && container.นด > 0) {
            Chain.applyChainConstraints(container, system, arrayList, 0);
        }
        if (i3 == 1 && container.ถะ > 0) {
            Chain.applyChainConstraints(container, system, arrayList, 1);
        }
        try {
            // A solver failure is printed and swallowed, and measuring goes on with whatever
            // values the variables hold.
            system.ยฯ();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // results is replaced on every call, with one MeasureResult per widget in list order.
        this.results = new ArrayList<>();
        for (int i5 = 0; i5 < arrayList.size(); i5++) {
            ConstraintWidget constraintWidget = arrayList.get(i5);
            MeasureResult result = new MeasureResult();
            new WeakReference<>(constraintWidget);
            LinearSystem.getObjectVariableValue(constraintWidget.ะฒ);
            LinearSystem.getObjectVariableValue(constraintWidget.ฟศ);
            LinearSystem.getObjectVariableValue(constraintWidget.ฤภ);
            LinearSystem.getObjectVariableValue(constraintWidget.มฒ);
            LinearSystem.getObjectVariableValue(constraintWidget.ฦอ);
            this.results.add(result);
        }
        // An axis argument of 0 measures between ะฒ and ฤภ, and any other value measures between
        // ฟศ and มฒ; e.g. positions 0 and 320 give 320.
        if (i3 == 0) {
            i2 = LinearSystem.getObjectVariableValue(container.ะฒ);
            int end = LinearSystem.getObjectVariableValue(container.ฤภ);
            system.ฐพ();
            return end - i2;
        }
        i2 = LinearSystem.getObjectVariableValue(container.ฟศ);
        int end2 = LinearSystem.getObjectVariableValue(container.มฒ);
        system.ฐพ();
        return end2 - i2;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        int i = this.orientation;
        // Orientations 0, 1 and 2 print as Horizontal, Vertical and Both, and anything else as
        // Unknown; e.g. group 3 with widgets a and b prints "Horizontal [3] < a b >".
        String sb = StringBuilderUtil.appendAndToString(builder.append(i == 0 ? "Horizontal" : i == 1 ? "Vertical" : i == 2 ? "Both" : "Unknown").append(" ["), this.index, "] <");
        for (ConstraintWidget widget : this.widgets) {
            sb = new StringBuilder().append(sb).append(" ").append(widget.ษท).toString();
        }
        return sb + " >";
    }

    public final class MeasureResult {}
}
