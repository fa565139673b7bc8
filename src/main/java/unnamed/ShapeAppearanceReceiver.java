/*
 * Accepts a ShapeAppearanceModel from a caller for its implementer to apply.
 */
package unnamed;

import com.google.android.material.shape.ShapeAppearanceModel;

public interface ShapeAppearanceReceiver {
  void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
