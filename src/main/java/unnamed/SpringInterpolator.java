/*
 * Damped spring used as an interpolator. Each getInterpolation call moves position and velocity
 * toward target over the time since the last input. isStopped compares the motion's amplitude with
 * threshold. mass and stiffness are divisors, so both must be nonzero. Flag bit 1 bounces the
 * position off 0 and bit 2 off 1.
 */
package unnamed;

public final class SpringInterpolator implements MotionStopEngine {
    public double target;
    public float position;
    public float velocity;
    public float lastInput;
    public float mass;
    public float threshold;
    public double damping;
    public double stiffness;
    public int flags;

    @Override
    public float getVelocity() {
        // Always zero, whatever the velocity field holds.
        return 0.0f;
    }

    @Override
    public float getInterpolation(float input) {
        double elapsedTime = input - this.lastInput;
        // A repeated input returns the stored position without stepping.
        if (elapsedTime == 0.0D) {
            return this.position;
        }
        double stiffness = this.stiffness;
        double damping = this.damping;
        // Stiffness 100, mass 1 and elapsed 0.05 give 9/(10*0.05*4)+1 = 5.5, truncated to 5
        // substeps of 0.01. A backward input makes the count non-positive, so no step runs, though
        // lastInput still updates.
        int iterations = (int)(9.0D / (Math.sqrt(stiffness / this.mass) * elapsedTime * 4.0D) + 1.0D);
        double timeStep = elapsedTime / iterations;

        for(int i = 0; i < iterations; ++i) {
            double position = this.position;
            double target = this.target;
            double velocity = this.velocity;
            double mass = this.mass;
            // velocity estimated at the middle of the step
            double halfStepVelocity = (-stiffness * (position - target) - damping * velocity) / mass * timeStep / 2.0D + velocity;
            // Midpoint step: acceleration is taken again at the half-step position and velocity,
            // and position then advances by the mean of old and new velocity.
            double velocityChange = (-(timeStep * halfStepVelocity / 2.0D + position - target) * stiffness - halfStepVelocity * damping) / mass * timeStep;
            float newVelocity = this.velocity = (float)(velocity + velocityChange);
            float newPosition = (float)((velocityChange / 2.0D + velocity) * timeStep + position);
            this.position = newPosition;
            int bounceFlags = this.flags;
            if (bounceFlags > 0) {
                if (newPosition < 0.0F && (bounceFlags & 1) == 1) {
                    this.position = -newPosition;
                    this.velocity = -newVelocity;
                }

                float bouncedPosition = this.position;
                // Runs after the bit 1 check, so a position reflected off 0 can still be reflected
                // off 1; 1.2 becomes 0.8 with its velocity reversed.
                if (bouncedPosition > 1.0F && (bounceFlags & 2) == 2) {
                    this.position = 2.0F - bouncedPosition;
                    this.velocity = -this.velocity;
                }
            }
        }
        this.lastInput = input;
        return this.position;
    }

    @Override
    public boolean isStopped() {
        double diff = this.position - this.target;
        double kineticEnergy = (double)this.velocity * this.velocity * (double)this.mass;
        double potentialEnergy = this.stiffness * diff * diff;
        double totalEnergy = potentialEnergy + kineticEnergy;
        // Equals sqrt(diff² + mass*velocity²/stiffness), the offset the spring would reach with
        // all energy in stretch; stiffness 100, mass 1, offset 0.1 and velocity 0 give 0.1.
        double velocityLimit = Math.sqrt(totalEnergy / this.stiffness);
        return velocityLimit <= (double)this.threshold;
    }
}
