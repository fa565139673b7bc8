/*
 * Lets the shape contents built from one ShapeGroup draw, measure, give paths and resolve key
 * paths as one unit under an optional animated transform. The public constructor builds the
 * children from the group's items and picks its first TransformAnimation. The other constructor
 * ties that transform to the layer and listens to it, so value changes invalidate the drawable.
 * The matrix, path and rect fields are scratch objects reused by getPath, getBounds and draw, so
 * each call overwrites what the last one left there.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public final class ContentGroup implements DrawingContent, PathProvider, BaseKeyframeAnimation.AnimationListener,
        Dispatcher {
    public final Matrix matrix;
    public final Path path;
    public final RectF rect;
    public final List<Content> contents;
    public final LottieDrawable lottieDrawable;
    public final String name;
    public final boolean hidden;
    public final AlphaPaint paint;
    public final RectF bounds;
    public AnimatableTransform transform;
    public ArrayList shapeContents;

    /**
     * Every item, the transform item included, is asked for a content, and null results are
     * dropped.
     */
    public ContentGroup(LottieDrawable lottieDrawable, BaseLayer layer, ShapeGroup shapeGroup, AnimationComposition animationComposition) {
        this(lottieDrawable, layer, shapeGroup.name, shapeGroup.hidden, createContents(lottieDrawable,
                animationComposition, layer, shapeGroup.items), findTransform(shapeGroup.items));
    }

    /**
     * Keeps item order, so n items yield at most n contents.
     */
    private static ArrayList createContents(LottieDrawable lottieDrawable,
                                            AnimationComposition animationComposition, BaseLayer layer, List<LayerFactory> shapeGroup) {
        ArrayList arrayList = new ArrayList(shapeGroup.size());
        for (int i = 0; i < shapeGroup.size(); i++) {
            Content content = shapeGroup.get(i).createLayer(lottieDrawable, animationComposition, layer);
            if (content != null) {
                arrayList.add(content);
            }
        }
        return arrayList;
    }

    /**
     * Only the first TransformAnimation counts; with none, null leaves the group untransformed.
     */
    private static TransformAnimation findTransform(List<LayerFactory> list) {
        for (int i = 0; i < list.size(); i++) {
            LayerFactory layerFactory = list.get(i);
            if (layerFactory instanceof TransformAnimation) {
                return (TransformAnimation) layerFactory;
            }
        }
        return null;
    }

    @Override
    public final String getName() {
        return name;
    }

    /**
     * Returns the union of the children's paths, each mapped through the group's own transform
     * only and not through any parent matrix. The same Path object comes back on every call and is
     * reset each time, so a caller must copy it before calling again. A hidden group yields an
     * empty path.
     */
    @Override
    public final Path getPath() {
        Matrix matrix = this.matrix;
        matrix.reset();
        AnimatableTransform animatableTransform = this.transform;
        if (animatableTransform != null) {
            matrix.set(animatableTransform.getMatrix());
        }
        Path path = this.path;
        path.reset();
        if (this.hidden) {
            return path;
        }
        List<Content> list = this.contents;
        // Children are added from last to first, the same order draw uses.
        for (int size = list.size() - 1; size >= 0; size--) {
            Content content = list.get(size);
            if (content instanceof PathProvider) {
                path.addPath(((PathProvider) content).getPath(), matrix);
            }
        }
        return path;
    }

    /**
     * Built on the first call and cached, so changes made to contents after that are not
     * reflected.
     */
    public final List<PathProvider> getPathContents() {
        if (this.shapeContents == null) {
            this.shapeContents = new ArrayList();
            int i = 0;
            while (true) {
                List<Content> list = this.contents;
                if (i >= list.size()) {
                    break;
                }
                Content content = list.get(i);
                if (content instanceof PathProvider) {
                    this.shapeContents.add((PathProvider) content);
                }
                i++;
            }
        }
        return this.shapeContents;
    }

    /**
     * A group named "__container" adds no key of its own and is never recorded as a match, but it
     * still passes the search on to its children. For any other name that matches, the partial
     * path grows by this name. If the key path fully resolves here, a node with this group as
     * resolvedElement is collected.
     */
    @Override
    public final void onNodesMoved(ItemNode keyPath, int depth, ArrayList accumulator, ItemNode currentPartialKeyPath) {
        String str = this.name;
        if (!keyPath.matches(depth, str) && !"__container".equals(str)) {
            return;
        }
        if (!"__container".equals(str)) {
            // Throws NullPointerException at once if no partial path was given.
            currentPartialKeyPath.getClass();
            ItemNode itemNode = new ItemNode(currentPartialKeyPath);
            itemNode.keys.add(str);
            if (keyPath.fullyResolvesTo(depth, str)) {
                ItemNode itemNode2 = new ItemNode(itemNode);
                itemNode2.resolvedElement = this;
                accumulator.add(itemNode2);
            }
            currentPartialKeyPath = itemNode;
        }
        if (keyPath.hasContinuation(depth, str)) {
            // Children are searched at the depth that incrementDepthBy gives for this name, using
            // the extended partial path.
            int resolveDepth = depth + keyPath.incrementDepthBy(depth, str);
            for (int i = 0; i < this.contents.size(); i++) {
                Content content = this.contents.get(i);
                if (content instanceof Dispatcher) {
                    ((Dispatcher) content).onNodesMoved(keyPath, resolveDepth, accumulator, currentPartialKeyPath);
                }
            }
        }
    }

    /**
     * Hands each child the contents before it, walking backwards so later siblings come first.
     * With outer list L and children A, B, C: C gets (L, [A,B]), then B gets (L+C, [A]), then A
     * gets (L+C+B, []).
     */
    @Override
    public final void setContents(List<Content> list, List<Content> list2) {
        List<Content> list3 = this.contents;
        ArrayList arrayList = new ArrayList(list.size() + list3.size());
        arrayList.addAll(list);
        for (int size = list3.size() - 1; size >= 0; size--) {
            Content content = list3.get(size);
            content.setContents(arrayList, list3.subList(0, size));
            arrayList.add(content);
        }
    }

    /**
     * Value callbacks only reach the group transform, and the call does nothing when there is no
     * transform.
     */
    @Override
    public final void onEvent(AlphaChangedListener textDelegate, Object callback) {
        AnimatableTransform animatableTransform = this.transform;
        if (animatableTransform != null) {
            animatableTransform.applyValueCallback(textDelegate, callback);
        }
    }

    public ContentGroup(LottieDrawable lottieDrawable, BaseLayer layer, String str, boolean z,
                        ArrayList arrayList, TransformAnimation transformAnimation) {
        this.paint = new AlphaPaint();
        this.rect = new RectF();
        this.matrix = new Matrix();
        this.path = new Path();
        this.bounds = new RectF();
        this.name = str;
        this.lottieDrawable = lottieDrawable;
        this.hidden = z;
        this.contents = arrayList;
        // Registers the transform's animations with the layer and listens to them, so every change
        // reaches onValueChanged.
        if (transformAnimation != null) {
            AnimatableTransform animatableTransform = new AnimatableTransform(transformAnimation);
            this.transform = animatableTransform;
            animatableTransform.addAnimationsToLayer(layer);
            this.transform.setListener(this);
        }
        // PathContentBuilder children are gathered last to first and then walked backwards, so
        // setContentsAfter runs in original list order. Each receives an iterator positioned at
        // the end of contents.
        ArrayList arrayList2 = new ArrayList();
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            Content content = (Content) arrayList.get(size);
            if (content instanceof PathContentBuilder) {
                arrayList2.add((PathContentBuilder) content);
            }
        }
        for (int size2 = arrayList2.size() - 1; size2 >= 0; size2--) {
            ((PathContentBuilder) arrayList2.get(size2)).setContentsAfter(this.contents.listIterator(
                    this.contents.size()));
        }
    }

    /**
     * Grows outBounds by each drawing child's bounds under the parent matrix combined with the
     * group transform. outBounds is never cleared here, so callers reset it first, as draw does.
     */
    @Override
    public final void getBounds(RectF outBounds, Matrix matrix, boolean z) {
        Matrix matrix2 = this.matrix;
        matrix2.set(matrix);
        AnimatableTransform animatableTransform = this.transform;
        if (animatableTransform != null) {
            matrix2.preConcat(animatableTransform.getMatrix());
        }
        RectF rectF = this.rect;
        rectF.set(0.0f, 0.0f, 0.0f, 0.0f);
        for (int size = this.contents.size() - 1; size >= 0; size--) {
            Content content = this.contents.get(size);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).getBounds(rectF, matrix2, z);
                outBounds.union(rectF);
            }
        }
    }

    /**
     * Called through the transform listener and redraws the whole drawable.
     */
    @Override
    public final void onValueChanged() {
        this.lottieDrawable.invalidateSelf();
    }

    /**
     * Scales parentAlpha by the transform opacity, a percentage that counts as 100 when absent.
     * For example, opacity 50 with parentAlpha 200 gives about 100. A hidden group draws nothing.
     */
    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (this.hidden) {
            return;
        }
        Matrix matrix = this.matrix;
        matrix.set(parentMatrix);
        AnimatableTransform animatableTransform = this.transform;
        if (animatableTransform != null) {
            matrix.preConcat(animatableTransform.getMatrix());
            BaseKeyframeAnimation<Integer, Integer> baseKeyframeAnimation = animatableTransform.opacity;
            parentAlpha =
                    (int) ((((baseKeyframeAnimation == null ? 100 : baseKeyframeAnimation.getValue().intValue()) / 100.0f) * parentAlpha) / 255.0f * 255.0f);
        }
        int i = parentAlpha;
        boolean applyOpacityToLayers = this.lottieDrawable.isApplyingOpacityToLayers;
        int i2 = 0;
        List list = this.contents;
        // An offscreen layer is only needed when two or more drawing children share a non-opaque alpha.
        if (applyOpacityToLayers) {
            int i3 = 0;
            for (int i4 = 0; i4 < list.size(); i4++) {
                if ((list.get(i4) instanceof DrawingContent) && (i3 = i3 + 1) >= 2) {
                    if (i != 255) {
                        i2 = 1;
                    }
                    break;
                }
            }
        }
        if (i2 != 0) {
            RectF rectF = this.bounds;
            rectF.set(0.0f, 0.0f, 0.0f, 0.0f);
            // Passes parentMatrix because getBounds adds the group transform itself.
            getBounds(rectF, parentMatrix, true);
            AlphaPaint alphaPaint = this.paint;
            alphaPaint.setAlpha(i);
            CanvasUtils.saveLayer(canvas, rectF, alphaPaint);
        }
        // Inside the layer the children draw fully opaque and the layer paint applies the group
        // alpha once, so overlapping children do not show through each other.
        if (i2 != 0) {
            i = 255;
        }
        // Children draw last to first, matching getPath and getBounds.
        for (int size2 = list.size() - 1; size2 >= 0; size2--) {
            Content content = (Content) list.get(size2);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).draw(canvas, matrix, i);
            }
        }
        // Pops only the layer saved above.
        if (i2 != 0) {
            canvas.restore();
        }
    }
}
