/*
 * Value object holding a zoom ratio, its maximum and minimum, and a linear zoom value, each read
 * back through a ZoomState getter. equals and hashCode both work on the raw bit patterns of the
 * four floats, so two states built from the same values compare equal and hash alike.
 */
package unnamed;

public final class ImmutableZoomState extends ZoomState {
    public final float zoomRatio;
    public final float maxZoomRatio;
    public final float minZoomRatio;
    public final float linearZoom;

    public ImmutableZoomState(float zoomRatio, float maxZoomRatio, float minZoomRatio, float linearZoom) {
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.linearZoom = linearZoom;
    }

    @Override
    public final float getZoomRatio() {
        return this.zoomRatio;
    }

    @Override
    public final float getMaxZoomRatio() {
        return this.maxZoomRatio;
    }

    @Override
    public final float getLinearZoom() {
        return this.linearZoom;
    }

    @Override
    public final float getMinZoomRatio() {
        return this.minZoomRatio;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ZoomState) {
            ImmutableZoomState immutableZoomState = (ImmutableZoomState) ((ZoomState) object);
            // Comparing floatToIntBits values makes NaN equal to NaN and tells 0.0f and -0.0f
            // apart, unlike ==.
            return Float.floatToIntBits(this.zoomRatio) == Float.floatToIntBits(immutableZoomState.zoomRatio) && Float.floatToIntBits(this.maxZoomRatio) == Float.floatToIntBits(immutableZoomState.maxZoomRatio) && Float.floatToIntBits(this.minZoomRatio) == Float.floatToIntBits(immutableZoomState.minZoomRatio) && Float.floatToIntBits(this.linearZoom) == Float.floatToIntBits(immutableZoomState.linearZoom);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field's bits are folded in turn: XOR into the running value, then multiply by
        // 1000003. The first step starts from 1000003, the last field is XORed in with no final
        // multiply, and int overflow simply wraps.
        return ((((((Float.floatToIntBits(this.zoomRatio) ^ 1000003) * 1000003) ^ Float.floatToIntBits(this.maxZoomRatio)) * 1000003) ^ Float.floatToIntBits(this.minZoomRatio)) * 1000003) ^ Float.floatToIntBits(this.linearZoom);
    }

    @Override
    public final String toString() {
        float f = this.zoomRatio;
        float f2 = this.maxZoomRatio;
        float f3 = this.minZoomRatio;
        float f4 = this.linearZoom;
        // Produces, for example, ImmutableZoomState{zoomRatio=2.0, maxZoomRatio=8.0,
        // minZoomRatio=1.0, linearZoom=0.5}.
        StringBuilder sb = new StringBuilder("ImmutableZoomState{zoomRatio=");
        sb.append(f);
        sb.append(", maxZoomRatio=");
        sb.append(f2);
        sb.append(", minZoomRatio=");
        sb.append(f3);
        sb.append(", linearZoom=");
        sb.append(f4);
        sb.append("}");
        return sb.toString();
    }
}
