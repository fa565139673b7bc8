/*
 * Applies a float value to one View property per subclass, passing it through the inherited
 * transform before the setter. Each subclass fixes one target: alpha, rotations, scales,
 * translations, elevation, a ConstraintAttribute, a setProgress method, or nothing. Callers pick
 * the subclass for the property and call applyValue with each new value.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintAttribute;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public abstract class PropertyApplier extends ValueApplierBase {
    /**
     * Resets the inherited shape, label, mode and points to 0, null, 0 and an empty list, so every
     * applier starts without prior state.
     */
    public PropertyApplier() {
        shape = 0;
        label = null;
        mode = 0;
        points = new ArrayList<>();
    }

    /**
     * Each subclass turns v into a property value through transform and writes it with exactly one
     * setter.
     */
    public abstract void applyValue(View view, float f);

    public static final class AlphaApplier extends PropertyApplier {
        @Override
        public final void applyValue(View view, float v) {
            view.setAlpha(transform(v));
        }
    }

    public static final class RotationApplier extends PropertyApplier {
        @Override
        public final void applyValue(View view, float v) {
            view.setRotation(transform(v));
        }
    }

    public static final class ScaleXApplier extends PropertyApplier {
        @Override
        public final void applyValue(View view, float v) {
            view.setScaleX(transform(v));
        }
    }

    public static final class ScaleYApplier extends PropertyApplier {
        @Override
        public final void applyValue(View view, float v) {
            view.setScaleY(transform(v));
        }
    }

    public static final class RotationXApplier extends PropertyApplier {
        @Override
        public final void applyValue(View view, float v) {
            view.setRotationX(transform(v));
        }
    }

    public static final class RotationYApplier extends PropertyApplier {
        @Override
        public final void applyValue(View view, float v) {
            view.setRotationY(transform(v));
        }
    }

    public static final class TranslationXApplier extends PropertyApplier {
        @Override
        public final void applyValue(View view, float v) {
            view.setTranslationX(transform(v));
        }
    }

    public static final class TranslationYApplier extends PropertyApplier {
        @Override
        public final void applyValue(View view, float v) {
            view.setTranslationY(transform(v));
        }
    }

    public static final class TranslationZApplier extends PropertyApplier {
        @Override
        public final void applyValue(View view, float v) {
            view.setTranslationZ(transform(v));
        }
    }

    public static final class ElevationApplier extends PropertyApplier {
        @Override
        public final void applyValue(View view, float v) {
            view.setElevation(transform(v));
        }
    }

    public static final class ConstraintAttributeApplier extends PropertyApplier {
        public ConstraintAttribute attribute;
        /**
         * A reused one-element array that carries the value to AttributeInterpolator, so no array
         * is allocated on each call.
         */
        public final float[] valueHolder = new float[1];

        /**
         * applyValue uses whichever attribute was set last; before any call here the field is
         * still null.
         */
        @Override
        public final void setAttribute(ConstraintAttribute attr) {
            this.attribute = attr;
        }

        @Override
        public final void applyValue(View view, float v) {
            this.valueHolder[0] = transform(v);
            AttributeInterpolator.interpolate(this.attribute, view, this.valueHolder);
        }
    }

    public static final class NoOpApplier extends PropertyApplier {
        @Override
        public final void applyValue(View view, float v) {
        }
    }

    /**
     * Drives any view that exposes a public setProgress(float): MotionLayout directly, and other
     * views through reflection.
     */
    public static final class ReflectiveProgressApplier extends PropertyApplier {
        /**
         * Records a failed lookup so later calls return at once; the flag belongs to this applier
         * instance, not to a view class.
         */
        public boolean methodUnavailable;

        @Override
        public final void applyValue(View view, float v) {
            if (view instanceof MotionLayout) {
                ((MotionLayout) view).setProgress(transform(v));
            } else {
                if (methodUnavailable) {
                    return;
                }
                // Other views are driven through a setProgress(float) method looked up by reflection.
                Method method;
                try {
                    // The lookup is repeated on every call when it succeeds, since the found
                    // Method is not kept.
                    method = view.getClass().getMethod("setProgress", float.class);
                } catch (NoSuchMethodException e) {
                    methodUnavailable = true;
                    method = null;
                }
                if (method != null) {
                    try {
                        // Access and invocation failures are swallowed, so a setter that throws
                        // leaves the view unchanged and no error reaches the caller.
                        method.invoke(view, transform(v));
                    } catch (IllegalAccessException | InvocationTargetException e) {
                    }
                }
            }
        }
    }
}
