/*
 * A constraint controller with reason code 6. It applies to a work spec when the spec's
 * constraints have required set. It counts the tracked value as constraining whenever that value
 * is false; a non-Boolean value makes the cast fail.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NegatedConstraintController extends androidx.work.impl.constraints.controllers.ConstraintController {
    public final int constraintType = 6;

    public NegatedConstraintController(ConstraintTracker tracker) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
    }

    @Override
    public final int getReason() {
        return this.constraintType;
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.required;
    }

    @Override
    public final boolean isConstrained(Object bool) {
        return !((Boolean) bool).booleanValue();
    }
}
