/*
 * Damped spring solver. Given the current position, velocity and elapsed milliseconds, it computes
 * the new position and velocity toward finalPosition in closed form, writing them into one reused
 * MassState. Stiffness sets the natural frequency as its square root, and the damping ratio picks
 * the over-damped, critically damped or under-damped formula. The roots and the damped frequency
 * are computed lazily on the first update after initialized is cleared.
 */
package unnamed;

public final class SpringSimulation {
    public double dampedFrequency;
    /**
     * Defaults give ratio 0.5 and stiffness 1500, so the natural frequency is about 38.7.
     */
    public double dampingRatio = 0.5;
    public double finalPosition;
    /**
     * Only setStiffness clears this flag; the derived roots and frequency are rebuilt on the next
     * update.
     */
    public boolean initialized = false;
    public double naturalFrequency = Math.sqrt(1500.0);
    public double position;
    public final DynamicAnimation.MassState result;
    public double root1;
    public double root2;
    public double velocity;

    public SpringSimulation() {
        // Double.MAX_VALUE marks the final position as unset; update throws until it is assigned.
        this.finalPosition = Double.MAX_VALUE;
        this.result = new DynamicAnimation.MassState();
    }

    public final void setStiffness(float f) {
        // Zero or negative stiffness is rejected because its square root would be zero or NaN.
        if (f <= 0.0f) {
            throw new IllegalArgumentException("Spring stiffness constant must be positive.");
        }
        this.naturalFrequency = Math.sqrt(f);
        this.initialized = false;
    }

    public final DynamicAnimation.MassState update(double d, double d2, long j) {
        double pow;
        double cos;
        if (!this.initialized) {
            if (this.finalPosition == Double.MAX_VALUE) {
                throw new IllegalStateException("Error: Final position of the spring must be set before the animation starts");
            }
            double d3 = this.dampingRatio;
            if (d3 > 1.0d) {
                double d4 = this.naturalFrequency;
                // Over-damped roots are -ζω ± ω√(ζ²-1); e.g. ζ 2 and ω 10 give about -2.68 and
                // -37.32.
                this.root1 = (Math.sqrt((d3 * d3) - 1.0d) * d4) + ((-d3) * d4);
                double d5 = this.dampingRatio;
                double frequency = this.naturalFrequency;
                this.root2 = ((-d5) * frequency) - (Math.sqrt((d5 * d5) - 1.0d) * frequency);
            } else if (d3 >= 0.0d && d3 < 1.0d) {
                this.dampedFrequency = Math.sqrt(1.0d - (d3 * d3)) * this.naturalFrequency;
            }
            this.initialized = true;
        }
        // Elapsed time is converted from milliseconds to seconds, and d7 is the displacement from
        // the final position.
        double d6 = j / 1000.0d;
        double d7 = d - this.finalPosition;
        double d8 = this.dampingRatio;
        if (d8 > 1.0d) {
            // over-damped
            double d9 = this.root2;
            double d10 = this.root1;
            // Coefficients are chosen so that at t = 0 the position equals the displacement and
            // the velocity equals d2.
            double d11 = d7 - (((d9 * d7) - d2) / (d9 - d10));
            double d12 = ((d7 * d9) - d2) / (d9 - d10);
            pow = (Math.pow(2.718281828459045d, this.root1 * d6) * d12) + (Math.pow(2.718281828459045d, d9 * d6) * d11);
            double d13 = this.root2;
            double pow3 = Math.pow(2.718281828459045d, d13 * d6) * (d11 * d13);
            double d14 = this.root1;
            // Velocity is the time derivative of the two-exponential position.
            cos = (Math.pow(2.718281828459045d, d14 * d6) * (d12 * d14)) + pow3;
        } else if (d8 == 1.0d) {
            // critically damped
            double d15 = this.naturalFrequency;
            // Critical case: x(t) = (x0 + (ωx0 + v0)t)e^(-ωt), and the velocity below is its
            // derivative.
            double d16 = (d15 * d7) + d2;
            double d17 = (d16 * d6) + d7;
            pow = Math.pow(2.718281828459045d, (-d15) * d6) * d17;
            double d18 = Math.pow(2.718281828459045d, (-this.naturalFrequency) * d6) * d17;
            double d19 = this.naturalFrequency;
            cos = (Math.pow(2.718281828459045d, (-d19) * d6) * d16) + (d18 * (-d19));
        } else {
            // under-damped
            double d20 = 1.0d / this.dampedFrequency;
            double d21 = this.naturalFrequency;
            // The sine coefficient (ζωx0 + v0)/ωd makes the initial velocity match d2.
            double d22 = ((d8 * d21 * d7) + d2) * d20;
            double decay = Math.pow(2.718281828459045d, (-d8) * d21 * d6);
            double d23 = Math.cos(this.dampedFrequency * d6) * d7;
            pow = ((Math.sin(this.dampedFrequency * d6) * d22) + d23) * decay;
            double d24 = this.naturalFrequency;
            double d25 = this.dampingRatio;
            double decay2 = Math.pow(2.718281828459045d, (-d25) * d24 * d6);
            double d26 = this.dampedFrequency;
            double d27 = Math.sin(d26 * d6) * ((-d26) * d7);
            double d28 = this.dampedFrequency;
            // Velocity is the derivative of the decaying sinusoid, including the -ζω·x term from
            // the decay envelope.
            cos = (((Math.cos(d28 * d6) * (d22 * d28)) + d27) * decay2) + ((-d24) * pow * d25);
        }
        DynamicAnimation.MassState momentarySpringState = this.result;
        // Displacement is turned back into a position by adding finalPosition; each call returns
        // the same MassState instance, so callers must copy values before the next update.
        momentarySpringState.value = (float) (pow + this.finalPosition);
        momentarySpringState.velocity = (float) cos;
        return momentarySpringState;
    }

    /**
     * Keeps the default frequency and damping ratio but sets the final position at once, so update
     * can run straight away.
     */
    public SpringSimulation(float f) {
        this.result = new DynamicAnimation.MassState();
        this.finalPosition = f;
    }
}
