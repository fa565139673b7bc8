/*
 * A Lottie layer that hands drawing, bounds and key-path resolution to one ContentGroup named
 * "__container", which starts with empty content lists. Its two config getters read the layer's
 * own ยฯ values first and fall back to the ยฯ of the composition model given at construction.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.layer.CompositionLayer;
import com.airbnb.lottie.model.layer.Layer;

import java.util.ArrayList;
import java.util.Collections;

public final class ContainerLayer
extends BaseLayer
{
    public final CompositionLayer layerModel;

    public final ContentGroup container;

    // ---  constructors  ---------------------------------------------------------------------------------------------------------------------

    public ContainerLayer(LottieDrawable lottieDrawable, Layer layerModel, CompositionLayer compModel, AnimationComposition composition)
    {
        super(lottieDrawable, layerModel);

        // This field stores the compModel argument, not the Layer passed to super; ฤ and ห fall
        // back to its ยฯ.
        this.layerModel = compModel;

        // Here layerModel is the constructor parameter (the Layer), which shadows the field, so ต
        // is read from that Layer.
        final ShapeGroup shapeGroup = new ShapeGroup("__container", layerModel.ต, false);
        container = new ContentGroup(lottieDrawable, this, shapeGroup, composition);
        // Both content lists are empty, so draw, computeBounds and resolveKeyPath run on a group
        // that holds no child content.
        container.setContents(Collections.emptyList(), Collections.emptyList());
    }

    // ---  methods  --------------------------------------------------------------------------------------------------------------------------

    @Override
    public final void ร(Canvas canvas, Matrix parentMatrix, int parentAlpha)
    {
        container.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public final void ษ(RectF outBounds, Matrix parentMatrix, boolean applyParent)
    {
        // The superclass fills outBounds first. The container's computeBounds then runs on the
        // same outBounds, with the inherited ฮณ in place of parentMatrix.
        super.ษ(outBounds, parentMatrix, applyParent);
        container.computeBounds(outBounds, ฮณ, applyParent);
    }

    @Override
    public final ConfigBundle ฤ()
    {
        // A non-null ดฤ on this layer's ยฯ wins. Only when it is null is the composition model's
        // value returned, which may itself be null.
        ConfigBundle bundle = ยฯ.ดฤ;
        if (bundle != null) return bundle;
        return this.layerModel.ยฯ.ดฤ;
    }

    @Override
    public final SessionConfigHolder ห()
    {
        // Same fallback as ฤ, applied to รม.
        SessionConfigHolder holder = ยฯ.รม;
        if (holder != null) return holder;
        return this.layerModel.ยฯ.รม;
    }

    @Override
    public final void หธ(ItemNode keyPath, int depth, ArrayList accumulator, ItemNode currentPartialKeyPath)
    {
        container.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
    }
}
