/*
 * Drives a per-frame spring animation of one float property, either on a target through a property
 * writer or on a FloatHolder. On each frame, doAnimationFrame advances the spring simulation of
 * the SpringAnimation subclass by the elapsed time, clamps the result between minValue and
 * maxValue, and passes it to setPropertyValue, which writes it and notifies update listeners. When
 * the spring settles, the callback is detached from this thread's AnimationHandler, timing state
 * is reset and end listeners run. velocity and value carry the spring state from frame to frame,
 * and a lastUpdateTime of zero means no frame has run yet.
 */
package unnamed;

import android.view.View;

import com.google.android.material.progressindicator.DeterminateDrawable;

import java.util.ArrayList;

public abstract class DynamicAnimation<T extends DynamicAnimation<T>> implements AnimationHandler.FrameCallback {

    /**
     * Each of these six constants reads and writes one View transform or alpha property; the
     * object passed in must be a View or the cast fails.
     */
    public static final ViewProperty SCALE_X = new ViewProperty() {
        @Override
        public final void setFloat(Object obj, float f) {
            ((View) obj).setScaleX(f);
        }

        @Override
        public final float getFloat(Object obj) {
            return ((View) obj).getScaleX();
        }
    };
    public static final ViewProperty SCALE_Y = new ViewProperty() {
        @Override
        public final void setFloat(Object obj, float f) {
            ((View) obj).setScaleY(f);
        }

        @Override
        public final float getFloat(Object obj) {
            return ((View) obj).getScaleY();
        }
    };
    public static final ViewProperty ROTATION = new ViewProperty() {
        @Override
        public final void setFloat(Object obj, float f) {
            ((View) obj).setRotation(f);
        }

        @Override
        public final float getFloat(Object obj) {
            return ((View) obj).getRotation();
        }
    };
    public static final ViewProperty ROTATION_X = new ViewProperty() {
        @Override
        public final void setFloat(Object obj, float f) {
            ((View) obj).setRotationX(f);
        }

        @Override
        public final float getFloat(Object obj) {
            return ((View) obj).getRotationX();
        }
    };
    public static final ViewProperty ROTATION_Y = new ViewProperty() {
        @Override
        public final void setFloat(Object obj, float f) {
            ((View) obj).setRotationY(f);
        }

        @Override
        public final float getFloat(Object obj) {
            return ((View) obj).getRotationY();
        }
    };
    public static final ViewProperty ALPHA = new ViewProperty() {
        @Override
        public final void setFloat(Object obj, float f) {
            ((View) obj).setAlpha(f);
        }

        @Override
        public final float getFloat(Object obj) {
            return ((View) obj).getAlpha();
        }
    };
    /**
     * Paired with velocity as the spring state; it is zeroed when a pending start jumps to the end
     * and when the spring settles.
     */
    public float value = 0.0f;
    /**
     * This field is the number that gets clamped and written to the property on each frame.
     */
    public float velocity = Float.MAX_VALUE;
    public boolean startValueIsSet = false;
    public boolean running = false;
    /**
     * The default bounds span the whole float range, since the minimum equals -Float.MAX_VALUE, so
     * clamping changes nothing until they are narrowed.
     */
    public float maxValue = Float.MAX_VALUE;
    public float minValue = -3.4028235E38f;
    /**
     * Zero means no frame has run yet; it is set back to zero when the animation ends, so the next
     * run again starts with a timing-only frame.
     */
    public long lastUpdateTime = 0;
    /**
     * The listener lists may hold null entries; both notification loops skip nulls and then remove
     * them.
     */
    public final ArrayList<EndListener> endListeners = new ArrayList<>();
    public final ArrayList<UpdateListener> updateListeners = new ArrayList<>();
    public final Object target;
    public final FontCompatWriter property;
    public float minVisibleChange;

    /**
     * Animates a bare FloatHolder: there is no target, the property writer reads and writes
     * holder.value directly, and the minimum visible change is 1.
     */
    public DynamicAnimation(FloatHolder floatHolder) {
        this.target = null;
        this.property = new FontCompatWriter() {
            @Override
            public final void setFloat(Object obj, float f) {
                floatHolder.value = f;
            }

            @Override
            public final float getFloat(Object obj) {
                return floatHolder.value;
            }
        };
        this.minVisibleChange = 1.0f;
    }

    /**
     * Returns true only on the frame that ends the animation; the step length is the frame time j
     * minus lastUpdateTime.
     */
    @Override
    public final boolean doAnimationFrame(long j) {
        ArrayList<EndListener> arrayList;
        long j2 = this.lastUpdateTime;
        // The first frame only records its time stamp
        if (j2 == 0) {
            this.lastUpdateTime = j;
            // Even the first frame pushes the current velocity field to the property and its
            // listeners, then reports not finished.
            setPropertyValue(this.velocity);
            return false;
        }
        // Time elapsed since the previous frame, in the units of the frame time passed in.
        long j3 = j - j2;
        this.lastUpdateTime = j;
        // The frame step assumes the concrete type is SpringAnimation; any other subclass fails
        // this cast.
        SpringAnimation springAnimation = (SpringAnimation) this;
        // z starts as true, so a pending start ends the animation on this frame; only the settle
        // check below can clear it.
        boolean z = true;
        // A pending start skips straight to the end: a queued final position, if any, is adopted
        // first, then velocity takes the final position and value is zeroed.
        if (springAnimation.pendingStart) {
            float f = springAnimation.pendingStartValue;
            if (f != Float.MAX_VALUE) {
                springAnimation.simulation.finalPosition = f;
                springAnimation.pendingStartValue = Float.MAX_VALUE;
            }
            float f2 = (float) springAnimation.simulation.finalPosition;
            springAnimation.velocity = f2;
            springAnimation.value = 0.0f;
            springAnimation.pendingStart = false;
        } else {
            // A new final position arrived mid-flight, so the step is split in half: the first
            // half runs toward the old final position and the second toward the new one, e.g. a
            // gap of 16 gives two steps of 8.
            if (springAnimation.pendingStartValue != Float.MAX_VALUE) {
                double d = springAnimation.simulation.finalPosition;
                double d2 = springAnimation.velocity;
                double d3 = springAnimation.value;
                long j4 = j3 / 2;
                MassState massState = springAnimation.simulation.update(d2, d3, j4);
                SpringSimulation springSimulation = springAnimation.simulation;
                springSimulation.finalPosition = springAnimation.pendingStartValue;
                springAnimation.pendingStartValue = Float.MAX_VALUE;
                MassState update = springSimulation.update(massState.value, massState.velocity, j4);
                springAnimation.velocity = update.value;
                springAnimation.value = update.velocity;
            } else {
                // Plain case: one simulation step over the whole gap, with the returned pair
                // stored back into velocity and value.
                MassState update2 = springAnimation.simulation.update(springAnimation.velocity, springAnimation.value, j3);
                springAnimation.velocity = update2.value;
                springAnimation.value = update2.velocity;
            }
            // Clamping into minValue..maxValue happens before the settle test, so the test sees
            // the bounded number.
            float max = Math.max(springAnimation.velocity, springAnimation.minValue);
            springAnimation.velocity = max;
            float min = Math.min(max, springAnimation.maxValue);
            springAnimation.velocity = min;
            float f3 = springAnimation.value;
            SpringSimulation springSimulation2 = springAnimation.simulation;
            springSimulation2.getClass();
            // The spring is settled when the absolute value is below the simulation's position
            // field and velocity is within valueThreshold of the final position; it then snaps
            // exactly to the final position with value zero.
            if (Math.abs(f3) < springSimulation2.position && Math.abs(min - ((float) springSimulation2.finalPosition)) < springSimulation2.valueThreshold) {
                springAnimation.velocity = (float) springAnimation.simulation.finalPosition;
                springAnimation.value = 0.0f;
            } else {
                z = false;
            }
        }
        // Clamps again, to maxValue and then to minValue, so the pending-start path, which skipped
        // the earlier clamp, is bounded too; the result is then written out.
        setPropertyValue(this.velocity = Math.max(this.velocity = Math.min(this.velocity, this.maxValue), this.minValue));
        if (z) {
            // To end, the callback leaves this thread's AnimationHandler, which is created lazily
            // if the thread has none yet.
            this.running = false;
            ThreadLocal<AnimationHandler> threadLocal = AnimationHandler.threadLocal;
            if (threadLocal.get() == null) {
                threadLocal.set(new AnimationHandler());
            }
            AnimationHandler animationHandler = threadLocal.get();
            animationHandler.callbackMap.remove(this);
            ArrayList<AnimationHandler.FrameCallback> arrayList2 = animationHandler.callbacks;
            int indexOf = arrayList2.indexOf(this);
            if (indexOf >= 0) {
                // The slot is set to null instead of being removed, and needsCleanup is set, so
                // the callback list keeps its indices and the handler can compact it later.
                arrayList2.set(indexOf, null);
                animationHandler.needsCleanup = true;
            }
            this.lastUpdateTime = 0L;
            this.startValueIsSet = false;
            int i = 0;
            while (true) {
                arrayList = this.endListeners;
                if (i >= arrayList.size()) {
                    break;
                }
                // End listeners receive the final velocity field; null entries are skipped.
                if (arrayList.get(i) != null) {
                    arrayList.get(i).onEnd(this.velocity);
                }
                i++;
            }
            // Nulls are removed from the back, so each removal leaves the indices still to be
            // visited unchanged.
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                if (arrayList.get(size) == null) {
                    arrayList.remove(size);
                }
            }
        }
        return z;
    }

    /**
     * Writes f through the property writer, then gives each non-null update listener the velocity
     * field, which equals f on both calls from doAnimationFrame, and removes null listener
     * entries.
     */
    public final void setPropertyValue(float f) {
        this.property.setFloat(this.target, f);
        int i = 0;
        ArrayList<UpdateListener> arrayList;
        while (true) {
            arrayList = this.updateListeners;
            if (i >= arrayList.size()) {
                break;
            }
            if (arrayList.get(i) != null) {
                arrayList.get(i).onUpdate(this.velocity);
            }
            i++;
        }
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            if (arrayList.get(size) == null) {
                arrayList.remove(size);
            }
        }
    }

    /**
     * Animates the target through the DeterminateDrawable property writer and picks
     * minVisibleChange by comparing that writer with the constants above: 0.1 for the rotations,
     * 0.00390625 (1/256) for alpha and both scales, and 1 otherwise.
     */
    public DynamicAnimation(Object obj) {
        FontCompatWriter fontCompatWriter = DeterminateDrawable.ฬส;
        this.target = obj;
        this.property = fontCompatWriter;
        // Rotations use a coarser threshold than alpha and scale
        if (this.property != ROTATION && this.property != ROTATION_X && this.property != ROTATION_Y) {
            if (this.property == ALPHA) {
                this.minVisibleChange = 0.00390625f;
            } else if (this.property != SCALE_X && this.property != SCALE_Y) {
                this.minVisibleChange = 1.0f;
            } else {
                this.minVisibleChange = 0.00390625f;
            }
        } else {
            this.minVisibleChange = 0.1f;
        }
    }

    /**
     * Called with the velocity field after each property write.
     */
    public interface UpdateListener {
        void onUpdate(float f);
    }

    /**
     * Called for each listener when the animation ends, with the final velocity field.
     */
    public interface EndListener {
        void onEnd(float f);
    }

    /**
     * The pair returned by a simulation step; doAnimationFrame copies its value into velocity and
     * its velocity into value.
     */
    public static final class MassState {
        public float value;
        public float velocity;
    }

    /**
     * Marker subtype for View-based property writers such as the constants above.
     */
    public abstract static class ViewProperty extends FontCompatWriter {}
}
