package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.obmeren.pdf.function.sign.CropSignFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

import pdf.document.scanner.pro.R;

/**
 * The crop view's pressed-point listener of the signature crop screen: while a frame corner is
 * pressed, the area around it is shown enlarged in the magnifier, on the side away from the
 * finger; a null point (the press ended) hides it. The second argument is the lambda's case
 * number; the screen passes 1.
 */
public final class PointPressedListener implements Function1<PointF, Unit> {
    public final CropSignFragment fragment;
    public final int which;

    public PointPressedListener(CropSignFragment fragment, int which) {
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public final Unit invoke(PointF point) {
        SignPreviewBinding binding = this.fragment.binding;
        if (binding == null) {
            return Unit.INSTANCE;
        }
        View root = binding.getRoot();
        if (point != null) {
            float margin = this.fragment.getResources().getDimension(R.dimen.crop_image_margin);
            // The point is in the crop view's coordinates; the root is drawn whole and the area
            // is cut out around the point moved into the root's coordinates.
            float x = point.x + binding.container.getLeft();
            float y = point.y + binding.container.getTop();
            int left = Math.max(0, MathKt.roundToInt(x - margin));
            int top = Math.max(0, MathKt.roundToInt(y - margin));
            int right = Math.min(root.getWidth(), MathKt.roundToInt(x + margin));
            int bottom = Math.min(root.getHeight(), MathKt.roundToInt(y + margin));
            if (right <= left || bottom <= top) {
                return Unit.INSTANCE;
            }
            Rect rect = new Rect(left, top, right, bottom);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            binding.enlargeView.setImageBitmap(Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height()));
            binding.enlargeView.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.enlargeView.getLayoutParams();
            // A touch in the left half puts the magnifier at the end, otherwise at the start.
            if (point.x < binding.container.getWidth() / 2f) {
                lp.startToStart = ConstraintSet.UNSET;
                lp.endToEnd = ConstraintSet.PARENT_ID;
            } else {
                lp.startToStart = ConstraintSet.PARENT_ID;
                lp.endToEnd = ConstraintSet.UNSET;
            }
            binding.enlargeView.setLayoutParams(lp);
        } else {
            binding.enlargeView.setVisibility(View.GONE);
            binding.enlargeView.setImageBitmap(null);
        }
        return Unit.INSTANCE;
    }
}
