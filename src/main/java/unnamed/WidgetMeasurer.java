/*
 * Measures constraint-layout widgets through one reusable MeasureResult. measure copies a widget's
 * behaviours and size into it and may mark a ratio-driven axis FIXED. It then hands the result to
 * a ConstraintLayout.Measurer and writes the returned size, baseline and parent dependency back
 * onto the widget. setLayoutSize sizes a container and re-runs the stored solver. collectWidgets
 * gathers the children that have a MATCH_CONSTRAINT axis.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public final class WidgetMeasurer
{
    /**
     * Declares no methods. measure casts any instance to ConstraintLayout.Measurer, so other
     * implementations fail with ClassCastException.
     */
    public interface MeasurerCallback
    {
    }

    // ---  inner classes  --------------------------------------------------------------------------------------------------------------------

    public static final class MeasureResult
    {
        public int measureStrategy;

        public ConstraintWidget.DimensionBehaviour widthBehaviour;
        public ConstraintWidget.DimensionBehaviour heightBehaviour;

        public int width;

        public int height;

        public int baseline;

        public boolean didMeasure;

        public int resultWidth;
        public int resultHeight;
        public boolean dependsOnParent;
    }

    public final ConstraintWidgetContainer solver;

    // ---  constructors  ---------------------------------------------------------------------------------------------------------------------

    public WidgetMeasurer(ConstraintWidgetContainer solver)
    {
        this.solver = solver;
    }

    // ---  variables  ------------------------------------------------------------------------------------------------------------------------

    public final ArrayList<ConstraintWidget> widgets = new ArrayList<>();

    /**
     * Shared by every measure call. Its fields are overwritten on each call, so callers must read
     * them before measuring again.
     */
    public final MeasureResult measureResult = new MeasureResult();

    // ---  methods  --------------------------------------------------------------------------------------------------------------------------

    public final boolean measure(int level, MeasurerCallback measurerContainer, ConstraintWidget widget)
    {
        measureResult.widthBehaviour  = widget.ฑษ[0];
        measureResult.heightBehaviour = widget.ฑษ[1];
        measureResult.width  = widget.ตฝ();
        measureResult.height = widget.ภถ();
        measureResult.didMeasure = false;
        measureResult.measureStrategy = level;

        final boolean widthMatchConstraints  = measureResult.widthBehaviour  == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        final boolean heightMatchConstraints = measureResult.heightBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        // A ratio counts only for an axis in MATCH_CONSTRAINT with ลฤ above zero. That axis is
        // reported as FIXED only when the widget's ตฝ entry for it is 4.
        boolean horizontalUseRatio     = widthMatchConstraints  && widget.ลฤ > 0.0f;
        boolean verticalUseRatio       = heightMatchConstraints && widget.ลฤ > 0.0f;
        if (horizontalUseRatio && widget.ตฝ[0] == 4) {
            measureResult.widthBehaviour = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        if (verticalUseRatio && widget.ตฝ[1] == 4) {
            measureResult.heightBehaviour = ConstraintWidget.DimensionBehaviour.FIXED;
        }

        // ---  do measure  -------------------------------------------------------------------------------------------------------------------

        final ConstraintLayout.Measurer constrainContainer = ((ConstraintLayout.Measurer) measurerContainer);

        // The values written back below are whatever measureResult holds after this call.
        constrainContainer.ม(widget, measureResult);

        widget.ยฟ(measureResult.resultWidth);
        widget.พม(measureResult.resultHeight);
        widget.บฬ = measureResult.dependsOnParent;
        widget.ฤภ(measureResult.baseline);
        // Cleared after each call, so the level passed in lasts only for this one measurement.
        measureResult.measureStrategy = 0;

        return measureResult.didMeasure;
    }

    /**
     * Zeroes สบ and ฮฐ while ยฟ and พม apply the new size, then restores them, clamping negatives:
     * a saved -5 comes back as 0. The strategy goes to the stored solver, not the widget argument,
     * before its ฑษ runs.
     */
    public final void setLayoutSize(ConstraintWidgetContainer widget, int curentStrategy, int width, int height) {
        final int oldMinWidget = widget.สบ;
        final int state = widget.ฮฐ;

        // set to 0
        widget.สบ = 0;
        widget.ฮฐ = 0;

        widget.ยฟ(width);
        widget.พม(height);

        // restore old
        if (oldMinWidget < 0) {
            widget.สบ = 0;
        } else {
            widget.สบ = oldMinWidget;
        }

        if (state < 0) {
            widget.ฮฐ = 0;
        } else {
            widget.ฮฐ = state;
        }

        this.solver.ฝบ = curentStrategy;
        solver.ฑษ();
    }

    /**
     * The parameter shadows the solver field. The list is cleared first, so it holds only this
     * call's matches. A child is kept when either dimension is MATCH_CONSTRAINT. ภส.ม is set to
     * true even when no child matches.
     */
    public final void collectWidgets(ConstraintWidgetContainer solver) {
        widgets.clear();
        final int widgetsSize = solver.รฐ.size();
        for (int i = 0; i < widgetsSize; ++i) {
            final ConstraintWidget widget = solver.รฐ.get(i);
            if (widget.ฑษ[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                    || widget.ฑษ[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                widgets.add(widget);
            }
        }
        solver.ภส.ม = true;
    }
}
