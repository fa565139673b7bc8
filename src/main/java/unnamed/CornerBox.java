/*
 * Holds a rectangle (left, top, right, bottom) and four separate corner points, and converts both
 * to and from JSON and "x,y" text. Equality and the validity check look only at the four points.
 * JSON round-trips both the rectangle and the points.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Point;

import org.json.JSONException;
import org.json.JSONObject;

public final class CornerBox {
   public int left;
   public int top;
   public int right;
   public int bottom;
   public Point leftPoint;
   public Point bottomPoint;
   public Point topPoint;
   public Point rightPoint;

   /**
    * Gives each corner a new Point at (0,0), so a freshly built box shares no Point object with
    * another box.
    */
   public CornerBox() {
      super();
      this.leftPoint = new Point();
      this.bottomPoint = new Point();
      this.topPoint = new Point();
      this.rightPoint = new Point();
   }

   /**
    * Sets only the rectangle; the corner points stay at (0,0) until they are assigned separately.
    */
   public CornerBox(int left, int top, int right, int bottom) {
      this();
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   /**
    * The four Point fields are copied by reference, so the copy and the original share the same
    * Point objects until one of them is replaced, as fromJson does.
    */
   public final Object clone() {
      CornerBox copy = new CornerBox();
      copy.left = this.left;
      copy.top = this.top;
      copy.right = this.right;
      copy.bottom = this.bottom;
      copy.leftPoint = this.leftPoint;
      copy.bottomPoint = this.bottomPoint;
      copy.topPoint = this.topPoint;
      copy.rightPoint = this.rightPoint;
      return copy;
   }

   /**
    * Compares only the four corner points, using null-safe equality, and ignores the rectangle
    * fields. Two boxes with different left/top/right/bottom but equal points are therefore equal.
    * An argument that is not a CornerBox falls back to Object identity.
    */
   public final boolean equals(Object other) {
      boolean result;
      if (other instanceof CornerBox) {
         CornerBox box = (CornerBox)other;
         result = Intrinsics.areEqual(this.leftPoint, box.leftPoint) && Intrinsics.areEqual(this.bottomPoint, box.bottomPoint) && Intrinsics.areEqual(this.topPoint, box.topPoint) && Intrinsics.areEqual(this.rightPoint, box.rightPoint);
      } else {
         result = super.equals(other);
      }

      return result;
   }

   /**
    * Formats the point as "x,y" with no spaces; for example, a bottom point (3,7) gives "3,7".
    */
   public final String getBottomPointText() {
      return this.bottomPoint.x + "," + this.bottomPoint.y;
   }

   public final String getLeftPointText() {
      return this.leftPoint.x + "," + this.leftPoint.y;
   }

   public final String getRightPointText() {
      return this.rightPoint.x + "," + this.rightPoint.y;
   }

   public final String getTopPointText() {
      return this.topPoint.x + "," + this.topPoint.y;
   }

   /**
    * The box is invalid when the smaller x of the right and left points is not below the larger x
    * of the top and bottom points. The same holds when the smaller y of the right and top points
    * is not below the larger y of the left and bottom points. A box from the no-argument
    * constructor has every point at (0,0), so minX = maxX = 0 and it is invalid.
    */
   public final boolean isInvalid() {
      int minX = Math.min(this.rightPoint.x, this.leftPoint.x);
      int maxX = Math.max(this.topPoint.x, this.bottomPoint.x);
      int minY = Math.min(this.rightPoint.y, this.topPoint.y);
      int maxY = Math.max(this.leftPoint.y, this.bottomPoint.y);
      return minX >= maxX || minY >= maxY;
   }

   /**
    * Writes the rectangle under its own names and each point as separate x and y keys, which are
    * the same keys fromJson reads.
    */
   public final JSONObject toJson() throws JSONException {
      JSONObject json = new JSONObject();
      json.put("left", this.left);
      json.put("top", this.top);
      json.put("right", this.right);
      json.put("bottom", this.bottom);
      json.put("pointleftx", this.leftPoint.x);
      json.put("pointlefty", this.leftPoint.y);
      json.put("pointbottomx", this.bottomPoint.x);
      json.put("pointbottomy", this.bottomPoint.y);
      json.put("pointtopx", this.topPoint.x);
      json.put("pointtopy", this.topPoint.y);
      json.put("pointrightx", this.rightPoint.x);
      json.put("pointrighty", this.rightPoint.y);
      return json;
   }

   /**
    * Missing keys read as 0 through optInt. Each point is replaced by a new Point rather than
    * mutated, so boxes that shared points after clone stop sharing them.
    */
   public final void fromJson(JSONObject json) {
      this.left = json.optInt("left");
      this.top = json.optInt("top");
      this.right = json.optInt("right");
      this.bottom = json.optInt("bottom");
      this.leftPoint = new Point(json.optInt("pointleftx"), json.optInt("pointlefty"));
      this.bottomPoint = new Point(json.optInt("pointbottomx"), json.optInt("pointbottomy"));
      this.topPoint = new Point(json.optInt("pointtopx"), json.optInt("pointtopy"));
      this.rightPoint = new Point(json.optInt("pointrightx"), json.optInt("pointrighty"));
   }
}
