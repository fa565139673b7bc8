/*
 * Maps animation time along a cubic Bézier from (0,0) to (1,1) with control points pointB and
 * pointC. pointA, pointD and pointE hold polynomial coefficients that each call overwrites, so all
 * five fields must be non-null.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public final class CubicBezierInterpolator implements Interpolator {
	public PointF pointA;
	public PointF pointB;
	public PointF pointC;
	public PointF pointD;
	public PointF pointE;

	@Override
	public final float getInterpolation(float input) {
		// Newton's method: find t whose curve x equals the input, then return the curve y at t
		float t = input;
		int iter = 1;
		while (true) {
			PointF pointDtmp = pointD;
			PointF pointCtmp = pointC;
			PointF pointAtmp = pointA;
			PointF pointBtmp = pointB;
			PointF pointEtmp = pointE;
			// iter starts at 1, so at most 13 Newton steps run.
			if (iter >= 14) break;
			// x(t) = D·t³ + A·t² + E·t, with E = 3Bx, A = 3(Cx − Bx) − E and D = 1 − E − A.
			pointEtmp.x = 3 * pointBtmp.x;
			pointAtmp.x = 3 * (pointCtmp.x - pointBtmp.x) - pointEtmp.x;
			pointDtmp.x = 1.0F - pointEtmp.x - pointAtmp.x;
			float error = ((pointDtmp.x * t + pointAtmp.x) * t + pointEtmp.x) * t - input;
			if (Math.abs(error) < 0.001) {
				break;
			}
			// Divides by x'(t); a zero derivative makes t infinite or NaN.
			t -= error / ((3.0F * pointDtmp.x * t + 2 * pointAtmp.x) * t + pointEtmp.x);
			++iter;
		}
		
		pointE.y = 3 * pointB.y;
		pointA.y = 3 * (pointC.y - pointB.y) - pointE.y;
		pointD.y = 1.0F - pointE.y - pointA.y;
		return ((pointD.y * t + pointA.y) * t + pointE.y) * t;
	}
}
